/*
 * Lists work passes for the user's guarded object and keeps the list current. The fragment is the
 * WorkView of a WorkPresenter. Loads are started on resume, by pull-to-refresh and by socket
 * events, and the presenter answers through startLoading, finishLoading, failedLoading and
 * addWork. Text in the search field filters the WorkAdapter. A tap on a pass and each completed
 * load both report a pass to the host activity through OnSendWorkPass.
 */
package ru.brarimex.security_manager.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.arellomobile.mvp.MvpAppCompatFragment;
import com.arellomobile.mvp.presenter.InjectPresenter;

import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import ru.brarimex.security_manager.R;
import ru.brarimex.security_manager.app.SecurityManagerApp;
import ru.brarimex.security_manager.presentation.model.WorkPass;
import ru.brarimex.security_manager.presentation.presenter.works.WorkPresenter;
import ru.brarimex.security_manager.presentation.view.works.WorkView;
import ru.brarimex.security_manager.ui.adapter.WorkAdapter;
import ru.brarimex.security_manager.ui.common.OnFragmentChangedListener;
import ru.brarimex.security_manager.ui.common.OnSendWorkPass;
import ru.brarimex.security_manager.util.UiHelper;
import ru.brarimex.security_manager.util.UserUtil;

public class PassWorkListFragment extends MvpAppCompatFragment implements WorkView {
    /**
     * Set by Moxy through PassWorkListFragment$$PresentersBinder, which writes this
     * package-visible field directly.
     */
    @InjectPresenter
    WorkPresenter mWorkPresenter;

    @BindView(R.id.title) TextView mTitleView;
    @BindView(R.id.status) TextView mStatusView;

    @BindView(R.id.pass_car_recycler_view) RecyclerView mPassWorkView;
    @BindView(R.id.pass_car_swipe_refresh) SwipeRefreshLayout mSwipeRefreshView;

    @BindView(R.id.searchView) EditText mSearchView;

    /**
     * Both callbacks come from the host context in onAttach. mCallbacks is used by adapter taps
     * and by addWork.
     */
    private OnFragmentChangedListener mListener;
    private OnSendWorkPass mCallbacks;
    /**
     * At most one error dialog is kept: failedLoading dismisses the previous one before it shows a
     * new one.
     */
    private AlertDialog mErrorDialog;

    WorkAdapter adapter;
    private Socket mSocket;
    private Unbinder mUnbinder;
    /**
     * Held as a field so that onDestroy can remove exactly this listener with off.
     */
    private final Emitter.Listener mOnConnect = args -> System.out.println("Ok");

    public static PassWorkListFragment newInstance() {
        return new PassWorkListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_pass_car_list, container, false);

        mUnbinder = ButterKnife.bind(this, view);

        // The title is hidden when the portrait boolean resource is true; its text is still set
        // for layouts where it is shown.
        if (getResources().getBoolean(R.bool.portrait)) {
            mTitleView.setVisibility(View.GONE);
        }
        mTitleView.setText("Список");

        // A tap sends the chosen pass with false, while addWork sends passes with true.
        adapter = new WorkAdapter(getContext(), pass -> mCallbacks.onSendPass(pass, false));

        // Pull-to-refresh reloads through the presenter, which then drives the spinner through
        // startLoading and finishLoading.
        mSwipeRefreshView.setOnRefreshListener(() -> mWorkPresenter.loadPass());

        mPassWorkView.setAdapter(adapter);

        mSearchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every text change, including clearing the field, passes the whole current text
                // to the adapter's Filter.
                adapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads each time the fragment returns to the foreground, so the list is refreshed after
        // navigating back.
        mWorkPresenter.loadPass();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The socket is shared through the app. Listeners added here are removed in
        // onDestroy.
        mSocket = SecurityManagerApp.getSocket();
        mSocket.on(Socket.EVENT_CONNECT, mOnConnect);

