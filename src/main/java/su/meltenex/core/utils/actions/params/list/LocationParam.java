/*
 * Reads the "location" flag and stores the raw text unchanged as this parameter's value, leaving
 * any interpretation of it to the code that uses it.
 */
package su.meltenex.core.utils.actions.params.list;

import su.meltenex.core.utils.actions.params.IParam;
import su.meltenex.core.utils.actions.params.IParamType;
import su.meltenex.core.utils.actions.params.IParamValue;

public class LocationParam extends IParam {

    public IParamType getType() { return IParamType.LOCATION; }

    public String getFlag() { return "location"; }

    public IParamValue parseValue(String str) {
        return new IParamValue(str);
    }
}
