/*
 * Shows the list of checkpoints with pull-to-refresh and implements the callbacks
 * CheckpointPresenter calls. startLoading and finishLoading hide or show the list and the spinner,
 * addCheckpoints fills the adapter and stamps the refresh time, and failedLoading offers a retry.
 * The binding is created in onCreateView and the adapter in onActivityCreated, both wrapped in
 * AutoClearedValue, and onResume and onNfcEvent depend on both already existing. While the
 * fragment is started it listens on EventBus for NFC events and briefly highlights the row whose
 * code matches. The host activity must implement OnFragmentChangedListener, which gets the screen
 * title and the index 3.
 */
package ru.brarimex.security_manager.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.arellomobile.mvp.MvpAppCompatFragment;
import com.arellomobile.mvp.presenter.InjectPresenter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ru.brarimex.security_manager.R;
import ru.brarimex.security_manager.binding.FragmentDataBindingComponent;
import ru.brarimex.security_manager.databinding.FragmentCheckpointBinding;
import ru.brarimex.security_manager.presentation.model.Checkpoint;
import ru.brarimex.security_manager.presentation.presenter.CheckpointPresenter;
import ru.brarimex.security_manager.presentation.view.CheckpointView;
import ru.brarimex.security_manager.ui.activity.sub.CheckpointDetailActivity;
import ru.brarimex.security_manager.ui.adapter.CheckpointAdapter;
import ru.brarimex.security_manager.ui.common.OnFragmentChangedListener;
import ru.brarimex.security_manager.util.AutoClearedValue;
import ru.brarimex.security_manager.util.NfcEvent;
import ru.brarimex.security_manager.util.UserUtil;

public class CheckpointFragment extends MvpAppCompatFragment implements CheckpointView {

    /**
     * Moxy fills this field through CheckpointFragment$$PresentersBinder, which assigns it by
     * name, so it can't be private or renamed.
     */
    @InjectPresenter
    CheckpointPresenter mCheckpointPresenter;

    /**
     * The same component is used for inflating the layout and for the adapter's rows, so both
     * share one set of binding adapters.
     */
    DataBindingComponent dataBindingComponent = new FragmentDataBindingComponent(this);
    AutoClearedValue<FragmentCheckpointBinding> binding;
    private AutoClearedValue<CheckpointAdapter> adapter;

    private OnFragmentChangedListener mListener;


    public static CheckpointFragment newInstance() {
        return new CheckpointFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        FragmentCheckpointBinding dataBinding =
                DataBindingUtil.inflate(inflater,
                        R.layout.fragment_checkpoint, container, false,
                        dataBindingComponent);
        // After this point every view access goes through binding.get(). The delayed runnables in
        // onNfcEvent check it for null before use.
        binding = new AutoClearedValue<>(this, dataBinding);

        // The add button is visible only when UserUtil.getUserPositionManage() returns true. The
        // click listener below is attached either way, but a GONE button can't be tapped.
        if (UserUtil.getUserPositionManage()) {
            binding.get().fabAdd.setVisibility(View.VISIBLE);
        } else {
            binding.get().fabAdd.setVisibility(View.GONE);
        }

        // This opens CheckpointDetailActivity without a "checkpointId" extra.
        // navigateToCheckpointDetail does the same but passes one.
        binding.get().fabAdd.setOnClickListener(view -> startActivity(new Intent(getActivity(), CheckpointDetailActivity.class)));

        return dataBinding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // onAttach runs before this callback, so mListener is already set. 3 is the index this
        // screen reports to the host.
        mListener.onFragmentChanged(getResources().getString(R.string.title_checkpoint), 3);

        binding.get().swipeRefreshCheckpoint.setOnRefreshListener(() -> {
            mCheckpointPresenter.loadCheckpoints();
        });

        // The row click callback receives the checkpoint and its position, and only the checkpoint
        // is used.
        CheckpointAdapter adapter = new CheckpointAdapter(dataBindingComponent, (checkpoint, position) -> navigateToCheckpointDetail(checkpoint));
        binding.get().checkpointRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.get().checkpointRecyclerView.setAdapter(adapter);
        // The adapter exists only from here on. onResume and onNfcEvent call adapter.get() and
        // rely on this having run first.
        this.adapter = new AutoClearedValue<>(this, adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, including a return from CheckpointDetailActivity. The new list
        // arrives later through addCheckpoints; the notify call below only redraws the rows the
        // adapter already holds.
        mCheckpointPresenter.loadCheckpoints();
        adapter.get().notifyDataSetChanged();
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
     * With show true, the list is hidden and the spinner runs. With false, the list is shown and
     * the spinner stops.
     */
    private void toggleProgressVisibility(boolean show) {
        binding.get().checkpointRecyclerView.setVisibility(show ? View.GONE : View.VISIBLE);
        binding.get().swipeRefreshCheckpoint.setRefreshing(show);
    }

    @Override
    public void failedLoading(String message) {
        Snackbar snackbar = Snackbar.make(binding.get().getRoot(), message, Snackbar.LENGTH_SHORT);
        // The retry action reloads the whole list, just as a pull-to-refresh does.
        snackbar.setAction("Повторить", view -> mCheckpointPresenter.loadCheckpoints());
        snackbar.show();
    }

    @Override
    public void addCheckpoints(List<Checkpoint> checkpoints) {
        // null clears the adapter and stops the spinner but leaves the empty view and status text
        // as they were. An empty list shows viewEmpty and a non-empty one hides it. Both of those
        // set status to the current time as day.month.four-digit-year and hours:minutes:seconds.
        if (checkpoints == null) {
            adapter.get().replace(null);
            binding.get().swipeRefreshCheckpoint.setRefreshing(false);
        } else if (checkpoints.isEmpty()) {
            adapter.get().replace(checkpoints);
            binding.get().swipeRefreshCheckpoint.setRefreshing(false);
            binding.get().viewEmpty.setVisibility(View.VISIBLE);
            binding.get().status.setText(new SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.getDefault()).format(new Date()));
        } else {
            adapter.get().replace(checkpoints);
            binding.get().swipeRefreshCheckpoint.setRefreshing(false);
            binding.get().viewEmpty.setVisibility(View.GONE);
            binding.get().status.setText(new SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.getDefault()).format(new Date()));
        }
    }

