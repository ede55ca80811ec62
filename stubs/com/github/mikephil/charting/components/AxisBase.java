// Stand-in for com.github.mikephil.charting.components.AxisBase (MPAndroidChart, not served): the
// type of the chart axis that a value formatter may be given. This app draws no charts and
// always passes null.
package com.github.mikephil.charting.components;

public abstract class AxisBase {
}
