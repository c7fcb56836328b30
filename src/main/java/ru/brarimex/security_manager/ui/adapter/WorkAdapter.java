/*
 * Lists work passes and filters them by company name. Binding and counting read the shown list,
 * mObjects. The first filter run copies mObjects into mOriginalObjects; after that, addAll refills
 * the copy instead, and each publishResults replaces mObjects with the filtered list. Tapping a
 * row sends the pass bound to that holder to the PassAction given at construction.
 */
package ru.brarimex.security_manager.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import ru.brarimex.security_manager.R;
import ru.brarimex.security_manager.presentation.model.WorkPass;

public class WorkAdapter extends RecyclerView.Adapter<WorkAdapter.ViewHolder> implements Filterable {
    /**
     * Held whenever the master list or the shown list is copied or refilled.
     */
    private final Object mLock = new Object();

    private Context context;

    PassAction mPassAction;

    public interface PassAction {
        public void onPass(WorkPass workPass);
    }

    /**
     * Null until the first filter run; from then on it is the unfiltered master list.
     */
    private List<WorkPass> mOriginalObjects;

    /**
     * Starts empty; after a filter run it is the ArrayList taken from the last FilterResults.
     */
    private List<WorkPass> mObjects = new ArrayList<>();

    private ValueFilter mValueFilter;

    public WorkAdapter(Context context, PassAction passAction) {
        this.mPassAction = passAction;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_work, parent, false);
        return new ViewHolder(v, mPassAction);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final WorkPass pass = mObjects.get(position);

        holder.mArrow.setImageResource(R.drawable.ic_arrow_right_grey_24dp);

        // The row title is the company plus the visitor count, so three visitors add "(3 чел.)". A
        // null visitors list would throw here.
        holder.mCompany.setText(pass.getCompany() + " ("+String.valueOf(pass.getVisitors().size())+" чел.)");
        // The period falls back in order: both dates formatted as a range, then the stored
        // date-range text, then a fixed label for a permanent pass.
        if (pass.getDateBegin() != null && pass.getDateEnd() != null)
            holder.mPeriod.setText(pass.getDateBeginFormatted() + " - " + pass.getDateEndFormatted());
        else if (pass.getDateRange() !=null)
            holder.mPeriod.setText(pass.getDateRange());
        else holder.mPeriod.setText("Постоянный пропуск");

        // The type colour is stored without "#", so it is prefixed before parsing; for example,
        // "FF0000" becomes "#FF0000". A missing or empty colour leaves the row white, and a value
        // Color.parseColor can't read throws.
        if (pass.getType() != null && pass.getType().getColor() != null && pass.getType().getColor().length() > 0)
            holder.mLayoutWork.setBackgroundColor(Color.parseColor("#"+pass.getType().getColor()));
        else
            holder.mLayoutWork.setBackgroundColor(Color.WHITE);

        // Stored so that the holder's click handler passes the pass most recently bound to this
        // recycled row.
        holder.workPass = pass;

    }

    @Override
    public int getItemCount() {
        return mObjects.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    /**
     * The whole row is its own click target, and a click forwards the stored pass.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        View itemView;
        TextView mCompany;
        TextView mPeriod;

        RelativeLayout mLayoutWork;

        ImageView mArrow;

        WorkPass workPass;

        PassAction mPassAction;

        ViewHolder(View itemView, PassAction passAction) {
            super(itemView);

            this.itemView = itemView;

            mCompany = itemView.findViewById(R.id.company);
            mPeriod = itemView.findViewById(R.id.period);
            mArrow = itemView.findViewById(R.id.arrow);
            mLayoutWork = itemView.findViewById(R.id.layoutWork);

            itemView.setOnClickListener(this);

            mPassAction = passAction;
        }

        @Override
        public void onClick(View view) {
            mPassAction.onPass(workPass);
        }
    }

    /**
     * Before any filtering, this fills the shown list directly. After filtering it refills only
     * the master list, so the shown list keeps the last filter result until filtering runs again.
     */
    public void addAll(Collection<? extends WorkPass> collection) {
        synchronized (mLock) {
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
        // Created once and reused for every later filter call.
        if (mValueFilter==null) {
            mValueFilter = new ValueFilter();
        }
        return mValueFilter;
    }

    private class ValueFilter extends Filter {
        //Invoked in a worker thread to filter the data according to the constraint.
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // The first run takes a snapshot of the shown list as the master list, so later empty
            // constraints can bring back every item.
            if (mOriginalObjects == null) {
                synchronized (mLock) {
                    mOriginalObjects = new ArrayList<WorkPass>(mObjects);
                }
            }
            // A pass is kept when its lower-cased company with a space appended starts with the
            // lower-cased constraint, or when any space-separated word contains it. For example,
            // "ray" matches "Gray Ltd" through the word "gray". A constraint that contains a space
            // can match only through the prefix test.
            if (constraint != null && constraint.length() != 0) {
                final String prefixString = constraint.toString().toLowerCase();
                final ArrayList<WorkPass> values;
                synchronized (mLock) {
                    // Filtering works on a copy taken under the lock, so addAll can refill the
                    // master list while this loop runs.
                    values = new ArrayList<WorkPass>(mOriginalObjects);
                }
                final int count = values.size();
                final ArrayList<WorkPass> newValues = new ArrayList<WorkPass>();
                for (int i = 0; i < count; i++) {
                    final WorkPass value = values.get(i);
                    String valueText = value.getCompany() != null ? value.getCompany().toLowerCase() + " " : " ";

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
                    final WorkPass value = values.get(i);
                }
                results.values = newValues;
                results.count = newValues.size();
            } else {
                // A null or empty constraint returns a copy of the whole master list.
                synchronized (mLock) {
                    final ArrayList<WorkPass> list = new ArrayList<WorkPass>(mOriginalObjects);
                    results.values = list;
                    results.count = list.size();
                }
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the UI thread and makes the result list itself the shown list, without
            // copying it.
            mObjects = (ArrayList<WorkPass>) results.values;
            notifyDataSetChanged();
        }
    }
}
