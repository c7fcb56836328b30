/*
 * Shows visitor registration records, one row each with the name, an optional passport and pass
 * number, and the arrival time, and filters them by name or passport text. It uses the same
 * two-list scheme as the other adapters: mObjects holds the shown rows, and mOriginalObjects is
 * copied from them on the first filter pass and then receives addAll data, with mLock guarding
 * both. Rows have no click handling.
 */
package ru.brarimex.security_manager.ui.adapter;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import ru.brarimex.security_manager.R;
import ru.brarimex.security_manager.presentation.model.VisitorRegister;

public class PeopleListVisitorsAdapter extends RecyclerView.Adapter<PeopleListVisitorsAdapter.ViewHolder> implements Filterable {

    private final Object mLock = new Object();

    private List<VisitorRegister> mObjects;
    private List<VisitorRegister> mOriginalObjects;

    private ValueFilter mValueFilter;
    private AppCompatActivity activity;

    public PeopleListVisitorsAdapter(AppCompatActivity activity) {
        this.mObjects = new ArrayList<>();
        this.activity = activity;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView mFioView, mPassportView, mTimeView, mCardIdView;
        View itemView;

        ViewHolder(View view) {
            super(view);
            itemView = view;
            mFioView = itemView.findViewById(R.id.fioVisitor);
            mPassportView = itemView.findViewById(R.id.passport);
            mCardIdView = itemView.findViewById(R.id.cardId);
            mTimeView = itemView.findViewById(R.id.time_welcome);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.
                from(parent.getContext());
        View view = inflater
                .inflate(R.layout.item_visitors_register, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        VisitorRegister visitor = mObjects.get(i);
        viewHolder.mFioView.setText(visitor.getFio());
        // Each label is prefixed to the raw value. A null passport or card number hides its view.
        if (visitor.getPassport() != null) {
            viewHolder.mPassportView.setVisibility(View.VISIBLE);
            viewHolder.mPassportView.setText("Паспортные данные: " + visitor.getPassport());
        } else viewHolder.mPassportView.setVisibility(View.GONE);
        if (visitor.getCardId() != null) {
            viewHolder.mCardIdView.setVisibility(View.VISIBLE);
            viewHolder.mCardIdView.setText("Номер пропуска: " + visitor.getCardId());
        } else viewHolder.mCardIdView.setVisibility(View.GONE);
        // Formats the arrival timestamp as day.month.year followed by 24-hour
        // hours:minutes:seconds in the default locale; a new formatter is built on each bind.
        viewHolder.mTimeView.setText(new SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.getDefault()).format(visitor.getArriveTimestamp()));
    }

    @Override
    public int getItemCount() {
        return mObjects.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    public void addAll(Collection<? extends VisitorRegister> collection) {
        synchronized (mLock) {
            // After a filter pass, new data goes into the full set and the shown rows keep the
            // last filter result until the filter runs again; before any filtering, it replaces
            // the shown rows.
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
        // Created on the first call and reused afterwards.
        if (mValueFilter == null) {
            mValueFilter = new ValueFilter();
        }

        return mValueFilter;
    }

    private class ValueFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();

            // The first pass copies the current rows as the full set; later passes always filter
            // that copy, so results never narrow a previous result.
            if (mOriginalObjects == null) {
                synchronized (mLock) {
                    mOriginalObjects = new ArrayList<>(mObjects);
                }
            }

            // A null or empty query restores a fresh copy of every record.
            if (constraint == null || constraint.length() == 0) {
                ArrayList<VisitorRegister> list;
                synchronized (mLock) {
                    list = new ArrayList<>(mOriginalObjects);
                }
                results.values = list;
                results.count = list.size();
            } else {
                String prefixString = constraint.toString().toLowerCase();

                ArrayList<VisitorRegister> list;
                synchronized (mLock) {
                    list = new ArrayList<>(mOriginalObjects);
                }

                final int count = list.size();
                final ArrayList<VisitorRegister> newValues = new ArrayList<>();

                for (int i = 0; i < count; i++) {
                    final VisitorRegister value = list.get(i);
                    // The search text is the lowercased name and passport, each followed by a
                    // space, with a single space for a null part; the card number is not searched.
                    // Name "ab cd" and passport "4510 99" give "ab cd 4510 99 ".
                    final String valueText = (value.getFio() != null ? value.getFio().toLowerCase() + " " : " ") +
                            (value.getPassport() != null ? value.getPassport().toLowerCase() + " " : " ")
                            ;

                    // A record is kept by prefix or by any word containing the query: with the
                    // text above, "ab" matches by prefix and "510" inside the word "4510". The
                    // else and the break add each record at most once.
                    if (valueText.startsWith(prefixString)) {
                        newValues.add(value);
                    } else {
                        final String[] words = valueText.split(" ");

                        for (String word : words) {
                            if (word.contains(prefixString)) {
                                newValues.add(value);
                                break;
                            }
                        }
                    }
                }
                for (int i = 0; i < count; i++) {
                    final VisitorRegister value = list.get(i);
                }
                results.values = newValues;
                results.count = newValues.size();
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Replaces mObjects with the filtered list, leaving mOriginalObjects as the full set.
            mObjects = (List<VisitorRegister>) results.values;
            notifyDataSetChanged();
        }
    }
}
