/*
 * Shows the list of car registers that StorePresenter loads, with pull-to-refresh, a loading
 * state, an empty-list view and the time of the last load. The presenter pushes data through
 * addCarRegisters and toggles loading with startLoading and finishLoading. The binding is created
 * in onCreateView and the adapter in onActivityCreated, so data can be shown only after both have
 * run. The host activity must implement OnFragmentChangedListener.
 */
package ru.brarimex.security_manager.ui.fragment;

import android.content.Context;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.arellomobile.mvp.MvpAppCompatFragment;
import com.arellomobile.mvp.presenter.InjectPresenter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import ru.brarimex.security_manager.R;
import ru.brarimex.security_manager.binding.FragmentDataBindingComponent;
import ru.brarimex.security_manager.databinding.FragmentStoreBinding;
import ru.brarimex.security_manager.presentation.model.CarRegister;
import ru.brarimex.security_manager.presentation.presenter.StorePresenter;
import ru.brarimex.security_manager.presentation.view.StoreView;
import ru.brarimex.security_manager.ui.adapter.StoreAdapter;
import ru.brarimex.security_manager.ui.common.OnFragmentChangedListener;
import ru.brarimex.security_manager.util.AutoClearedValue;

public class StoreFragment extends MvpAppCompatFragment implements StoreView {

    /**
     * Host activity, cast in onAttach. It receives the store title and index 7 once the activity
     * is created.
     */
    private OnFragmentChangedListener mListener;

    @InjectPresenter
    StorePresenter mStorePresenter;

    AutoClearedValue<FragmentStoreBinding> binding;
    private AutoClearedValue<StoreAdapter> adapter;

    /**
     * Created when the field is initialised, so the same instance serves both the inflated layout
     * and StoreAdapter.
     */
    DataBindingComponent dataBindingComponent = new FragmentDataBindingComponent(this);

    public static StoreFragment newInstance() {
        return new StoreFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentStoreBinding dataBinding = DataBindingUtil.inflate(
                inflater, R.layout.fragment_store, container, false, dataBindingComponent);
        binding = new AutoClearedValue<>(this, dataBinding);
        return dataBinding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Safe to call here because onAttach has already set mListener or thrown.
        mListener.onFragmentChanged(getResources().getString(R.string.title_store), 7);

        binding.get().storeTemplateSwipeRefresh.setOnRefreshListener(
                () -> mStorePresenter.loadCarRegisters()
        );

        StoreAdapter rcAdapter = new StoreAdapter(dataBindingComponent);
        binding.get().storeRecyclerView.setAdapter(rcAdapter);
        // addCarRegisters reads the adapter through this wrapper, so registers can only be shown
        // after this point.
        adapter = new AutoClearedValue<>(this, rcAdapter);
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
     * True hides the list and shows the refresh spinner, and false does the reverse.
     */
    private void toggleProgressVisibility(boolean isLoading){
        binding.get().storeRecyclerView.setVisibility(isLoading ? View.GONE : View.VISIBLE);
        binding.get().storeTemplateSwipeRefresh.setRefreshing(isLoading);
    }

    @Override
    public void failedLoading(String errorMessage) {
        Snackbar snackbar = Snackbar
                .make(binding.get().getRoot(), errorMessage, Snackbar.LENGTH_SHORT);

        // Retry repeats the same load that pull-to-refresh triggers.
        snackbar.setAction("Повторить", view -> mStorePresenter.loadCarRegisters());
        snackbar.show();
    }

    @Override
    public void addCarRegisters(List<CarRegister> carRegisters) {
        // Null goes to the adapter without touching the spinner, empty view or timestamp. Empty
        // and non-empty lists both stop the spinner and stamp the time, and they differ only in
        // whether viewEmpty is visible.
        if (carRegisters == null){
            adapter.get().replace(null);
        }
        else if (carRegisters.isEmpty()){
            adapter.get().replace(carRegisters);
            binding.get().storeTemplateSwipeRefresh.setRefreshing(false);
            binding.get().viewEmpty.setVisibility(View.VISIBLE);
            // The pattern gives day, month, four-digit year and 24-hour time in the device locale.
            SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.getDefault());
            Date date = new Date();
            String dateStringFormat = sdf.format(date);
            binding.get().status.setText(dateStringFormat);
        }
        else {
            adapter.get().replace(carRegisters);
            binding.get().storeTemplateSwipeRefresh.setRefreshing(false);
            binding.get().viewEmpty.setVisibility(View.GONE);
            SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.getDefault());
            Date date = new Date();
            String dateStringFormat = sdf.format(date);
            binding.get().status.setText(dateStringFormat);
        }
    }

    @Override
    public void onAttach(Context context){
        super.onAttach(context);
        try {
            // Fails at attach time with a named message instead of later, when mListener is first
            // used.
            mListener = (OnFragmentChangedListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement OnFragmentChangedListener");
        }
    }
}
