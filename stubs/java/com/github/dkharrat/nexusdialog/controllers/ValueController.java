/* Stand-in for nexusdialog's ValueController: a label over the read-only value the model holds for the name. */
package com.github.dkharrat.nexusdialog.controllers;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.dkharrat.nexusdialog.FormElementController;

public class ValueController extends FormElementController {
    private final String label;
    private TextView valueView;

    public ValueController(Context ctx, String name, String label) {
        super(ctx, name);
        this.label = label;
    }

    @Override
    protected View createView() {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView labelView = new TextView(getContext());
        labelView.setText(label);
        valueView = new TextView(getContext());
        layout.addView(labelView);
        layout.addView(valueView);
        return layout;
    }

    @Override
    public void refresh() {
        Object value = getModel() == null ? null : getModel().getValue(getName());
        getView();
        valueView.setText(value == null ? "" : value.toString());
    }

    @Override
    public void setError(String message) {
        getView();
        valueView.setError(message);
    }
}
