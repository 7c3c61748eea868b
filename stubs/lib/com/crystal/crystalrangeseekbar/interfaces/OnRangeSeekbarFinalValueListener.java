package com.crystal.crystalrangeseekbar.interfaces;

/** Stand-in for the crystalrangeseekbar final-value listener (see CrystalRangeSeekbar). */
public interface OnRangeSeekbarFinalValueListener {
    void finalValue(Number minValue, Number maxValue);
}
