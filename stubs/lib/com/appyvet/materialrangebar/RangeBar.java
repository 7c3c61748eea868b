package com.appyvet.materialrangebar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the range bar of com.appyvet:material-rangebar (not served by Maven Central):
 * a plain View that keeps its two pin values (tick start 1, end 240 unless set) and reports
 * each change to its listener. It draws nothing.
 */
public class RangeBar extends View {
    private float tickStart = 1f;
    private float tickEnd = 240f;
    private float left = 1f;
    private float right = 240f;
    private OnRangeBarChangeListener listener;

    public RangeBar(Context context) {
        super(context);
    }

    public RangeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRangeBarChangeListener(OnRangeBarChangeListener listener) {
        this.listener = listener;
    }

    public void setTickStart(float tickStart) {
        this.tickStart = tickStart;
    }

    public void setTickEnd(float tickEnd) {
        this.tickEnd = tickEnd;
    }

    /** Sets both pins (kept within the ticks) and reports them as a change. */
    public void setRangePinsByValue(float leftPinValue, float rightPinValue) {
        left = Math.max(tickStart, Math.min(leftPinValue, tickEnd));
        right = Math.max(left, Math.min(rightPinValue, tickEnd));
        if (listener != null) {
            listener.onRangeChangeListener(this, getLeftIndex(), getRightIndex(), getLeftPinValue(), getRightPinValue());
        }
    }

    public int getLeftIndex() {
        return (int) (left - tickStart);
    }

    public int getRightIndex() {
        return (int) (right - tickStart);
    }

    public String getLeftPinValue() {
        return String.valueOf((int) left);
    }

    public String getRightPinValue() {
        return String.valueOf((int) right);
    }

    public interface OnRangeBarChangeListener {
        void onTouchStarted(RangeBar rangeBar);

        void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex, int rightPinIndex, String leftPinValue,
                String rightPinValue);

        void onTouchEnded(RangeBar rangeBar);
    }
}
