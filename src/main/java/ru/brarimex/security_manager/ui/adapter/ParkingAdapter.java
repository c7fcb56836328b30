/*
 * Shows parking places in a RecyclerView and lets the caller filter them by title. Two lists are
 * kept: mObjects is what the rows show, and mOriginalObjects, created on the first filter pass,
 * holds the full data set from then on. addAll writes to whichever of the two is the source at
 * that moment, guarded by mLock, while the filter copies from mOriginalObjects and puts its result
 * into mObjects. Tapping a row's button passes that place's renter id to the SelectRenterAction
 * given to the constructor.
 */
package ru.brarimex.security_manager.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import ru.brarimex.security_manager.R;
import ru.brarimex.security_manager.presentation.model.ParkingPlace;

public class ParkingAdapter extends RecyclerView.Adapter<ParkingAdapter.ViewHolder> implements Filterable {

    /**
     * Guards the lists shared between addAll on the caller's thread and performFiltering, which
     * Filter runs on a worker thread.
     */
    private final Object mLock = new Object();

    private List<ParkingPlace> mObjects;
    /**
     * Null until the first filter pass; from then on it is the full data set, and mObjects holds
     * only the latest filter result.
     */
    private List<ParkingPlace> mOriginalObjects;

    private ValueFilter mValueFilter;
    private SelectRenterAction selectRenterAction;

    public ParkingAdapter(SelectRenterAction selectRenterAction) {
        this.mObjects = new ArrayList<>();
        this.selectRenterAction = selectRenterAction;
    }

    public interface SelectRenterAction {
        void onSelectRenterPlace(long id);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView mParking;
        TextView mFioPerson;
        TextView mNumberCar;
        TextView mFlat;
        Button mButtonRenterUsers;

        public ViewHolder(View itemView) {
            super(itemView);
            mParking = itemView.findViewById(R.id.parking);
            mFioPerson = itemView.findViewById(R.id.name);
            mNumberCar = itemView.findViewById(R.id.number);
            mFlat = itemView.findViewById(R.id.flat);
            mButtonRenterUsers = itemView.findViewById(R.id.btn_list_users);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.
                from(parent.getContext());
        View view = inflater
                .inflate(R.layout.item_parking, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        // The click listener is replaced on every bind, so a recycled holder reports the renter of
        // the place it currently shows.
        ParkingPlace place = mObjects.get(i);
        viewHolder.mParking.setText("М/М: №" + place.getTitle());
        viewHolder.mFioPerson.setText(place.getRenter().getName());
        viewHolder.mNumberCar.setText(place.getCarNumber());
        viewHolder.mFlat.setText(place.getRenter().getPlace());
        viewHolder.mButtonRenterUsers.setOnClickListener(v -> {
            selectRenterAction.onSelectRenterPlace(place.getRenter().getId());
        });
    }

    @Override
    public int getItemCount() {
        // Yields 0 when mObjects is null rather than throwing.
        return mObjects != null ? mObjects.size() : 0;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    public void addAll(Collection<? extends ParkingPlace> collection) {
        synchronized (mLock) {
            // Once a filter has run, new data replaces the full set in mOriginalObjects, and the
            // visible rows keep the old filter result until the filter runs again; before any
            // filtering the data goes straight into mObjects.
            if (mOriginalObjects != null) {
                mOriginalObjects.clear();
                mOriginalObjects.addAll(collection);
            } else {
                mObjects.clear();
                mObjects.addAll(collection);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public Filter getFilter() {
        // Created on the first call and reused on each later one.
        if (mValueFilter == null) {
            mValueFilter = new ValueFilter();
        }

        return mValueFilter;
    }

    private class ValueFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();

            // The first pass copies the current rows as the full data set; later passes always
            // start from that copy, so a new query never narrows an earlier result.
            if (mOriginalObjects == null) {
                synchronized (mLock) {
                    mOriginalObjects = new ArrayList<>(mObjects);
                }
            }

            if (constraint == null || constraint.length() == 0) {
                ArrayList<ParkingPlace> list;
                synchronized (mLock) {
                    // A null or empty query restores a fresh copy of the full set.
                    list = new ArrayList<>(mOriginalObjects);
                }
                results.values = list;
                results.count = list.size();
            } else {
                String prefixString = constraint.toString().toLowerCase();

                ArrayList<ParkingPlace> list;
                synchronized (mLock) {
                    list = new ArrayList<>(mOriginalObjects);
                }

                final int count = list.size();
                final ArrayList<ParkingPlace> newValues = new ArrayList<>();

                for (int i = 0; i < count; i++) {
                    final ParkingPlace value = list.get(i);
                    // The title, unchanged, must equal the lowercased query in full: for the query
                    // "12" a place titled "12" is kept, while "1" or "120" are not. A null title
                    // counts as "", which no non-empty query equals.
                    final String valueText = value.getTitle() != null ? value.getTitle() : "";
                    if (valueText.equals(prefixString)) {
                        newValues.add(value);
                    }
                }
                results.values = newValues;
                results.count = newValues.size();
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Replaces mObjects with the result list, so from here on mObjects is no longer the
            // list the constructor made.
            mObjects = (List<ParkingPlace>) results.values;
            notifyDataSetChanged();
        }
    }
}
