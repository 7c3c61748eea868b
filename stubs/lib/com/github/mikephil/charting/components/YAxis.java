package com.github.mikephil.charting.components;

/** STAND-IN for MPAndroidChart's YAxis. */
public class YAxis extends AxisBase {
}
