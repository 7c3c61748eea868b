package com.github.mikephil.charting.components;

import java.util.ArrayList;
import java.util.List;

/** STAND-IN for MPAndroidChart's Legend: keeps the custom entries it is given. */
public class Legend extends ComponentBase {
    private final List<LegendEntry> entries = new ArrayList<>();

    public void setCustom(List<LegendEntry> custom) {
        entries.clear();
        entries.addAll(custom);
    }

    public LegendEntry[] getEntries() {
        return entries.toArray(new LegendEntry[0]);
    }
}
