/*
 * Reads the "duration" flag as an integer through StringUT.getNumI, giving 0 as the default value,
 * and wraps it as this parameter's value.
 */
package su.meltenex.core.utils.actions.params.list;

import su.jupiter44.jcore.utils.StringUT;
import su.meltenex.core.utils.actions.params.IParam;
import su.meltenex.core.utils.actions.params.IParamType;
import su.meltenex.core.utils.actions.params.IParamValue;

public class DurationParam extends IParam {

    public IParamType getType() { return IParamType.DURATION; }

    public String getFlag() { return "duration"; }

    public IParamValue parseValue(String str) {

        int dur = StringUT.getNumI(str, 0);
        return new IParamValue(dur);
    }
}
