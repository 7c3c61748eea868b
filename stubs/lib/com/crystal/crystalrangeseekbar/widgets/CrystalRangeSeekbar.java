package com.crystal.crystalrangeseekbar.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarChangeListener;
import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarFinalValueListener;

/**
 * Stand-in for com.crystal:crystalrangeseekbar (not served by Maven Central): a plain View that
 * keeps its range and the two selected values, reporting them to its listeners when they are set
 * (setMinStartValue/setMaxStartValue then apply()). It draws nothing.
 */
public class CrystalRangeSeekbar extends View {
    private float minValue = 0f;
    private float maxValue = 100f;
    private float selectedMin = 0f;
    private float selectedMax = 100f;
    private OnRangeSeekbarChangeListener changeListener;
    private OnRangeSeekbarFinalValueListener finalValueListener;

    public CrystalRangeSeekbar(Context context) {
        super(context);
    }

    public CrystalRangeSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CrystalRangeSeekbar setMinValue(float minValue) {
        this.minValue = minValue;
        selectedMin = Math.max(selectedMin, minValue);
        return this;
    }

    public CrystalRangeSeekbar setMaxValue(float maxValue) {
        this.maxValue = maxValue;
        selectedMax = maxValue;
        return this;
    }

    public CrystalRangeSeekbar setMinStartValue(float value) {
        selectedMin = Math.max(minValue, value);
        return this;
    }

    public CrystalRangeSeekbar setMaxStartValue(float value) {
        selectedMax = Math.min(maxValue, value);
        return this;
    }

    /** Applies the start values and reports them as a change and as the final values. */
    public void apply() {
        if (changeListener != null) changeListener.valueChanged(getSelectedMinValue(), getSelectedMaxValue());
        if (finalValueListener != null) finalValueListener.finalValue(getSelectedMinValue(), getSelectedMaxValue());
    }

    public Number getSelectedMinValue() {
        return (int) selectedMin;
    }

    public Number getSelectedMaxValue() {
        return (int) selectedMax;
    }

    public void setOnRangeSeekbarChangeListener(OnRangeSeekbarChangeListener listener) {
        this.changeListener = listener;
        if (listener != null) listener.valueChanged(getSelectedMinValue(), getSelectedMaxValue());
    }

    public void setOnRangeSeekbarFinalValueListener(OnRangeSeekbarFinalValueListener listener) {
        this.finalValueListener = listener;
    }
}
