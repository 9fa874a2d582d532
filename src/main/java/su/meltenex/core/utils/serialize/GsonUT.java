/*
 * Holds one shared static Gson instance that callers reuse.
 */
package su.meltenex.core.utils.serialize;

import com.google.gson.Gson;

public class GsonUT {
	
	public static Gson gson = new Gson();

}
