// Stand-in for com.github.mikephil.charting.formatter.LargeValueFormatter (MPAndroidChart, not
// served): writes a number in short form with a k, m, b or t suffix (1,200 as "1.2k", 3,000,000
// as "3m") followed by the appendix given to the constructor.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class LargeValueFormatter {
    private static final String[] SUFFIXES = {"", "k", "m", "b", "t"};

    private final String appendix;

    public LargeValueFormatter() {
        this("");
    }

    public LargeValueFormatter(String appendix) {
        this.appendix = appendix == null ? "" : appendix;
    }

    public String getFormattedValue(float value, AxisBase axis) {
        return makePretty(value) + appendix;
    }

    /** One decimal below 100 of a unit (trailing ".0" dropped), none above; 999,950 becomes "1m". */
    private static String makePretty(double number) {
        double magnitude = Math.abs(number);
        int unit = 0;
        while (unit < SUFFIXES.length - 1 && magnitude >= 1000) {
            magnitude /= 1000;
            unit++;
        }
        BigDecimal shown = BigDecimal.valueOf(magnitude)
                .setScale(magnitude < 100 && unit > 0 ? 1 : 0, RoundingMode.HALF_UP);
        if (shown.compareTo(BigDecimal.valueOf(1000)) >= 0 && unit < SUFFIXES.length - 1) {
            shown = BigDecimal.ONE;
            unit++;
        }
        String text = shown.stripTrailingZeros().toPlainString();
        return (number < 0 ? "-" : "") + text + SUFFIXES[unit];
    }
}
