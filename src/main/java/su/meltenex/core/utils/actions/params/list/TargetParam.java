/*
 * Reads the "target" flag and stores it in lower case, so later comparisons of the value ignore
 * the letter case it was written in.
 */
package su.meltenex.core.utils.actions.params.list;

import su.meltenex.core.utils.actions.params.IParam;
import su.meltenex.core.utils.actions.params.IParamType;
import su.meltenex.core.utils.actions.params.IParamValue;

public class TargetParam extends IParam {

    public IParamType getType() { return IParamType.TARGET; }

    public String getFlag() { return "target"; }

    public IParamValue parseValue(String str) {
        return new IParamValue(str.toLowerCase());
    }
}
