/* Stand-in for Crystal Range Seekbar (com.crystal:crystalrangeseekbar, not served): the range bar's
 * change listener. */
package com.crystal.crystalrangeseekbar.interfaces;

public interface OnRangeSeekbarChangeListener {
    void valueChanged(Number minValue, Number maxValue);
}
