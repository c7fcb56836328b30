/*
 * Adapts GuardedObject names for a list with a case-insensitive filter, for example in a selection
 * field. An object matches if its whole name, or any space-separated word in it, starts with the
 * typed text. mObjects is the list on display. mOriginalObjects is null until the first filter
 * run, which copies mObjects into it; from then on it is the full source. mLock guards every copy
 * between the two lists.
 */
package ru.brarimex.security_manager.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import ru.brarimex.security_manager.presentation.model.GuardedObject;

public class ObjectSelectAdapter extends BaseAdapter implements Filterable {
    private final Object mLock = new Object();


    /**
     * The list currently displayed; publishResults replaces it with each filter result.
     */
    private List<GuardedObject> mObjects = new ArrayList<>();

    private ValueFilter mValueFilter;
    /**
     * Null until the first filtering; after that it holds every object and filtering works from
     * it.
     */
    private List<GuardedObject> mOriginalObjects;

    public void addAll(Collection<? extends GuardedObject> items) {

        synchronized (mLock) {
            if (mOriginalObjects != null) {
                // Once filtering has started, new items go only into the full list and appear on
                // screen after the next filter run.
                mOriginalObjects.addAll(items);
            } else {
                mObjects.addAll(items);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mObjects.size();
    }

    @Override
    public GuardedObject getItem(int position) {
        return mObjects.get(position);
    }

    @Override
    public long getItemId(int position) {
        return getItem(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GuardedObject guardedObject = getItem(position);
        if (convertView == null) {
            // An existing row view is reused when supplied; otherwise the platform's one-line
            // layout is inflated.
            convertView = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_expandable_list_item_1, parent, false);
        }
        TextView textView = (TextView) convertView.findViewById(android.R.id.text1);
        textView.setText(guardedObject.getName());
        return convertView;
    }

    @Override
    public Filter getFilter() {
        if (mValueFilter == null) {
            mValueFilter = new ValueFilter();
        }
        return mValueFilter;
    }

    private class ValueFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            final FilterResults results = new FilterResults();
            if (mOriginalObjects == null) {
                synchronized (mLock) {
                    // The first filter run snapshots the displayed list as the full source.
                    mOriginalObjects = new ArrayList<>(mObjects);
                }
            }
            if (constraint != null && constraint.length() != 0) {
                constraint = constraint.toString().toLowerCase();


                final List<GuardedObject> localOriginalData;
                synchronized (mLock) {
                    // Filtering works on a copy taken under the lock, so concurrent addAll calls
                    // cannot change the list mid-loop.
                    localOriginalData = new ArrayList<>(mOriginalObjects);
                }
                final int count = localOriginalData.size();
                final ArrayList<GuardedObject> nlist = new ArrayList<>();
                for (int index = 0; index < count; index++) {
                    final GuardedObject item = localOriginalData.get(index);

                    final String itemName = item.getName().toLowerCase();
                    // Typing nor matches North gate by its whole name and Gate north by its second
                    // word, but not Snorkel.
                    if (itemName.startsWith(constraint.toString())) {
                        nlist.add(item);
                    } else {
                        final String[] names = itemName.split(" ");
                        for (String name: names) {
                            if (name.startsWith(constraint.toString())) {
                                nlist.add(item);
                                break;
                            }
                        }
                    }
                }

                results.values = nlist;
                results.count = nlist.size();

            } else {
                // An empty or null constraint restores a copy of the full list.
                final List<GuardedObject> list;
                synchronized (mLock) {
                    list = new ArrayList<>(mOriginalObjects);
                }

                results.values = list;
                results.count = list.size();
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            mObjects = (List<GuardedObject>) results.values;
            // An empty result invalidates the adapter instead of just signalling a change.
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }

    }
}
