/*
 * Lists Bios entries with a name, a label telling which staff system each comes from, and a photo
 * button. addAll replaces the whole list under a lock and refreshes every row. onBindViewHolder
 * styles the button from the entry's face count. When faces exist, the button is disabled and
 * marked as having a photo. Otherwise, it is enabled, and a tap passes the entry and its position
 * to the callback.
 */
package ru.brarimex.security_manager.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import ru.brarimex.security_manager.R;
import ru.brarimex.security_manager.presentation.model.bitrix.Bios;

/**
 * Адаптер для сотрудников из Табеля и Битрикса
 */
public class FaceRecognitorAdapter extends RecyclerView.Adapter<FaceRecognitorAdapter.ViewHolder> {

    /**
     * Guards the clear-then-add sequence in addAll.
     */
    private final Object mLock = new Object();
    private final ClickCallback biosClickCallback;
    private List<Bios> biosList;
    private Context context;

    public FaceRecognitorAdapter(Context context, ClickCallback queryClickCallback) {
        this.context = context;
        this.biosList = new ArrayList<>();
        biosClickCallback = queryClickCallback;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView mUserName;
        TextView mDescription;
        Button mAddPhoto;

        public ViewHolder(View v) {
            super(v);
            mUserName = (TextView) v.findViewById(R.id.title_bios);
            mDescription = (TextView) v.findViewById(R.id.descr_bios);
            mAddPhoto = (Button) v.findViewById(R.id.add_photo);

        }
    }


    @Override
    public FaceRecognitorAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // create a new view


        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_face, viewGroup, false);
        FaceRecognitorAdapter.ViewHolder vh = new FaceRecognitorAdapter.ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(FaceRecognitorAdapter.ViewHolder viewHolder, int i) {
        Bios bios = biosList.get(i);
        viewHolder.mUserName.setText(bios.getFullName());
        // The label depends on which ids are present: both, Bitrix only, or Tabel only; with
        // neither id the text is left as it was.
        if (bios.getBitrixId() != null && bios.getTabelId() != null) {
            viewHolder.mDescription.setText("Пользователь Табеля и Битрикса");
        } else if (bios.getBitrixId() != null) {
            viewHolder.mDescription.setText("Пользователь Битрикса");
        } else if (bios.getTabelId() != null) {
            viewHolder.mDescription.setText("Пользователь Табеля");

        }

        // Text, colours, enabled state and icon are set in both branches, so a recycled holder
        // does not keep the other state's styling.
        if (bios.getFaces().length > 0) {
            viewHolder.mAddPhoto.setText("Есть фото");
            viewHolder.mAddPhoto.setTextColor(viewHolder.itemView.getResources().getColor(R.color.white));
            viewHolder.mAddPhoto.setBackgroundColor(viewHolder.itemView.getResources().getColor(R.color.colorAccent));
            viewHolder.mAddPhoto.setEnabled(false);
            viewHolder.mAddPhoto.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_done_24dp, 0, 0, 0);

        } else {
            viewHolder.mAddPhoto.setText("Добавить фото");
            viewHolder.mAddPhoto.setEnabled(true);
            viewHolder.mAddPhoto.setTextColor(viewHolder.itemView.getResources().getColor(R.color.black));
            viewHolder.mAddPhoto.setBackgroundColor(viewHolder.itemView.getResources().getColor(R.color.white));
            viewHolder.mAddPhoto.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

            // The lambda captures bios and the bind position i; a holder later rebound to a row
            // with photos keeps this listener, but its button is disabled, so it receives no
            // clicks.
            viewHolder.mAddPhoto.setOnClickListener(v -> biosClickCallback.onClick(bios, i));

        }
    }

    @Override
    public int getItemCount() {
        return biosList.size();
    }


    public void addAll(Collection<? extends Bios> items) {

        synchronized (mLock) {
            // Clearing and refilling inside one lock means other code holding mLock never sees a
            // half-replaced list; the refresh runs after the lock is released.
            biosList.clear();
            biosList.addAll(items);
        }
        notifyDataSetChanged();
    }

    public interface ClickCallback {
        void onClick(Bios biosData, int pos);
    }
}
