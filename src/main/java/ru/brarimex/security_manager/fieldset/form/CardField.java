/*
 * Form element that shows a title over two buttons from the item_field_yesno layout, and exposes
 * those buttons so callers can attach their own handlers.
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
 * Form element with a title and "ok" / "problem" buttons
 */
public class CardField extends FormElementController {
    /**
     * Each instance draws its own value at construction; it is only returned by getCARD_ID and is
     * not set on any view here.
     */
    private final int CARD_ID = FormController.generateViewId();
    private String labelText;

    public CardField(Context ctx, String name, String labelName) {
        super(ctx, name);
        labelText = labelName;
    }

    /**
     * Empty: the view holds only the label fixed at creation, so there is no value to refresh.
     */
    @Override public void refresh() {
    }

    @Override
    protected View createView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewGroup cardLayout = (ViewGroup) inflater.inflate(R.layout.item_field_yesno, null);
        TextView yesNoLabel = (TextView) cardLayout.findViewById(R.id.title);
        yesNoLabel.setText(labelText);

        return cardLayout;
    }

    /**
     * Errors are ignored; nothing is shown.
     */
    @Override
    public void setError(String error) {

    }

    /**
     * Both button getters look the button up in getView() on each call.
     */
    public Button getOkButton() {
        return (Button) getView().findViewById(R.id.ok);
    }

    public Button getProblemButton() {
        return (Button) getView().findViewById(R.id.problem);
    }

    public int getCARD_ID() {
        return CARD_ID;
    }
}
