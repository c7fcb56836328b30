/*
 * Stand-in for MPAndroidChart's PieChart: draws one slice per entry in the data set's colours,
 * labelled with the entry label and its value (its share of the total in percent mode).
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieEntry;

import java.util.List;

public class PieChart extends View {
    private final Description description = new Description();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private PieData data;
    private boolean usePercentValues;
    private int entryLabelColor = Color.WHITE;

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    public void setEntryLabelColor(int color) {
        entryLabelColor = color;
    }

    public Description getDescription() {
        return description;
    }

    public void setData(PieData data) {
        this.data = data;
    }

    public PieData getData() {
        return data;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // MPAndroidChart draws the description right-aligned at the bottom-right, and with no data
        // it draws its no-data text instead; this stub centres the description and draws no
        // no-data text.
        if (description.isEnabled()) {
            paint.setColor(Color.BLACK);
            canvas.drawText(description.getText(), getWidth() / 2f, getHeight() - paint.getTextSize() / 2, paint);
        }
        if (data == null) return;
        List<PieEntry> entries = data.getDataSet().getValues();
        List<Integer> colors = data.getDataSet().getColors();
        float total = 0;
        for (PieEntry entry : entries) total += entry.getValue();
        if (total <= 0) return;
        float radius = Math.min(getWidth(), getHeight()) / 2f * 0.9f;
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        float angle = 270;
        for (int i = 0; i < entries.size(); i++) {
            PieEntry entry = entries.get(i);
            float sweep = 360 * entry.getValue() / total;
            paint.setColor(colors.get(i % colors.size()));
            // Slices reach the centre; MPAndroidChart by default leaves a hole in the middle.
            canvas.drawArc(oval, angle, sweep, true, paint);
            double middle = Math.toRadians(angle + sweep / 2);
            float x = cx + (float) Math.cos(middle) * radius * 0.6f;
            float y = cy + (float) Math.sin(middle) * radius * 0.6f;
            float value = usePercentValues ? 100 * entry.getValue() / total : entry.getValue();
            paint.setColor(entryLabelColor);
            if (entry.getLabel() != null) canvas.drawText(entry.getLabel(), x, y, paint);
            canvas.drawText(data.getValueFormatter() != null ? data.getValueFormatter().getFormattedValue(value)
                    : String.valueOf(value), x, y + paint.getTextSize(), paint);
            angle += sweep;
        }
    }
}
