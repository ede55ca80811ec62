/* Stand-in for Crystal Range Seekbar (com.crystal:crystalrangeseekbar, not served): told the value
 * when a drag of the single bar ends. */
package com.crystal.crystalrangeseekbar.interfaces;

public interface OnSeekbarFinalValueListener {
    void finalValue(Number value);
}
