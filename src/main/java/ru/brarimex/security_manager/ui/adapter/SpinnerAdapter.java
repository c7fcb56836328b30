/*
 * Backs a spinner with EventType items and draws the same two-field row for both the closed
 * spinner and its drop-down list. The list passed to the constructor is kept in items and is also
 * handed to ArrayAdapter, which holds the same list object. setContent empties and refills that
 * object in place, so the change shows in what both of them read.
 */
package ru.brarimex.security_manager.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import ru.brarimex.security_manager.R;
import ru.brarimex.security_manager.presentation.model.EventType;

public class SpinnerAdapter extends ArrayAdapter<String> {
    private final LayoutInflater mInflater;
    private final Context mContext;
    private final int mResource;
    private final List<EventType> items;

    public SpinnerAdapter(@NonNull Context context, @NonNull List items) {
        super(context, R.layout.spinner_item_list, 0, items);

        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mResource = R.layout.spinner_item_list;
        this.items = items;
    }

    /**
     * No change notification is sent here; the spinner redraws the new content only when it is
     * notified elsewhere.
     */
    public void setContent(@NonNull List<EventType> items) {
        this.items.clear();
        this.items.addAll(items);
    }

    @NonNull
    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        return createItemView(position, convertView, parent);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        return createItemView(position, convertView, parent);
    }

    /**
     * Inflates a new row on every call and ignores convertView. The system id is turned into text
     * by appending an empty string, so 7 becomes "7".
     */
    private View createItemView(int position, View convertView, ViewGroup parent) {
        final View view = mInflater.inflate(mResource, parent, false);
        TextView systemId = view.findViewById(R.id.id);
        TextView titleId = view.findViewById(R.id.title);
        final EventType item = items.get(position);
        systemId.setText(item.getSystemId()+"");
        titleId.setText(item.getTitle());
        return view;
    }
}