    public void navigateToCheckpointDetail(Checkpoint checkpoint) {
        Intent intent = new Intent(getActivity(), CheckpointDetailActivity.class);
        // The detail activity must read the same "checkpointId" key. Its value is the checkpoint's
        // getSystemId().
        intent.putExtra("checkpointId", checkpoint.getSystemId());
        startActivity(intent);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // If the host doesn't implement the listener, the cast fails and is rethrown with a
            // message naming the context, so the fragment can't attach to such an activity.
            mListener = (OnFragmentChangedListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement OnFragmentChangedListener");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNfcEvent(NfcEvent event) {
        // getPositionFromCode returns -1 when no row matches the scanned code, and then the event
        // is ignored.
        final int position = adapter.get().getPositionFromCode(event.code);
        if (position != -1) {
            // The scroll comes first because findViewByPosition returns null for rows not yet laid
            // out. That is why the row is looked up only after a delay.
            binding.get().checkpointRecyclerView.getLayoutManager().scrollToPosition(position);
            // At 500 ms the row turns accent-coloured, and at 1500 ms it is reset to white, so the
            // highlight lasts about one second. Each runnable reads the binding again and returns
            // if the view is gone, and does nothing if the row is still off-screen.
            binding.get().checkpointRecyclerView.postDelayed(new Runnable() {
                                                                 @Override
                                                                 public void run() {
                                                                     FragmentCheckpointBinding currentBinding = binding.get();
                                                                     if (currentBinding == null) return;
                                                                     View row = currentBinding.checkpointRecyclerView.getLayoutManager().findViewByPosition(position);
                                                                     if (row != null) row.setBackgroundColor(getResources().getColor(R.color.colorAccent));
                                                                 }
                                                             }
                    , 500);
            binding.get().checkpointRecyclerView.postDelayed(new Runnable() {
                                                                 @Override
                                                                 public void run() {
                                                                     FragmentCheckpointBinding currentBinding = binding.get();
                                                                     if (currentBinding == null) return;
                                                                     View row = currentBinding.checkpointRecyclerView.getLayoutManager().findViewByPosition(position);
                                                                     if (row != null) row.setBackgroundColor(getResources().getColor(R.color.white));
                                                                 }
                                                             }
                    , 1500);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop limits NFC events to the time the
        // fragment is visible. ThreadMode.MAIN delivers them on the main thread, which the view
        // changes in onNfcEvent need.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
}
