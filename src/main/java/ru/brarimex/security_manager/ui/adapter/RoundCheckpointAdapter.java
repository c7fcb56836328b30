/*
 * Shows a round's checkpoints in a RecyclerView and colours each row by its state: sent to the
 * server, being sent from local storage, or not yet marked. addAll and replaceAll change the list
 * under mLock and then redraw every row, and onBindViewHolder reads that list by position. On a
 * row that is being sent, the repeat button hands the checkpoint to the UpdateClickCallback given
 * at construction. The photo button loads the checkpoint's image with Picasso into a container
 * that opens and closes. getPositionFromCode lets callers find a row by scanned code or, for
 * photos, the last row that is already marked.
 */
package ru.brarimex.security_manager.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import ru.brarimex.security_manager.R;
import ru.brarimex.security_manager.app.SecurityManagerApp;
import ru.brarimex.security_manager.presentation.model.Checkpoint;

public class RoundCheckpointAdapter extends RecyclerView.Adapter<RoundCheckpointAdapter.ViewHolder> {

    /**
     * Held while addAll and replaceAll change checkpoints.
     */
    private final Object mLock = new Object();

    private Context context;
    /**
     * Starts empty; the positions used by binding and by getPositionFromCode index into this list.
     */
    private List<Checkpoint> checkpoints;

    /**
     * Implemented by the owner to send a checkpoint again when the repeat button on a row being
     * sent is pressed.
     */
    public interface UpdateClickCallback {
        void updateCheckpoint(Checkpoint checkpoint);
    }

    private UpdateClickCallback updateClickCallback;

