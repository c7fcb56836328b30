/*
 * Shows the checkpoints of a round as a RecyclerView list and styles each row by whether its
 * checkpoint has been passed. The list starts empty and is filled either by appending with addAll
 * or by replacing its contents with replaceAll. Both methods hold mLock while changing the list
 * and then refresh every row. The stored Context is used during binding to look up color
 * resources.
 */
package ru.brarimex.security_manager.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import ru.brarimex.security_manager.R;
import ru.brarimex.security_manager.presentation.model.Checkpoint;

public class ResultAdapter extends RecyclerView.Adapter<ResultAdapter.ViewHolder> {

    /**
     * Guards the changes that addAll and replaceAll make to checkpoints.
     */
    private final Object mLock = new Object();
    private List<Checkpoint> checkpoints;
    private Context context;


    public ResultAdapter(Context context) {
        this.context = context;
        this.checkpoints = new ArrayList<>();

    }

    @NonNull
    @Override
    public ResultAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_result, parent, false);

        return new ResultAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ResultAdapter.ViewHolder holder, int position) {
        Checkpoint checkpoint = checkpoints.get(position);
        // A non-null passing time means the checkpoint is passed: accent background with white
        // text. Otherwise the row gets a white background with black text. Every bind sets both
        // colors, so recycled rows never keep old ones.
        holder.mCheckpointView
                .setBackgroundColor(checkpoint.getPassingTime() == null ?
                        context.getResources().getColor(R.color.white) :
                        context.getResources().getColor(R.color.colorAccent));

        holder.mTitleView.setText(checkpoint.getName());
        holder.mTitleView
                .setTextColor(checkpoint.getPassingTime() != null ?
                        context.getResources().getColor(R.color.white) :
                        context.getResources().getColor(R.color.black));

        // The status label reads as passed or not passed, in the app's language.
        holder.mStatusView
                .setText(checkpoint.getPassingTime() != null ?
                        "Пройдено" : "Не пройдено");
        holder.mStatusView
                .setTextColor(checkpoint.getPassingTime() != null ?
                        context.getResources().getColor(R.color.white) :
                        context.getResources().getColor(R.color.black));

        holder.mDescriptionView.setText(checkpoint.getDescription());
        holder.mDescriptionView
                .setTextColor(checkpoint.getPassingTime() != null ?
                        context.getResources().getColor(R.color.white) :
                        context.getResources().getColor(R.color.black));

        // The description is hidden when the description field is null. This check reads the field
        // directly, while the text above comes from the getter.
        holder.mDescriptionView
                .setVisibility(checkpoint.description == null ? View.GONE : View.VISIBLE);

        // Time and date are filled and shown only for passed checkpoints; for the rest the text is
        // cleared and the views are GONE.
        holder.mTimeView
                .setText(checkpoint.getPassingTime() != null ?
                        checkpoint.getTimeFormatted() : null);
        holder.mTimeView
                .setVisibility(checkpoint.passingTime == null ? View.GONE : View.VISIBLE);
        holder.mDateView
                .setText(checkpoint.getPassingTime() != null ?
                        checkpoint.getDateFormatted() : null);
        holder.mDateView
                .setVisibility(checkpoint.getPassingTime() == null ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return checkpoints.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }


    /**
     * Appends to the existing rows, so passing the same data twice duplicates it; replaceAll
     * resets the list instead.
     */
    public void addAll(Collection<? extends Checkpoint> collection) {
        synchronized (mLock) {
            checkpoints.addAll(collection);
        }
        notifyDataSetChanged();
    }

    /**
     * Clears and refills under a single lock, so no reader holding the lock sees a half-updated
     * list.
     */
    public void replaceAll(Collection<? extends Checkpoint> collection) {
        synchronized (mLock) {
            checkpoints.clear();
            checkpoints.addAll(collection);
        }
        notifyDataSetChanged();

    }

    /**
     * Caches the views of one item_result row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout mCheckpointView;
        TextView mTitleView;
        TextView mStatusView;
        TextView mDescriptionView;
        TextView mTimeView;
        TextView mDateView;
        Button photoResults;

        ViewHolder(View view) {
            super(view);
            mCheckpointView = view.findViewById(R.id.item_round_checkpoint);
            mTitleView = view.findViewById(R.id.title_checkpoint);
            mStatusView = view.findViewById(R.id.status);
            mDescriptionView = view.findViewById(R.id.description_checkpoint);
            mTimeView = view.findViewById(R.id.time);
            mDateView = view.findViewById(R.id.date);
            photoResults=view.findViewById(R.id.btn_photo_result);
        }
    }
}
