/*
 * Reads the "distance" flag as a double through StringUT.getNumD, giving -1 as the default value,
 * and wraps it as this parameter's value.
 */
package su.meltenex.core.utils.actions.params.list;

import su.jupiter44.jcore.utils.StringUT;
import su.meltenex.core.utils.actions.params.IParam;
import su.meltenex.core.utils.actions.params.IParamType;
import su.meltenex.core.utils.actions.params.IParamValue;

public class DistanceParam extends IParam {

    public IParamType getType() { return IParamType.DISTANCE; }

    public String getFlag() { return "distance"; }

    public IParamValue parseValue(String str) {

        double dist = StringUT.getNumD(str, -1);
        return new IParamValue(dist);
    }
}
