/*
 * Draws only straight segments 4 pixels wide, without the library's point circles, value labels or
 * fill under the line.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

/** STAND-IN for MPAndroidChart's LineChart: draws each set as a polyline. */
public class LineChart extends BarLineChartBase<LineData> {
    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawData(Canvas canvas) {
        float w = getWidth(), h = getHeight(), mx = maxX(), my = maxY();
        paint.setStrokeWidth(4f);
        for (LineDataSet set : mData.getDataSets()) {
            paint.setColor(set.getColor());
            List<Entry> values = set.getValues();
            for (int i = 1; i < values.size(); i++) {
                Entry a = values.get(i - 1), b = values.get(i);
                canvas.drawLine(a.getX() / mx * w, h - a.getY() / my * h, b.getX() / mx * w, h - b.getY() / my * h, paint);
            }
        }
    }
}
