/*
 * Shows the visitor log for the user's guarded object. PeopleVisitorsPresenter reloads it on
 * resume, on pull-to-refresh, on a people_arrive socket event for that object, and on an EventBus
 * UpdateEvent whose update flag is set. The socket listener lives from onCreate to onDestroy, and
 * the EventBus subscription from onStart to onStop. Results come back through the
 * PeopleVisitorsView methods, which toggle the spinner, show an error dialog or pass the records
 * to the adapter with a time stamp. A separately created PeoplePresenter also loads on resume and
 * receives the error dialog's OK press.
 */
package ru.brarimex.security_manager.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.arellomobile.mvp.MvpAppCompatFragment;
import com.arellomobile.mvp.presenter.InjectPresenter;

import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import ru.brarimex.security_manager.R;
import ru.brarimex.security_manager.app.SecurityManagerApp;
import ru.brarimex.security_manager.presentation.model.VisitorRegister;
import ru.brarimex.security_manager.presentation.presenter.people.PeoplePresenter;
import ru.brarimex.security_manager.presentation.presenter.people.PeopleVisitorsPresenter;
import ru.brarimex.security_manager.presentation.view.people.PeopleVisitorsView;
import ru.brarimex.security_manager.ui.adapter.PeopleListVisitorsAdapter;
import ru.brarimex.security_manager.ui.common.OnFragmentChangedListener;
import ru.brarimex.security_manager.util.UiHelper;
import ru.brarimex.security_manager.util.UserUtil;
import ru.brarimex.security_manager.util.eventbus.UpdateEvent;

public class PassPeopleListVisitorsViewFragment extends MvpAppCompatFragment implements PeopleVisitorsView {
    private Socket mSocket;
    /**
     * Kept in a field so onDestroy can remove exactly this listener; it only prints to standard
     * output.
     */
    private final Emitter.Listener mOnConnect = objects -> System.out.println("Ok");

    @BindView(R.id.title)
    TextView mTitleView;

    @BindView(R.id.status)
    TextView mStatusView;

    @BindView(R.id.pass_car_recycler_view)
    RecyclerView mPassPeopleView;

    @BindView(R.id.pass_car_swipe_refresh)
    SwipeRefreshLayout mSwipeRefreshView;

    @BindView(R.id.searchView)
    EditText mSearchView;

    private AlertDialog mErrorDialog;
    private OnFragmentChangedListener mListener;

    /**
     * Package-private so the presenter binder in this package can assign it.
     */
    @InjectPresenter
    PeopleVisitorsPresenter mPeopleVisitorsPresenter;

    PeopleListVisitorsAdapter adapter;
    /**
     * Created with new in onCreateView instead of being injected; it is called on resume and by
     * the error dialog's OK button.
     */
    PeoplePresenter mPeoplePresenter;

    public PassPeopleListVisitorsViewFragment() {

    }

    public static PassPeopleListVisitorsViewFragment newInstance() {
        return new PassPeopleListVisitorsViewFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pass_car_list, container, false);
        // The returned Unbinder is not kept, so this class never clears the bound view fields.
        ButterKnife.bind(this, view);

        if (getResources().getBoolean(R.bool.portrait))
            mTitleView.setVisibility(View.GONE);

        // In portrait the title is hidden, but its text is still set.
        mTitleView.setText("Журнал");

        // This adapter takes no click callback, so items can only be shown and filtered.
        adapter = new PeopleListVisitorsAdapter((AppCompatActivity)getActivity());

        // Pull-to-refresh reloads only the visitor register, not the PeoplePresenter list.
        mSwipeRefreshView.setOnRefreshListener(() -> mPeopleVisitorsPresenter.visitorRegisterPass());

        mPassPeopleView.setAdapter(adapter);
        mPeoplePresenter = new PeoplePresenter();

        mSearchView.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each text change re-filters the adapter with the whole current text.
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

        // mPeoplePresenter exists by now because onCreateView runs before onResume.
        mPeoplePresenter.loadPass();
        mPeopleVisitorsPresenter.visitorRegisterPass();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        String title = getResources().getString(R.string.title_people);
        // mListener comes from onAttach, which runs earlier in the lifecycle.
        mListener.onFragmentChanged(title, 6);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mSocket = SecurityManagerApp.getSocket();
        // Listeners are attached before connect is called at the end of this method.
        mSocket.on("connect", mOnConnect);

        // The work is posted through UiHelper.runOnUi. It reloads only when the event's
        // guardedObject equals the user's object slug; a missing key throws JSONException, which
        // is printed and ignored.
        mSocket.on("people_arrive", objects -> UiHelper.runOnUi(this, new Runnable() {
            @Override
            public void run() {
                JSONObject data = (JSONObject) objects[0];
                try {
                    if (data.getString("guardedObject").equals(UserUtil.getUserObjectSlug()) ){
                        mPeopleVisitorsPresenter.visitorRegisterPass();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }));

        mSocket.connect();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        mSocket.disconnect();
        // off with only the event name removes every people_arrive listener on this socket, not
        // just the one added here.
        mSocket.off("people_arrive");
        mSocket.off("connect", mOnConnect);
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
     * While loading, the list is hidden and the spinner is shown; afterwards the list comes back
     * and the spinner stops.
     */
    private void toggleProgressVisibility(boolean progressVisible) {
        mPassPeopleView.setVisibility(progressVisible ? View.GONE : View.VISIBLE);
        mSwipeRefreshView.setRefreshing(progressVisible);
    }

    @Override
    public void failedLoading(String error) {
        // An earlier dialog is closed first so repeated failures do not stack dialogs.
        if (mErrorDialog != null) {
            mErrorDialog.dismiss();
        }
        // The OK press goes to onErrorCancel on mPeoplePresenter, the separately created
        // presenter, not the injected one.
        mErrorDialog = new AlertDialog.Builder(getActivity())
                .setTitle(R.string.app_name)
                .setMessage(error)
                .setPositiveButton("OK", (dialog, which) -> mPeoplePresenter.onErrorCancel())
                .show();
    }

    /**
     * Does nothing if no dialog was shown yet or it is already closed.
     */
    @Override
    public void hideError() {
        if (mErrorDialog != null && mErrorDialog.isShowing()) {
            mErrorDialog.dismiss();
        }
    }

    @Override
    public void addVisitorRegisters(List<VisitorRegister> visitorRegisters) {
        // The status line shows the local time the records arrived, as day.month.year
        // hours:minutes:seconds in the device locale.
        SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.getDefault());
        String currentDateandTime = sdf.format(new Date());
        mStatusView.setText(currentDateandTime);

        adapter.addAll(visitorRegisters);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            // A host that does not implement OnFragmentChangedListener fails here with a message
            // naming the context.
            mListener = (OnFragmentChangedListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement OnFragmentChangedListener");
        }
    }

    /**
     * Delivered on the main thread, so presenter and view calls need no posting; an event whose
     * update is false is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpdateEvent event) {
        if (event.update) {
            mPeopleVisitorsPresenter.visitorRegisterPass();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only while the fragment is started, so UpdateEvents posted while it is
        // stopped do not reach it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
}
