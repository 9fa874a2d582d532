/*
 * Reads the "color-fill" flag of a bar, running the raw text through StringUT.color and storing
 * the result as this parameter's value.
 */
package su.meltenex.core.utils.actions.params.list;

import su.jupiter44.jcore.utils.StringUT;
import su.meltenex.core.utils.actions.params.IParam;
import su.meltenex.core.utils.actions.params.IParamType;
import su.meltenex.core.utils.actions.params.IParamValue;

public class BarColorFillParam extends IParam {

    public IParamType getType() { return IParamType.BAR_COLOR_FILL; }

    public String getFlag() { return "color-fill"; }

    public IParamValue parseValue(String str) {
        return new IParamValue(StringUT.color(str));
    }
}
