/* Stand-in for nexusdialog's FormElementController: one named form element, its view made on first use. */
package com.github.dkharrat.nexusdialog;

import android.content.Context;
import android.view.View;

public abstract class FormElementController {
    private final Context context;
    private final String name;
    private MapFormModel model;
    private View view;

    protected FormElementController(Context ctx, String name) {
        this.context = ctx;
        this.name = name;
    }

    public Context getContext() {
        return context;
    }

    public String getName() {
        return name;
    }

    public void setModel(MapFormModel model) {
        this.model = model;
    }

    public MapFormModel getModel() {
        return model;
    }

    public View getView() {
        if (view == null) view = createView();
        return view;
    }

    protected abstract View createView();

    /** Shows the model's current value. */
    public abstract void refresh();

    public abstract void setError(String message);
}
