/*
 * Stand-in for horizontalcalendar's HorizontalCalendar: fills the named HorizontalCalendarView with
 * one cell per day from startDate to endDate, today selected; a click on a cell selects its date.
 */
package devs.mulham.horizontalcalendar;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class HorizontalCalendar {
    private final HorizontalCalendarView view;
    private final List<Date> dates = new ArrayList<>();
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
    private int selected;
    private HorizontalCalendarListener calendarListener;

    private HorizontalCalendar(Builder builder) {
        view = builder.rootView.findViewById(builder.viewId);
        Calendar day = Calendar.getInstance();
        day.setTime(builder.startDate);
        String today = dayOf(new Date());
        while (!day.getTime().after(builder.endDate)) {
            if (dayOf(day.getTime()).equals(today)) selected = dates.size();
            dates.add(day.getTime());
            day.add(Calendar.DATE, 1);
        }
        SimpleDateFormat label = new SimpleDateFormat("EEE\nd\nMMM", Locale.getDefault());
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView cell = new TextView(parent.getContext());
                // Cells take their width from this padding around the text, whereas the library
                // sizes each cell so that a set number of dates fills the view's width.
                int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
                cell.setPadding(padding, padding / 2, padding, padding / 2);
                cell.setGravity(Gravity.CENTER);
                return new RecyclerView.ViewHolder(cell) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                TextView cell = (TextView) holder.itemView;
                cell.setText(label.format(dates.get(position)));
                // Selection shows only as a translucent background here; in the library the
                // selected cell also takes its own text colours.
                cell.setBackgroundColor(position == selected ? 0x40000000 : Color.TRANSPARENT);
                cell.setOnClickListener(v -> selectDate(dates.get(holder.getAdapterPosition()), false));
            }

            @Override
            public int getItemCount() {
                return dates.size();
            }
        };
        view.setLayoutManager(new LinearLayoutManager(view.getContext(), LinearLayoutManager.HORIZONTAL, false));
        view.setAdapter(adapter);
        view.scrollToPosition(selected);
    }

    public void setCalendarListener(HorizontalCalendarListener calendarListener) {
        this.calendarListener = calendarListener;
    }

    public Date getSelectedDate() {
        return dates.get(selected);
    }

    /** Marks the date's day and tells the listener; a day outside the range is ignored. */
    public void selectDate(Date date, boolean immediate) {
        int position = -1;
        for (int i = 0; i < dates.size(); i++) {
            if (dayOf(dates.get(i)).equals(dayOf(date))) position = i;
        }
        if (position < 0) return;
        adapter.notifyItemChanged(selected);
        selected = position;
        adapter.notifyItemChanged(position);
        // The chosen cell is only scrolled into view, not centred as the library centres the
        // selected date.
        if (immediate) view.scrollToPosition(position);
        else view.smoothScrollToPosition(position);
        if (calendarListener != null) calendarListener.onDateSelected(dates.get(position), position);
    }

    private static String dayOf(Date date) {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(date);
    }

    public static class Builder {
        private final View rootView;
        private final int viewId;
        private Date startDate;
        private Date endDate;

        public Builder(View rootView, int viewId) {
            this.rootView = rootView;
            this.viewId = viewId;
        }

        public Builder startDate(Date startDate) {
            this.startDate = startDate;
            return this;
        }

        public Builder endDate(Date endDate) {
            this.endDate = endDate;
            return this;
        }

        public HorizontalCalendar build() {
            return new HorizontalCalendar(this);
        }
    }
}
