/*
 * Shows results for one day picked on a horizontal calendar that spans from one month ago to
 * tomorrow. Picking a date while online, pulling to refresh, or pressing the retry action on an
 * error snackbar asks the presenter to load data for the selected date. The HistoryView callbacks
 * toggle the spinner and replace the adapter's list. The view binding and adapter are held in
 * AutoClearedValue wrappers that are read through get().
 */
package ru.brarimex.security_manager.ui.fragment;

import android.content.Context;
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

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import ru.brarimex.security_manager.R;
import ru.brarimex.security_manager.binding.FragmentDataBindingComponent;
import ru.brarimex.security_manager.databinding.FragmentHistoryBinding;
import ru.brarimex.security_manager.presentation.model.RoundResult;
import ru.brarimex.security_manager.presentation.presenter.HistoryPresenter;
import ru.brarimex.security_manager.presentation.view.HistoryView;
import ru.brarimex.security_manager.ui.adapter.HistoryAdapter;
import ru.brarimex.security_manager.ui.common.OnFragmentChangedListener;
import ru.brarimex.security_manager.util.AutoClearedValue;
import ru.brarimex.security_manager.util.NetworkUtil;

public class ResultFragment extends MvpAppCompatFragment implements HistoryView {

    /**
     * Set in onCreateView and first read in onActivityCreated, which runs later, so get() is not
     * called before it is set.
     */
    AutoClearedValue<FragmentHistoryBinding> binding;
    private AutoClearedValue<HistoryAdapter> adapter;
    private OnFragmentChangedListener mListener;
    private HorizontalCalendar horizontalCalendar;
    DataBindingComponent dataBindingComponent = new FragmentDataBindingComponent(this);
    @InjectPresenter
    HistoryPresenter mHistoryPresenter;

    public ResultFragment() {
    }

    public static ResultFragment newInstance() {
        return new ResultFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentHistoryBinding dataBinding = DataBindingUtil.inflate(
                inflater, R.layout.fragment_history, container, false, dataBindingComponent);
        binding = new AutoClearedValue<>(this, dataBinding);
        /* Range: from one month ago to tomorrow */
        Calendar endDate = Calendar.getInstance();
        endDate.add(Calendar.DATE, 1);//+1 day
        Calendar startDate = Calendar.getInstance();
        startDate.add(Calendar.MONTH, -1);
        // The calendar is built on the root of the binding, so it must be created after inflation.
        horizontalCalendar = new HorizontalCalendar.Builder(dataBinding.getRoot(), R.id.calendarView)
                .startDate(startDate.getTime())
                .endDate(endDate.getTime())
                .build();
        horizontalCalendar.setCalendarListener(new HorizontalCalendarListener() {
            @Override
            public void onDateSelected(Date date, int position) {
                // When offline, the selection is ignored with no message and the list keeps the
                // previous day's data.
                if (NetworkUtil.isOnline(getContext())) mHistoryPresenter.loadData(date);
            }
        });
        return dataBinding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mListener.onFragmentChanged(getResources().getString(R.string.title_history), 2);
        // Refresh reloads the date currently selected on the calendar rather than a stored one.
        binding.get().swipeRefreshHistory.setOnRefreshListener(() -> mHistoryPresenter.loadData(horizontalCalendar.getSelectedDate()));
        // Row clicks on this list do nothing.
        HistoryAdapter historyAdapter = new HistoryAdapter(getActivity(), dataBindingComponent, roundResult -> {});
        binding.get().historyRecyclerView.setAdapter(historyAdapter);
        adapter = new AutoClearedValue<>(this, historyAdapter);
    }

    @Override
    public void startLoading() {
        toggleProgressVisibility(true);
    }

    @Override
    public void finishLoading() {
        toggleProgressVisibility(false);
    }

    private void toggleProgressVisibility(boolean toggle) {
        binding.get().historyRecyclerView.setVisibility(toggle ? View.GONE : View.VISIBLE);
        binding.get().swipeRefreshHistory.setRefreshing(toggle);
    }

    @Override
    public void failedLoading(String string) {
        Snackbar snackbar = Snackbar.make(binding.get().getRoot(), string, Snackbar.LENGTH_SHORT);
        snackbar.setAction("Повторить", v -> mHistoryPresenter.loadData(horizontalCalendar.getSelectedDate()));
        snackbar.show();
    }

    @Override
    public void addRoundResult(List<RoundResult> roundResults) {
        // A null list is passed straight to the adapter, and the spinner and empty view are left
        // as they are. An empty list stops the spinner and shows the empty view. A non-empty list
        // stops the spinner and hides the empty view.
        if (roundResults == null) adapter.get().replace(null);
        else if (roundResults.isEmpty()) {
            adapter.get().replace(roundResults);
            binding.get().swipeRefreshHistory.setRefreshing(false);
            binding.get().viewEmpty.setVisibility(View.VISIBLE);
        } else {
            adapter.get().replace(roundResults);
            binding.get().swipeRefreshHistory.setRefreshing(false);
            binding.get().viewEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    public void statusSyncResult(int status) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host activity must implement OnFragmentChangedListener; otherwise attaching
            // fails with a ClassCastException that names the context.
            mListener = (OnFragmentChangedListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement OnFragmentChangedListener");
        }
    }
}