        // Socket callbacks arrive off the UI thread, so the work is posted to the activity's UI
        // thread. Events that arrive while the fragment has no activity are dropped.
        mSocket.on("work_pass_add", args -> UiHelper.runOnUi(this, new Runnable() {
            @Override
            public void run() {
                // The first event argument is cast to a JSON object carrying a guardedObject
                // string. Only events for the user's own object trigger a reload.
                JSONObject data = (JSONObject) args[0];

                try {
                    // If the guardedObject key is missing, JSONException is thrown; it is printed
                    // and the event is otherwise ignored.
                    if (data.getString("guardedObject").equals(UserUtil.getUserObjectSlug())) {
                        mWorkPresenter.loadPass();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }));

        // Handled like the add event: a matching delete reloads the full list instead of removing
        // a single row.
        mSocket.on("work_pass_delete", args -> UiHelper.runOnUi(this, new Runnable() {
            @Override
            public void run() {
                JSONObject data = (JSONObject) args[0];

                try {
                    if (data.getString("guardedObject").equals(UserUtil.getUserObjectSlug())) {
                        mWorkPresenter.loadPass();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }));
        // All listeners are registered before connecting, so they are in place for the connect
        // event and for the first pass events.
        mSocket.connect();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Keeps the soft keyboard hidden when the screen opens, even though the search field could
        // take focus.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // mListener is already set here, because onAttach runs before onActivityCreated. The title
        // string is passed together with the fixed value 7.
        mListener.onFragmentChanged(getResources().getString(R.string.title_work), 7);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the ButterKnife view fields when the view is torn down; the fragment and its
        // presenter can outlive the view.
        mUnbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mErrorDialog != null) {
            mErrorDialog.dismiss();
        }
        // Removes this fragment's listeners from the shared socket. off with only an event name
        // removes every listener registered for that event.
        mSocket.off(Socket.EVENT_CONNECT, mOnConnect);
        mSocket.disconnect();
        mSocket.off("work_pass_add");
        mSocket.off("work_pass_delete");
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
     * true hides the list and shows the refresh spinner; false shows the list and stops the
     * spinner. For example, startLoading gives GONE and refreshing true.
     */
    private void toggleProgressVisibility(boolean isStartLoadingSignal){
        mPassWorkView.setVisibility(isStartLoadingSignal ? View.GONE : View.VISIBLE);
        mSwipeRefreshView.setRefreshing(isStartLoadingSignal);
    }

    @Override
    public void failedLoading(String message) {
        if (mErrorDialog != null) {
            mErrorDialog.dismiss();
        }
        // Pressing OK reports the acknowledgement to the presenter through onErrorCancel.
        mErrorDialog = new AlertDialog.Builder(getActivity())
                .setTitle(R.string.app_name)
                .setMessage(message)
                .setPositiveButton("OK", (dialog, which) -> mWorkPresenter.onErrorCancel())
                .show();
    }

    @Override
    public void hideError() {
        if (mErrorDialog != null && mErrorDialog.isShowing()) {
            // dismiss() releases the dialog window. A later failedLoading builds and shows a new one.
            mErrorDialog.dismiss();
        }
    }

    @Override
    public void addWork(List<WorkPass> persons) {
        // Stamps the time of this load as day.month.year and 24-hour time with seconds, formatted
        // in the device locale.
        mStatusView.setText(new SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.getDefault()).format(new Date()));
        // Each load hands the full fetched list to the adapter.
        adapter.addAll(persons);
        // After each load the host receives the first pass, or null for an empty list, with true
        // instead of the false sent on a tap.
        if (persons.isEmpty()) {
            mCallbacks.onSendPass(null, true);
        } else {
            mCallbacks.onSendPass(persons.get(0), true);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement OnFragmentChangedListener fails here with a message
        // naming the host.
        try {
            mListener = (OnFragmentChangedListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement OnFragmentChangedListener");
        }

        // The host must also implement OnSendWorkPass; if it does not, this cast throws
        // ClassCastException without the custom message.
        mCallbacks = (OnSendWorkPass) context;
    }

}
