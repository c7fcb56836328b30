/*
 * Shows the events of one day picked on a horizontal calendar strip that runs from one month ago
 * to one day ahead. Picking a date, pulling to refresh and the retry action each call
 * EventPresenter.loadEvents with the chosen date. The presenter answers through startLoading,
 * finishLoading, failedLoading and addEvents. The calendar is built in onCreateView and the
 * adapter in onActivityCreated, and the host activity must implement OnFragmentChangedListener,
 * which gets the title and the index 4.
 */
package ru.brarimex.security_manager.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.arellomobile.mvp.MvpAppCompatFragment;
import com.arellomobile.mvp.presenter.InjectPresenter;

import devs.mulham.horizontalcalendar.HorizontalCalendar;
import devs.mulham.horizontalcalendar.HorizontalCalendarListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import ru.brarimex.security_manager.R;
import ru.brarimex.security_manager.binding.FragmentDataBindingComponent;
import ru.brarimex.security_manager.databinding.FragmentEventBinding;
import ru.brarimex.security_manager.presentation.model.Event;
import ru.brarimex.security_manager.presentation.presenter.EventPresenter;
import ru.brarimex.security_manager.presentation.view.EventView;
import ru.brarimex.security_manager.ui.activity.sub.EventDetailActivity;
import ru.brarimex.security_manager.ui.adapter.EventAdapter;
import ru.brarimex.security_manager.ui.common.OnFragmentChangedListener;
import ru.brarimex.security_manager.util.AutoClearedValue;

public class EventFragment extends MvpAppCompatFragment implements EventView {

    /**
     * Moxy assigns this through EventFragment$$PresentersBinder by field name, so it must stay
     * non-private and keep this name.
     */
    @InjectPresenter
    EventPresenter mEventPresenter;

    DataBindingComponent dataBindingComponent = new FragmentDataBindingComponent(this);
    AutoClearedValue<FragmentEventBinding> binding;
    private AutoClearedValue<EventAdapter> adapter;
    private HorizontalCalendar horizontalCalendar;

    private OnFragmentChangedListener mListener;

    public static EventFragment newInstance() {
        return new EventFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        FragmentEventBinding dataBinding =
                DataBindingUtil.inflate(inflater,
                        R.layout.fragment_event, container, false,
                        dataBindingComponent);
        binding = new AutoClearedValue<>(this, dataBinding);

        // With today on the 15th of a month, start becomes the 15th of the previous month and end
        // the 16th of this one. Calendar.add rolls over month and year boundaries on its own.
        Calendar startCalendar = Calendar.getInstance();
        Calendar endCalendar = Calendar.getInstance();
        endCalendar.add(Calendar.DAY_OF_MONTH, 1);

        startCalendar.add(Calendar.MONTH, -1);

        // The builder needs the inflated root to find R.id.calendarView, so this can only run
        // after inflation.
        horizontalCalendar = new HorizontalCalendar.Builder(dataBinding.getRoot(), R.id.calendarView)
                .startDate(startCalendar.getTime())
                .endDate(endCalendar.getTime())
                .build();
        horizontalCalendar.setCalendarListener(new HorizontalCalendarListener() {
            @Override
            public void onDateSelected(Date date, int position) {
                // Only the chosen date is used; the strip position is ignored.
                mEventPresenter.loadEvents(date);
            }
        });

        // Unlike the checkpoint screen, the button's visibility isn't changed here, so the layout
        // decides it.
        binding.get().fabAdd.setOnClickListener(view -> startActivity(new Intent(getActivity(), EventDetailActivity.class)));

        return dataBinding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // 4 is the index this screen reports to the host.
        mListener.onFragmentChanged(getResources().getString(R.string.title_event), 4);

        binding.get().swipeRefreshHistory.setOnRefreshListener(() -> {
            // Refresh reloads the date currently selected on the strip, not today's date.
            mEventPresenter.loadEvents(horizontalCalendar.getSelectedDate());
        });

        // No layout manager is set here, so the RecyclerView lays out no rows unless the layout
        // XML supplies one.
        EventAdapter adapter = new EventAdapter(dataBindingComponent, getContext());
        binding.get().eventRecyclerView.setAdapter(adapter);
        this.adapter = new AutoClearedValue<>(this, adapter);
    }

    @Override
    public void startLoading() {
        toggleProgressVisibility(true);
    }

    @Override
    public void finishLoading() {
        toggleProgressVisibility(false);
    }

    /**
     * With show true, the list is hidden and the spinner runs. With false, the reverse happens.
     */
    private void toggleProgressVisibility(boolean show) {
        binding.get().eventRecyclerView.setVisibility(show ? View.GONE : View.VISIBLE);
        binding.get().swipeRefreshHistory.setRefreshing(show);
    }

    @Override
    public void failedLoading(String message) {
        Snackbar snackbar = Snackbar.make(binding.get().getRoot(), message, Snackbar.LENGTH_SHORT);
        // The retry action reloads the date that is selected when it is tapped.
        snackbar.setAction("Повторить", view -> mEventPresenter.loadEvents(horizontalCalendar.getSelectedDate()));
        snackbar.show();
    }

    @Override
    public void addEvents(List<Event> events) {
        // null only clears the adapter; the spinner, empty view and status are left unchanged. An
        // empty list shows viewEmpty and a non-empty one hides it. Both stamp status with the
        // current time in day.month.year hours:minutes:seconds form.
        if (events == null) {
            adapter.get().replace(null);
        } else if (events.isEmpty()) {
            adapter.get().replace(events);
            binding.get().swipeRefreshHistory.setRefreshing(false);
            binding.get().viewEmpty.setVisibility(View.VISIBLE);
            binding.get().status.setText(new SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.getDefault()).format(new Date()));
        } else {
            adapter.get().replace(events);
            binding.get().swipeRefreshHistory.setRefreshing(false);
            binding.get().viewEmpty.setVisibility(View.GONE);
            binding.get().status.setText(new SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.getDefault()).format(new Date()));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // If the host doesn't implement the listener, the ClassCastException is rethrown with
            // the host's name in the message.
            mListener = (OnFragmentChangedListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement OnFragmentChangedListener");
        }
    }
}
