/*
 * Reads the "speed" flag as a double through StringUT.getNumD, giving 0 as the default value, and
 * wraps it as this parameter's value.
 */
package su.meltenex.core.utils.actions.params.list;

import su.jupiter44.jcore.utils.StringUT;
import su.meltenex.core.utils.actions.params.IParam;
import su.meltenex.core.utils.actions.params.IParamType;
import su.meltenex.core.utils.actions.params.IParamValue;

public class SpeedParam extends IParam {

    public IParamType getType() { return IParamType.SPEED; }

    public String getFlag() { return "speed"; }

    public IParamValue parseValue(String str) {

        double speed = StringUT.getNumD(str, 0);
        return new IParamValue(speed);
    }
}
