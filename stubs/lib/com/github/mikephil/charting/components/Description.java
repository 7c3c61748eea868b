package com.github.mikephil.charting.components;

/** STAND-IN for MPAndroidChart's Description (the chart's corner text). */
public class Description extends ComponentBase {
}
