package com.github.mikephil.charting.data;

/** STAND-IN for MPAndroidChart's BarEntry: one bar. */
public class BarEntry extends Entry {
    public BarEntry(float x, float y) {
        super(x, y);
    }
}
