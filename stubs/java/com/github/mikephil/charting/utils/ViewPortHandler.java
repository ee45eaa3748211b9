// Stand-in for the MPAndroidChart 2.x ViewPortHandler class; this app only receives it as a formatter parameter.
package com.github.mikephil.charting.utils;

public class ViewPortHandler {
}
