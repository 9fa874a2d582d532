// Stand-in for the core library's number format: at most 2 decimals, no trailing zeros.
package su.jupiter44.jcore.utils;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class NumberUT {

    public static String format(double d) {
        DecimalFormat f = new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.US));
        f.setRoundingMode(RoundingMode.HALF_UP);
        String s = f.format(d);
        return s.equals("-0") ? "0" : s;
    }
}
