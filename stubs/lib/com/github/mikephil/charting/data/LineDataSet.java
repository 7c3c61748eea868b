package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;

import java.util.List;

/** STAND-IN for MPAndroidChart's LineDataSet: the points of a line and its fill. */
public class LineDataSet extends DataSet<Entry> {
    /**
     * Never read when drawing: unlike the library, the lines here are drawn without any fill.
     */
    private boolean drawFilled;
    private Drawable fillDrawable;

    public LineDataSet(List<Entry> entries, String label) {
        super(entries, label);
    }

    public void setDrawFilled(boolean filled) {
        drawFilled = filled;
    }

    public boolean isDrawFilledEnabled() {
        return drawFilled;
    }

    public void setFillDrawable(Drawable drawable) {
        fillDrawable = drawable;
    }

    public Drawable getFillDrawable() {
        return fillDrawable;
    }
}