    public RoundCheckpointAdapter(Context context, UpdateClickCallback updateClickCallback) {
        this.context = context;
        this.updateClickCallback = updateClickCallback;
        checkpoints = new ArrayList<>();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_round_checkpoint, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final Checkpoint checkpoint = checkpoints.get(position);

        // The three states are checked in order and only one applies. isSynch is checked before
        // getSynchLocal, so a checkpoint with both flags set is shown as sent and gets no repeat
        // button.
        if (checkpoint.isSynch()) {
            //синхронизирован с сервером
            holder.mCheckpointView.setBackgroundColor(context.getResources().getColor(R.color.colorAccent));
            holder.mTitleView.setTextColor(context.getResources().getColor(R.color.white));
            holder.mDescriptionView.setTextColor(context.getResources().getColor(R.color.white));
            holder.mDescriptionView.setText("Успешно отправлено                                                                                                                                                                                                                                                                                                                                                                                                                                         ");
            holder.mDescriptionView.setVisibility(View.VISIBLE);
            holder.btnRepeat.setVisibility(View.GONE);
        } else if (checkpoint.getSynchLocal()) {
            // Stored locally but not yet confirmed as sent: the row is orange, shows its time and
            // date, and shows the repeat button.
            holder.mCheckpointView.setBackgroundColor(context.getResources().getColor(R.color.orange));
            holder.mTitleView.setTextColor(context.getResources().getColor(R.color.white));
            holder.mDescriptionView.setTextColor(context.getResources().getColor(R.color.white));
            holder.mDescriptionView.setText("Идет отправление...");
            holder.mDescriptionView.setVisibility(View.VISIBLE);
            holder.btnRepeat.setVisibility(View.VISIBLE);
            // The listener is set again on every bind because holders are recycled, and it
            // captures this row's holder and checkpoint. A press only turns the row blue and
            // changes its text before calling the callback. The row keeps that look until it is
            // bound again.
            holder.btnRepeat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //повторно синхронизируем
                    holder.mCheckpointView.setBackgroundColor(context.getResources().getColor(R.color.blue));
                    holder.mDescriptionView.setText("Повторное отправление...");
                    updateClickCallback.updateCheckpoint(checkpoint);
                }
            });
        } else {
            // Not yet marked: a white row with black text showing the checkpoint's own
            // description, hidden when the description field is null.
            holder.mCheckpointView.setBackgroundColor(context.getResources().getColor(R.color.white));
            holder.mTitleView.setTextColor(context.getResources().getColor(R.color.black));
            holder.mDescriptionView.setTextColor(context.getResources().getColor(R.color.black));
            holder.mDescriptionView.setText(checkpoint.getDescription());
            holder.mDescriptionView.setVisibility(checkpoint.description != null ? View.VISIBLE : View.GONE);
            holder.btnRepeat.setVisibility(View.GONE);
        }
        holder.mTitleView.setText(checkpoint.getName());

        // Time, date and the status icon strip appear only for rows being sent or already sent.
        // For other rows the text is set to null so that a recycled holder shows no old value.
        holder.mTimeView.setText(checkpoint.getSynchLocal() || checkpoint.isSynch() ? checkpoint.getTimeFormatted() : null);
        holder.mTimeView.setVisibility(checkpoint.getSynchLocal() || checkpoint.isSynch() ? View.VISIBLE : View.GONE);
        holder.mDateView.setText(checkpoint.getSynchLocal() || checkpoint.isSynch() ? checkpoint.getDateFormatted() : null);
        holder.mDateView.setVisibility(checkpoint.getSynchLocal() || checkpoint.isSynch() ? View.VISIBLE : View.GONE);
        holder.mStatusIconsView.setVisibility(checkpoint.getSynchLocal() || checkpoint.isSynch() ? View.VISIBLE : View.GONE);

        // Each icon switches to its filled variant when the matching value is present. For
        // example, a checkpoint with a code but no image gets the filled code icon and the outline
        // photo icon.
        holder.mCodeView.setImageDrawable(checkpoint.getCode() == null ? context.getResources().getDrawable(R.drawable.ic_code_24dp) : context.getResources().getDrawable(R.drawable.ic_code_fill_24dp));
        holder.mGPSView.setImageDrawable(checkpoint.getGeoCoordinates() == null ? context.getResources().getDrawable(R.drawable.ic_gps_24dp) : context.getResources().getDrawable(R.drawable.ic_gps_fill_24dp));
        holder.mPhotoView.setImageDrawable(checkpoint.getImage() == null ? context.getResources().getDrawable(R.drawable.ic_photo_24dp) : context.getResources().getDrawable(R.drawable.ic_photo_fill_24dp));
        holder.mMapView.setImageDrawable(checkpoint.getMapCoordinates() == null ? context.getResources().getDrawable(R.drawable.ic_map_24dp) : context.getResources().getDrawable(R.drawable.ic_map_fill_24dp));

        // The photo button is enabled only when an image name exists and the checkpoint is being
        // sent or already sent.
        holder.mShowPhotoView.setEnabled(checkpoint.getImage() != null && (checkpoint.getSynchLocal() || checkpoint.isSynch()));
        // Collapsed on every bind so that a recycled holder never keeps another row's photo open.
        holder.mImageContainerView.setVisibility(View.GONE);

        // The first press shows the container and starts a load, the next press hides it, and each
        // reopening loads the image again. The image name is read through
        // checkpoints.get(position), using the position captured at bind time rather than the
        // local checkpoint.
        holder.mShowPhotoView.setOnClickListener((View view) -> {
            if (holder.mImageContainerView.getVisibility() == View.GONE) {
                holder.mImageContainerView.setVisibility(View.VISIBLE);

                // The image file name is appended to the server's upload path. The progress bar is
                // hidden once loading succeeds or fails.
                Picasso.with(SecurityManagerApp.getAppComponent().getContext())
                        .load(System.getProperty("security_manager.images_url", "https://sm.checkpoint-host.example/") + "upload/images/check_point/" + checkpoints.get(position).getImage()).fit().into(holder.mCheckpointPhotoView, new Callback() {
                    @Override
                    public void onSuccess() {
                        holder.mProgressView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError() {
                        holder.mProgressView.setVisibility(View.GONE);
                    }
                });

            } else {
                holder.mImageContainerView.setVisibility(View.GONE);
            }
        });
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
     * Returns the index of the last matching checkpoint, or -1 when none matches. Because && binds
     * tighter than ||, with isPhoto true any sending or sent checkpoint matches whatever its code.
     * A checkpoint without a code never matches by code, and isPhoto is unboxed, so it may not be null.
     */
    public int getPositionFromCode(String code, Boolean isPhoto) {
        // A later match overwrites pos, so the last match in list order wins; for example, matches
        // at indexes 1 and 4 give 4.
        int pos = -1;
        for (int i = 0; i < getItemCount(); i++) {
            Checkpoint checkpoint = checkpoints.get(i);
            if (checkpoint.getCode() != null && checkpoint.getCode().equals(code) && (checkpoint.getSynchLocal() || checkpoint.isSynch()) && !isPhoto || (checkpoint.getSynchLocal() || checkpoint.isSynch()) && isPhoto) {
                pos = i;
            }
        }
        return pos;
    }

    /**
     * Each row's views are looked up once here, so binding only sets values on the stored
     * references.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView mTitleView;
        TextView mDescriptionView;
        TextView mTimeView;
        TextView mDateView;

        ImageView mCodeView;
        ImageView mGPSView;
        ImageView mPhotoView;
        ImageView mMapView;
        ImageView mCheckpointPhotoView;

        RelativeLayout mCheckpointView;
        FrameLayout mImageContainerView;
        LinearLayout mStatusIconsView;

        ProgressBar mProgressView;

        Button mShowPhotoView;

        Button btnRepeat;

        ViewHolder(View itemView) {
            super(itemView);

            mCheckpointView = itemView.findViewById(R.id.item_round_checkpoint);
            mImageContainerView = itemView.findViewById(R.id.image_container);
            mStatusIconsView = itemView.findViewById(R.id.status_icons);

            mTitleView = itemView.findViewById(R.id.title_checkpoint);
            mDescriptionView = itemView.findViewById(R.id.description_checkpoint);
            mShowPhotoView = itemView.findViewById(R.id.down);
            mTimeView = itemView.findViewById(R.id.time);
            mDateView = itemView.findViewById(R.id.date);
            mCodeView = itemView.findViewById(R.id.code);
            mGPSView = itemView.findViewById(R.id.gps);
            mPhotoView = itemView.findViewById(R.id.photo);
            mMapView = itemView.findViewById(R.id.map);

            mCheckpointPhotoView = itemView.findViewById(R.id.image_checkpoint);
            mProgressView = itemView.findViewById(R.id.progress);
            btnRepeat = itemView.findViewById(R.id.btn_repeat);
        }
    }

    /**
     * Appends inside the lock, then redraws every row outside it.
     */
    public void addAll(Collection<? extends Checkpoint> collection) {
        synchronized (mLock) {
            checkpoints.addAll(collection);
        }
        notifyDataSetChanged();
    }

    /**
     * Clears and refills the list in one locked step, then redraws every row.
     */
    public void replaceAll(Collection<? extends Checkpoint> collection){
        synchronized (mLock){
            checkpoints.clear();
            checkpoints.addAll(collection);
        }
        notifyDataSetChanged();
    }
}
