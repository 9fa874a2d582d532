/*
 * Reads the "offset" flag as up to three comma-separated numbers and stores them as an x, y, z
 * double array.
 */
package su.meltenex.core.utils.actions.params.list;

import su.jupiter44.jcore.utils.StringUT;
import su.meltenex.core.utils.actions.params.IParam;
import su.meltenex.core.utils.actions.params.IParamType;
import su.meltenex.core.utils.actions.params.IParamValue;

public class OffsetParam extends IParam {

    public IParamType getType() { return IParamType.OFFSET; }

    public String getFlag() { return "offset"; }

    public IParamValue parseValue(String str) {

        // Spaces are removed first, so "1, 2" splits into "1" and "2", giving x 1, y 2 and z left
        // at 0.
        String[] split = str.replace(" ", "").split(",");

        double x = 0D, y = 0D, z = 0D;

        x = StringUT.getNumD(split[0], 0, true);
        if (split.length >= 2) y = StringUT.getNumD(split[1], 0, true);
        // z is read only when there are exactly three parts.
        if (split.length == 3) z = StringUT.getNumD(split[2], 0, true);

        double[] arr = {x, y, z};

        return new IParamValue(arr);
    }
}
