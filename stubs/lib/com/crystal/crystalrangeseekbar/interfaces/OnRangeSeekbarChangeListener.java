package com.crystal.crystalrangeseekbar.interfaces;

/** Stand-in for the crystalrangeseekbar change listener (see CrystalRangeSeekbar). */
public interface OnRangeSeekbarChangeListener {
    void valueChanged(Number minValue, Number maxValue);
}
