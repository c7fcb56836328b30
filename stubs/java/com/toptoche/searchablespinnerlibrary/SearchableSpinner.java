/*
 * Stand-in for SearchableSpinner: a click opens a dialog listing the adapter's items under a search
 * field that filters them; picking one selects it.
 */
package com.toptoche.searchablespinnerlibrary;

import android.app.AlertDialog;
import android.content.Context;
import android.support.v7.widget.AppCompatSpinner;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SpinnerAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SearchableSpinner extends AppCompatSpinner {
    private String title;
    private String positiveButton;

    public SearchableSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPositiveButton(String text) {
        positiveButton = text;
    }

    @Override
    public boolean performClick() {
        SpinnerAdapter adapter = getAdapter();
        if (adapter == null) return super.performClick();
        Context context = getContext();
        List<Integer> positions = new ArrayList<>();
        ArrayAdapter<String> shown = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<>());
        EditText search = new EditText(context);
        search.setHint(android.R.string.search_go);
        ListView list = new ListView(context);
        list.setAdapter(shown);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.addView(search);
        box.addView(list);
        AlertDialog dialog = new AlertDialog.Builder(context).setTitle(title).setView(box)
                .setPositiveButton(positiveButton, null).create();
        Runnable filter = () -> {
            String query = search.getText().toString().toLowerCase(Locale.getDefault());
            shown.clear();
            positions.clear();
            for (int i = 0; i < adapter.getCount(); i++) {
                String item = String.valueOf(adapter.getItem(i));
                // Matches the query anywhere in an item, whereas the library filters through
                // ArrayAdapter's filter, which matches only at the start of the text or of one of
                // its words.
                if (item.toLowerCase(Locale.getDefault()).contains(query)) {
                    positions.add(i);
                    shown.add(item);
                }
            }
        };
        filter.run();
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                filter.run();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        list.setOnItemClickListener((parent, view, position, id) -> {
            setSelection(positions.get(position));
            dialog.dismiss();
        });
        dialog.show();
        return true;
    }
}
