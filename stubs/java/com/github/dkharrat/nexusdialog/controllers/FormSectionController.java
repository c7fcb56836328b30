/* Stand-in for nexusdialog's FormSectionController: an ordered group of form elements. */
package com.github.dkharrat.nexusdialog.controllers;

import android.content.Context;

import com.github.dkharrat.nexusdialog.FormElementController;

import java.util.ArrayList;
import java.util.List;

public class FormSectionController {
    private final List<FormElementController> elements = new ArrayList<>();

    public FormSectionController(Context ctx) {
    }

    public void addElement(FormElementController element) {
        elements.add(element);
    }

    public List<FormElementController> getElements() {
        return elements;
    }
}
