/*
 * Fills a RecyclerView with alcohol-test records, one card per record, showing the user, the
 * result in per mille and the check time. Each card's photo button passes its record to the
 * PhotoClickListener given to the constructor. A row with a non-zero result gets a red card with
 * white text; a zero result gets a white card with black text. setAlcotests swaps in a whole new
 * list and redraws every row.
 */
package ru.brarimex.security_manager.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import ru.brarimex.security_manager.R;
import ru.brarimex.security_manager.presentation.model.Alcotest;
import ru.brarimex.security_manager.util.ParseStringUtil;

public class AlcoHistoryAdapter extends RecyclerView.Adapter<AlcoHistoryAdapter.ViewHolder> {

    private final Object mLock = new Object();

    private Context context;
    private List<Alcotest> alcotests;

    public interface PhotoClickListener {
        void onClick(Alcotest alcotest);
    }

    private PhotoClickListener clickListener;

    public AlcoHistoryAdapter(Context context, PhotoClickListener clickListener) {
        this.context = context;
        this.alcotests = new ArrayList<>();
        this.clickListener = clickListener;
    }

    @Override
    public AlcoHistoryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_alcotest, parent, false);
        return new AlcoHistoryAdapter.ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(AlcoHistoryAdapter.ViewHolder holder, int position) {
        Alcotest item = alcotests.get(position);

        // The second argument matches the length of the text's leading label: the whole user
        // string here, 11 for "Результат: " and 15 for "Дата проверки: ".
        holder.fioTv.setText(ParseStringUtil.getHeaderText(item.getUser(),
                item.getUser().length()));
        // Any non-zero result counts as positive, even a small one like 0.01. That gives white
        // text here and on the other two labels, and a red_fire card; 0.0 gives black text on
        // white.
        holder.fioTv.setTextColor(context.getResources().getColor(
                (item.result.floatValue() != 0) ? R.color.white : R.color.black));

        holder.statusResultTv.setText(ParseStringUtil.getHeaderText("Результат: " +
                        item.result + " промилле",  11));
        holder.statusResultTv.setTextColor(context.getResources().getColor(
                (item.result.floatValue() != 0) ? R.color.white : R.color.black));

        // A new formatter is made on each bind. Its pattern gives day.month.year followed by
        // 24-hour hours:minutes.
        SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy HH:mm");
        holder.dateCreatedTv.setText(ParseStringUtil.getHeaderText("Дата проверки: " +
                format.format(item.getTimestamp()), 15));
        holder.dateCreatedTv.setTextColor(context.getResources().getColor(
                (item.result.floatValue() != 0) ? R.color.white : R.color.black));

        // The lambda captures this position's item. It is set again on every bind because holders
        // are reused for other rows.
        holder.btnPhoto.setOnClickListener(view -> clickListener.onClick(item));
        holder.cardView.setBackgroundColor(context.getResources().getColor(
                (item.result.floatValue() != 0) ? R.color.red_fire : R.color.white));
    }

    @Override
    public int getItemCount() {
        return alcotests.size();
    }

    /**
     * The caller's list object itself is kept, and notifyDataSetChanged makes every visible row
     * rebind from it.
     */
    public void setAlcotests(List<Alcotest> alcotests) {
        this.alcotests = alcotests;
        notifyDataSetChanged();
    }

    /**
     * Looks up the row's five child views once per inflated layout, so onBindViewHolder can reuse
     * them without searching the view tree again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        View itemView;
        TextView fioTv;
        TextView statusResultTv;
        TextView dateCreatedTv;
        Button btnPhoto;
        RelativeLayout cardView;

        ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            fioTv = (TextView) itemView.findViewById(R.id.fio);
            statusResultTv = (TextView) itemView.findViewById(R.id.status_result);
            dateCreatedTv = (TextView) itemView.findViewById(R.id.date_created);
            btnPhoto = (Button) itemView.findViewById(R.id.btn_photo);
            cardView = (RelativeLayout) itemView.findViewById(R.id.card_view);
        }
    }

}
