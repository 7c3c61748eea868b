package com.github.mikephil.charting.data;

/** STAND-IN for MPAndroidChart's LineData. */
public class LineData extends ChartData<LineDataSet> {
    /**
     * Takes only LineDataSet varargs, unlike MPAndroidChart, which takes any ILineDataSet.
     */
    public LineData(LineDataSet... dataSets) {
        super(dataSets);
    }
}
