/*
 * Lists parking places with the pass numbers of their renters, and adds a text filter,
 * pull-to-refresh and a dialog of renter contacts. onCreateView binds the views, asks
 * ParkingPlacePresenter for parking places and shows the spinner. The presenter answers through
 * successParkingPlaces and then successPasses; the second call joins the two lists by renter id
 * and hands the result to ParkingAdapter. Choosing a place asks the presenter for that place's
 * renters, which come back through successRenterUsers and are shown as a list dialog.
 */
package ru.brarimex.security_manager.ui.fragment;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.arellomobile.mvp.MvpAppCompatFragment;
import com.arellomobile.mvp.presenter.InjectPresenter;

import java.util.ArrayList;
import java.util.List;

import ru.brarimex.security_manager.R;
import ru.brarimex.security_manager.presentation.model.ParkingPlace;
import ru.brarimex.security_manager.presentation.model.Pass;
import ru.brarimex.security_manager.presentation.model.User;
import ru.brarimex.security_manager.presentation.presenter.ParkingPlacePresenter;
import ru.brarimex.security_manager.presentation.view.ParkingPlaceView;
import ru.brarimex.security_manager.ui.adapter.ParkingAdapter;
import ru.brarimex.security_manager.util.UiHelper;

public class ParkingFragment extends MvpAppCompatFragment implements ParkingPlaceView {

    /**
     * Set by successParkingPlaces and read when passes arrive; it stays null until then.
     */
    private List<ParkingPlace> parkingPlaces = null;
    private List<Pass> passes = null;
    private ParkingAdapter parkingAdapter;

    @InjectPresenter
    ParkingPlacePresenter mParkingPlacePresenter;

    @BindView(R.id.searchView)
    EditText mSearchView;
    @BindView(R.id.parking_view)
    RecyclerView mPassCarsView;
    @BindView(R.id.parking_swipe_refresh)
    SwipeRefreshLayout mSwipeRefreshView;

    public static ParkingFragment newInstance() {
        return new ParkingFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_parking, container, false);
        ButterKnife.bind(this, rootView);
        // Lets the user's rotation setting decide the orientation while this screen is shown.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);

        mParkingPlacePresenter.loadParkingPlace();
        // Hides the list and shows the spinner until successPasses or failedLoading turns them
        // back.
        toggleProgressVisibility(true);
        // A pull repeats the same load, and the spinner is cleared again in successPasses or
        // failedLoading.
        mSwipeRefreshView.setOnRefreshListener(() -> mParkingPlacePresenter.loadParkingPlace());
        mSearchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int
                    count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Filtering runs on every text change through ParkingAdapter's filter; an empty
                // field passes an empty query.
                if (mSearchView.getText().toString().isEmpty() == false) {
                    parkingAdapter.getFilter().filter(s);
                } else {
                    parkingAdapter.getFilter().filter("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        setupParkingAdapter();
        return rootView;
    }

    private void setupParkingAdapter() {
        // Selecting a place sends its id to loadRenterUsers; the answer arrives in
        // successRenterUsers.
        parkingAdapter = new ParkingAdapter(new ParkingAdapter.SelectRenterAction() {
            @Override
            public void onSelectRenterPlace(long objectPlaceId) {
                mParkingPlacePresenter.loadRenterUsers(objectPlaceId);
            }
        });
        mPassCarsView.setAdapter(parkingAdapter);
        // Tells RecyclerView that adapter changes do not change the view's own size, so it can
        // skip relayout of the container.
        mPassCarsView.setHasFixedSize(true);
    }

    /**
     * Joins places and passes on renter id: for each place, every pass whose renter has the same
     * id yields a new ParkingPlace carrying that pass number. A place with no renter or no
     * matching pass is left out, and a renter with two passes gives two rows. For example, place A
     * with renter 7, place B with no renter, and passes 7/X1, 7/X2 and 9/Y give the rows A–X1 and
     * A–X2. Both lists are iterated, so successParkingPlaces must have run first.
     */
    private void onionParkingPlacesWithPasses() {
        List<ParkingPlace> list = new ArrayList<>();
        for (ParkingPlace parkingPlace : parkingPlaces) {
            for (Pass pass : passes) {
                if (pass.getRenter() != null && parkingPlace.getRenter() != null && pass.getRenter().getId() == parkingPlace.getRenter().getId()) {
                    list.add(new ParkingPlace(parkingPlace.getId(), parkingPlace.getTitle(), parkingPlace.getRenter(), pass.getNumber()));
                }
            }
        }

        parkingAdapter.addAll(list);
    }

    /**
     * Passing true hides the list and shows the refresh spinner; passing false does the reverse.
     */
    private void toggleProgressVisibility(boolean status) {
        mPassCarsView.setVisibility(status ? View.GONE : View.VISIBLE);
        mSwipeRefreshView.setRefreshing(status);
    }

    @Override
    public void successPasses(List<Pass> successPasses) {
        toggleProgressVisibility(false);
        passes = successPasses;
        onionParkingPlacesWithPasses();
    }

    @Override
    public void successParkingPlaces(List<ParkingPlace> places) {
        // Only stores the list; nothing is shown until passes arrive and trigger the join.
        parkingPlaces = places;
    }

    @Override
    public void successRenterUsers(List<User> users) {
        // A null list shows no dialog.
        if (users != null) {
            // Each entry joins full name, phone and email with newlines, skipping any value that
            // is null or the literal "nan". If the name is skipped, the entry begins with a
            // newline; if all three are skipped, the entry is an empty string.
            String[] names = new String[users.size()];
            for (int i = 0; i < users.size(); i++) {
                names[i] = "";
                if (users.get(i).getFullName() != null && !users.get(i).getFullName().equals("nan")) {
                    names[i] += users.get(i).getFullName();
                }
                if (users.get(i).getPhoneNumber() != null && !users.get(i).getPhoneNumber().equals("nan")) {
                    names[i] += "\n" + users.get(i).getPhoneNumber();
                }
                if (users.get(i).getEmail() != null && !users.get(i).getEmail().equals("nan")) {
                    names[i] += "\n" + users.get(i).getEmail();
                }
            }
            UiHelper.getListItemsDialog(getContext(), names).show();
        }
    }

    @Override
    public void failedLoading(String message) {
        // Only stops the spinner and shows the list again; the message is not displayed.
        toggleProgressVisibility(false);
    }

}
