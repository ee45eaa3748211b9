// Stand-in for the MPAndroidChart 2.x YAxisValueFormatter interface (labels of the y axis), written from this app's callers.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.YAxis;

public interface YAxisValueFormatter {

    String getFormattedValue(float value, YAxis yAxis);
}
