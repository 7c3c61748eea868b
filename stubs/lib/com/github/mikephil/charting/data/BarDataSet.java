package com.github.mikephil.charting.data;

import java.util.List;

/** STAND-IN for MPAndroidChart's BarDataSet. */
public class BarDataSet extends DataSet<BarEntry> {
    public BarDataSet(List<BarEntry> entries, String label) {
        super(entries, label);
    }
}
