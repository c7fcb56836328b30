/*
 * Stand-in for nexusdialog's FormController: puts the views of its sections' elements into the
 * form container and gives every element the form's model.
 */
package com.github.dkharrat.nexusdialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.github.dkharrat.nexusdialog.controllers.FormSectionController;

import java.util.ArrayList;
import java.util.List;

public class FormController {
    private final MapFormModel model;
    private final List<FormSectionController> sections = new ArrayList<>();

    public FormController(Context context, MapFormModel model) {
        this.model = model;
    }

    public static int generateViewId() {
        return View.generateViewId();
    }

    public void addSection(FormSectionController section) {
        sections.add(section);
    }

    public void recreateViews(ViewGroup container) {
        container.removeAllViews();
        for (FormSectionController section : sections) {
            for (FormElementController element : section.getElements()) {
                element.setModel(model);
                View view = element.getView();
                if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
                container.addView(view);
                element.refresh();
            }
        }
    }
}
