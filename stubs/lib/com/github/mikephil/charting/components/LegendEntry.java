package com.github.mikephil.charting.components;

/** STAND-IN for MPAndroidChart's LegendEntry: a label and its colour. */
public class LegendEntry {
    public String label;
    public int formColor;

    public LegendEntry() {
    }
}
