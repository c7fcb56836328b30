/*
 * Form element that shows a title and a photo button from the item_field_photo layout, and lets
 * callers attach the button's handler through getPhotoButton.
 */
package ru.brarimex.security_manager.fieldset.form;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.github.dkharrat.nexusdialog.FormController;
import com.github.dkharrat.nexusdialog.FormElementController;

import ru.brarimex.security_manager.R;

/**
 * Form element with a title and a photo button
 */
public class PhotoField extends FormElementController{

    /**
     * Drawn per instance at construction and only returned by getCARD_ID; it is not assigned to
     * the inflated view.
     */
    private final int CARD_ID = FormController.generateViewId();
    private String labelText;

    public PhotoField(Context ctx, String name, String labelName) {
        super(ctx, name);
        labelText = labelName;
    }

    @Override
    public void refresh() {

    }

    @Override
    protected View createView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the layout_ attributes on the XML root are dropped.
        ViewGroup cardLayout = (ViewGroup) inflater.inflate(R.layout.item_field_photo, null);
        TextView yesNoLabel = (TextView) cardLayout.findViewById(R.id.title);
        yesNoLabel.setText(labelText);

        return cardLayout;
    }
    @Override
    public void setError(String error) {

    }

    /**
     * Looks the button up in getView() on each call.
     */
    public Button getPhotoButton() {
        return (Button) getView().findViewById(R.id.img_button);
    }

    public int getCARD_ID() {
        return CARD_ID;
    }

}
