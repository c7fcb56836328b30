/*
 * Shows visitor names as single-text rows, backed by the caller's own list. getVisitors returns
 * that same list, and addItems grows it in place.
 */
package ru.brarimex.security_manager.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import ru.brarimex.security_manager.R;

public class WorkVisitorAdapter extends RecyclerView.Adapter<WorkVisitorAdapter.ViewHolder> {

    protected List<String> visitors;

    public WorkVisitorAdapter(List<String> visitors) {
        this.visitors = visitors;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_work_visitor, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.fio.setText(visitors.get(position));
    }

    @Override
    public int getItemCount() {
        return visitors.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        View itemView;

        TextView fio;

        ViewHolder(View itemView) {
            super(itemView);

            this.itemView = itemView;
            fio = itemView.findViewById(R.id.fio);
        }
    }

    public void addItems(List<String> list) {

        // A single name gets an insert notification at the new last index; for example, a list of
        // 2 grows to 3 and index 2 is animated. Longer lists redraw every row, and an empty list
        // changes nothing.
        if (list.size() == 1) {

            visitors.add(list.get(0));
            notifyItemInserted(visitors.size()-1);

        } else if (list.size() > 0) {
            visitors.addAll(list);
            notifyDataSetChanged();
        }
    }

    public List<String> getVisitors() {
        return this.visitors;
    }
}
