/*
 * Shows the list of people for the user's guarded object, reloaded from PeoplePresenter on resume,
 * on pull-to-refresh and when the shared socket reports people_add, people_delete or people_arrive
 * for that object. Socket listeners live from onCreate to onDestroy, while the bound views live
 * from onCreateView to onDestroyView, so view fields may only be used between those two. The
 * presenter reports back through the PeopleView methods, which toggle the spinner, show an error
 * dialog or pass the loaded list to the adapter with a time stamp. The search box filters the
 * adapter on every keystroke, and tapping a person calls visitorArrive.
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
import ru.brarimex.security_manager.presentation.model.Visitor;
import ru.brarimex.security_manager.presentation.presenter.people.PeoplePresenter;
import ru.brarimex.security_manager.presentation.presenter.people.PeopleVisitorsPresenter;
import ru.brarimex.security_manager.presentation.view.people.PeopleView;
import ru.brarimex.security_manager.ui.adapter.PeopleAllListAdapter;
import ru.brarimex.security_manager.ui.common.OnFragmentChangedListener;
import ru.brarimex.security_manager.util.UiHelper;
import ru.brarimex.security_manager.util.UserUtil;

public class PassPeopleAllListFragment extends MvpAppCompatFragment implements PeopleView {
    /**
     * Taken from SecurityManagerApp in onCreate; listeners are added there and removed in
     * onDestroy.
     */
    private Socket mSocket;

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
    private Unbinder mUnbinder;
    /**
     * Kept in a field so onDestroy can pass this exact instance to off; it only prints to standard
     * output.
     */
    private final Emitter.Listener mConnectListener = objects -> System.out.println("Ok");
    private OnFragmentChangedListener mListener;

    /**
     * Package-private so the presenter binder in this package can assign it; the MVP library fills
     * it, not this class.
     */
    @InjectPresenter
    PeoplePresenter mPeoplePresenter;

    PeopleAllListAdapter adapter;
    /**
     * Created with new in onCreateView instead of being injected, so it is not supplied through
     * the presenter binder like mPeoplePresenter.
     */
    PeopleVisitorsPresenter mPeopleVisitorsPresenter;

    public PassPeopleAllListFragment() {

    }

    public static PassPeopleAllListFragment newInstance() {
        return new PassPeopleAllListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pass_car_list, container, false);
        // The Unbinder is kept so onDestroyView can clear the bound view fields.
        mUnbinder = ButterKnife.bind(this, view);

        // In portrait layouts the title is hidden, though its text is still set below.
        if (getResources().getBoolean(R.bool.portrait))
            mTitleView.setVisibility(View.GONE);

        mTitleView.setText("Список");

        // Tapping a person in the list hands that item to the presenter's visitorArrive.
        adapter = new PeopleAllListAdapter((AppCompatActivity)getActivity(), people -> {
            mPeoplePresenter.visitorArrive(people);
        });

        // Pull-to-refresh reloads the same list that onResume loads.
        mSwipeRefreshView.setOnRefreshListener(() -> mPeoplePresenter.loadPass());

        mPassPeopleView.setAdapter(adapter);
        mPeopleVisitorsPresenter = new PeopleVisitorsPresenter();

        mSearchView.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every change, so each keystroke re-filters the adapter with the whole
                // current text; the before and after callbacks have nothing to do.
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

        // Both loads run on every resume; the visitors presenter already exists because
        // onCreateView runs before onResume.
        mPeoplePresenter.loadPass();
        mPeopleVisitorsPresenter.visitorRegisterPass();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mSocket = SecurityManagerApp.getSocket();
        // Listeners are all attached before connect is called at the end of this method.
        mSocket.on("connect", mConnectListener);

        // Socket callbacks arrive off the main thread, so the work is posted through
        // UiHelper.runOnUi. The first argument is read as a JSON object; only an event whose
        // guardedObject equals the user's object slug triggers a reload, and a missing key throws
        // JSONException, which is printed and skipped.
        mSocket.on("people_add", objects -> UiHelper.runOnUi(this, new Runnable() {
            @Override
            public void run() {
                JSONObject data = (JSONObject) objects[0];
                try {
                    if (data.getString("guardedObject").equals(UserUtil.getUserObjectSlug())){
                        mPeoplePresenter.loadPass();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }));

        // Same check as people_add: a deletion for this user's object reloads the whole list.
        mSocket.on("people_delete", objects -> UiHelper.runOnUi(this, new Runnable() {
            @Override
            public void run() {
                JSONObject data = (JSONObject) objects[0];
                try {
                    if (data.getString("guardedObject").equals(UserUtil.getUserObjectSlug())){
                        mPeoplePresenter.loadPass();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }));

        // Same filter again; an arrival on this object reloads the list so it shows the new state.
        mSocket.on("people_arrive", objects -> UiHelper.runOnUi(this, new Runnable() {
            @Override
            public void run() {
                JSONObject data = (JSONObject) objects[0];
                try {
                    if (data.getString("guardedObject").equals(UserUtil.getUserObjectSlug()) ){
                        mPeoplePresenter.loadPass();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }));

        mSocket.connect();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        String title = getResources().getString(R.string.title_people);
        // mListener is set in onAttach, which the fragment lifecycle runs before this callback.
        mListener.onFragmentChanged(title, 6);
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
     * Loading hides the list and turns the refresh spinner on; finishing does the reverse. For
     * example, startLoading gives list GONE and spinner on, and finishLoading gives list VISIBLE
     * and spinner off.
     */
    private void toggleProgressVisibility(boolean progressVisible) {
        mPassPeopleView.setVisibility(progressVisible ? View.GONE : View.VISIBLE);
        mSwipeRefreshView.setRefreshing(progressVisible);
    }

    @Override
    public void failedLoading(String error) {
        // Any earlier dialog is closed first so repeated failures leave only one dialog on screen.
        if (mErrorDialog != null) {
            mErrorDialog.dismiss();
        }
        // Pressing OK reports the acknowledgement to the presenter through onErrorCancel.
        mErrorDialog = new AlertDialog.Builder(getActivity())
                .setTitle(R.string.app_name)
                .setMessage(error)
                .setPositiveButton("OK", (dialog, which) -> mPeoplePresenter.onErrorCancel())
                .show();
    }

    @Override
    public void hideError() {
        if (mErrorDialog != null && mErrorDialog.isShowing()) {
            mErrorDialog.dismiss();
        }
    }

    @Override
    public void addVisitors(List<Visitor> visitorList) {
        // The status line shows the local time the list arrived, as day.month.year
        // hours:minutes:seconds in the device locale.
        SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.getDefault());
        String currentDateandTime = sdf.format(new Date());
        mStatusView.setText(currentDateandTime);

        adapter.addAll(visitorList);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The dialog belongs to the view's lifetime, so it is closed before the bound views are
        // released.
        if (mErrorDialog != null) {
            mErrorDialog.dismiss();
        }
        // After unbind the bound view fields are null, so nothing may touch them until
        // onCreateView runs again.
        mUnbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Disconnects, then removes listeners; off with only an event name drops every listener
        // for that event on this socket, not only the ones added here.
        mSocket.disconnect();
        mSocket.off("connect", mConnectListener);
        mSocket.off("people_add");
        mSocket.off("people_delete");
        mSocket.off("people_arrive");
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            // The host activity must implement OnFragmentChangedListener; otherwise the failed
            // cast is rethrown with a message naming the context.
            mListener = (OnFragmentChangedListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement OnFragmentChangedListener");
        }
    }
}
