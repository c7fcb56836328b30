/* Stand-in for MPAndroidChart's PieDataSet: the slices and their colours, used in turn. */
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public class PieDataSet {
    private final List<PieEntry> values;
    private final List<Integer> colors = new ArrayList<>();

    /**
     * The label is dropped; MPAndroidChart keeps it for the legend.
     */
    public PieDataSet(List<PieEntry> values, String label) {
        this.values = values;
        colors.add(Color.rgb(140, 234, 255));
    }

    public List<PieEntry> getValues() {
        return values;
    }

    public void setColors(int... colors) {
        this.colors.clear();
        for (int color : colors) this.colors.add(color);
    }

    public List<Integer> getColors() {
        return colors;
    }
}
