/*
 * Lists the two storage backends, each with a display name used in log messages.
 */
package su.meltenex.core.data;

public enum DataType {
	 
	MYSQL("MySQL"),
	SQLITE("SQLite");
	
	private String name;
	
	DataType(String name) {
		this.name = name;
	}
	
	public String getName() {
		return name;
	}
}
