/*
 * Reads the "name" flag and stores the raw text unchanged as this parameter's value, with no
 * parsing, trimming or case change applied.
 */
package su.meltenex.core.utils.actions.params.list;

import su.meltenex.core.utils.actions.params.IParam;
import su.meltenex.core.utils.actions.params.IParamType;
import su.meltenex.core.utils.actions.params.IParamValue;

public class NameParam extends IParam {

    public IParamType getType() { return IParamType.NAME; }

    public String getFlag() { return "name"; }

    public IParamValue parseValue(String str) {
        return new IParamValue(str);
    }
}
