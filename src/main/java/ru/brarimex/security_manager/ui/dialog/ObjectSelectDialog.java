/*
 * Shows the guarded objects in a dialog, with a search field that filters the list as the user
 * types. The injected presenter drives the dialog through the view callbacks: it switches between
 * progress and list, hands over loaded objects, and shows or hides an error dialog. Picking an
 * object stores its name, slug and id through UserUtil. It then restarts MainActivity in a fresh
 * task and closes the dialog. Cancelling the error dialog is reported back to the presenter.
 */
package ru.brarimex.security_manager.ui.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.arellomobile.mvp.MvpAppCompatDialogFragment;
import com.arellomobile.mvp.presenter.InjectPresenter;

import java.util.List;

import ru.brarimex.security_manager.R;
import ru.brarimex.security_manager.presentation.model.GuardedObject;
import ru.brarimex.security_manager.presentation.presenter.ObjectSelectPresenter;
import ru.brarimex.security_manager.presentation.view.ObjectSelectView;
import ru.brarimex.security_manager.ui.activity.MainActivity;
import ru.brarimex.security_manager.ui.adapter.ObjectSelectAdapter;
import ru.brarimex.security_manager.util.UserUtil;

/**
 * Searchable list of the guarded objects. The chosen object is saved and the main screen is
 * started anew, so that everything is loaded for it.
 */
public class ObjectSelectDialog extends MvpAppCompatDialogFragment implements ObjectSelectView {

    @InjectPresenter
    ObjectSelectPresenter mObjectSelectPresenter;

    /**
     * The adapter, list and progress bar are set only in onCreateView, so every view callback
     * relies on that having run first.
     */
    private ObjectSelectAdapter adapter;
    private ListView list;
    private ProgressBar progress;
    /**
     * Held only so hideError can dismiss the dialog; null whenever no error dialog is open.
     */
    private AlertDialog errorDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_object_select, container, false);
        getDialog().setTitle("Выберите объект");
        list = view.findViewById(R.id.list);
        progress = view.findViewById(R.id.progress);
        adapter = new ObjectSelectAdapter();
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, v, position, id) -> {
            GuardedObject object = adapter.getItem(position);
            // The three values are stored together, with the numeric id turned into a String, so
            // later screens read one consistent object.
            UserUtil.setUserObject(object.getName());
            UserUtil.setUserObjectSlug(object.getSlug());
            UserUtil.setUserObjectID(String.valueOf(object.getId()));
            Intent intent = new Intent(getActivity(), MainActivity.class);
            // NEW_TASK with CLEAR_TASK drops every existing activity, so MainActivity starts from
            // scratch and loads data for the new object.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            // Dismissed after the start request so the dialog does not stay over the restarted
            // screen.
            dismiss();
        });
        EditText search = view.findViewById(R.id.search);
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The whole current text is passed on every change, so deleting characters widens
                // the list again.
                adapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        return view;
    }

    @Override
    public void startLoading() {
        progress.setVisibility(View.VISIBLE);
        list.setVisibility(View.GONE);
    }

    @Override
    public void finishLoading() {
        progress.setVisibility(View.GONE);
        list.setVisibility(View.VISIBLE);
    }

    @Override
    public void failedLoading(String message) {
        // Each call builds a new dialog and replaces the stored one. The cancel listener fires on
        // back press or an outside tap, not when hideError calls dismiss().
        errorDialog = new AlertDialog.Builder(getActivity())
                .setTitle(R.string.app_name)
                .setMessage(message)
                .setOnCancelListener(dialog -> mObjectSelectPresenter.onErrorCancel())
                .show();
    }

    @Override
    public void hideError() {
        if (errorDialog != null) {
            errorDialog.dismiss();
            errorDialog = null;
        }
    }

    @Override
    public void addRepositories(List<GuardedObject> guardedObjects) {
        // Loaded objects are handed to the adapter's addAll.
        adapter.addAll(guardedObjects);
    }
}
