/*
 * Carries a pass, its dialog and the dialog's text fields, layouts and spinners, and on each click
 * hands all of them plus the clicked view to
 * PassCarListFragment._lambda$showNumberDialog$2$PassCarListFragment, which does the work. The
 * listener has no logic of its own. Its fields are final, so every click forwards the same widget
 * references that were captured at construction.
 */
package ru.brarimex.security_manager.ui.fragment;

import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import ru.brarimex.security_manager.presentation.model.Pass;

public final class NumberDialogClickListener implements View.OnClickListener {
    public final PassCarListFragment fragment;
    public final Pass pass;
    public final AlertDialog dialog;
    public final EditText editText;
    public final EditText secondEditText;
    public final LinearLayout firstLayout;
    public final LinearLayout secondLayout;
    public final Spinner firstSpinner;
    public final LinearLayout thirdLayout;
    public final SearchableSpinner secondSpinner;
    public final LinearLayout fourthLayout;
    public final Spinner thirdSpinner;

    /**
     * Stores each argument unchanged. Several parameters share a type (two EditTexts, four
     * LinearLayouts, two Spinners), so a swapped argument still compiles but routes the wrong
     * widget into the fragment call.
     */
    public NumberDialogClickListener(PassCarListFragment fragment, Pass pass,
                                      AlertDialog dialog, EditText editText, EditText secondEditText, LinearLayout firstLayout, LinearLayout secondLayout,
                                      Spinner firstSpinner, LinearLayout thirdLayout, SearchableSpinner secondSpinner, LinearLayout fourthLayout, Spinner thirdSpinner) {
        this.fragment = fragment;
        this.pass = pass;
        this.dialog = dialog;
        this.editText = editText;
        this.secondEditText = secondEditText;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.firstSpinner = firstSpinner;
        this.thirdLayout = thirdLayout;
        this.secondSpinner = secondSpinner;
        this.fourthLayout = fourthLayout;
        this.thirdSpinner = thirdSpinner;

    }

    @Override
    public final void onClick(View view) {
        // Passes the arguments in constructor order and appends the clicked view last.
        fragment._lambda$showNumberDialog$2$PassCarListFragment(pass, dialog, editText, secondEditText, firstLayout, secondLayout,
                firstSpinner, thirdLayout, secondSpinner, fourthLayout, thirdSpinner,
                view);
    }
}
