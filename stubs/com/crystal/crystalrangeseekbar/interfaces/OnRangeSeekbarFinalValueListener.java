/* Stand-in for Crystal Range Seekbar (com.crystal:crystalrangeseekbar, not served): told the range
 * when a drag ends. */
package com.crystal.crystalrangeseekbar.interfaces;

public interface OnRangeSeekbarFinalValueListener {
    void finalValue(Number minValue, Number maxValue);
}
