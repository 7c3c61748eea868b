/*
 * Draws only the bars, with no axes, labels, grid lines or legend such as the library draws;
 * setFitBars stores its flag but drawing never reads it.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

/** STAND-IN for MPAndroidChart's BarChart: draws one bar per entry. */
public class BarChart extends BarLineChartBase<BarData> {
    private boolean fitBars;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFitBars(boolean enabled) {
        fitBars = enabled;
    }

    @Override
    protected void drawData(Canvas canvas) {
        float w = getWidth(), h = getHeight(), slot = w / (maxX() + 1), my = maxY();
        float half = mData.getBarWidth() * slot / 2;
        for (BarDataSet set : mData.getDataSets()) {
            List<BarEntry> values = set.getValues();
            for (int i = 0; i < values.size(); i++) {
                BarEntry e = values.get(i);
                paint.setColor(set.getColor(i));
                float cx = e.getX() * slot;
                canvas.drawRect(cx - half, h - e.getY() / my * h, cx + half, h, paint);
            }
        }
    }
}
