/*
 * Reads the "fadeIn" flag of a title as an integer through StringUT.getNumI, giving 0 as the
 * default value, and wraps it as the value.
 */
package su.meltenex.core.utils.actions.params.list;

import su.jupiter44.jcore.utils.StringUT;
import su.meltenex.core.utils.actions.params.IParam;
import su.meltenex.core.utils.actions.params.IParamType;
import su.meltenex.core.utils.actions.params.IParamValue;

public class FadeInParam extends IParam {

    public IParamType getType() { return IParamType.TITLES_FADE_IN; }

    public String getFlag() { return "fadeIn"; }

    public IParamValue parseValue(String str) {
        return new IParamValue(StringUT.getNumI(str, 0));
    }
}
