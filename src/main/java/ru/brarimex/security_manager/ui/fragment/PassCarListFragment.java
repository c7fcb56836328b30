/*
 * Shows the list of car passes for the user's guarded object and lets a guard register a car's
 * arrival. CarPresenter fills the list through addCars. Socket events "car_pass_add" and
 * "car_pass_delete" for the same guarded object add or remove single passes. A tapped list item, a
 * Pass posted on the EventBus, or a plate number returned by ANPRActivity opens showNumberDialog.
 * Its "Въезд" button checks the entered fields and calls carArrive with the pass and any photo
 * held in encodedImage. The categories, zones, renters and black cars the presenter delivers are
 * kept in fields that the dialog and the zone filter popup read later.
 */
package ru.brarimex.security_manager.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.arellomobile.mvp.MvpAppCompatFragment;
import com.arellomobile.mvp.presenter.InjectPresenter;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import ru.brarimex.security_manager.R;
import ru.brarimex.security_manager.app.SecurityManagerApp;
import ru.brarimex.security_manager.presentation.model.BlackCar;
import ru.brarimex.security_manager.presentation.model.CarCategory;
import ru.brarimex.security_manager.presentation.model.CarZone;
import ru.brarimex.security_manager.presentation.model.Pass;
import ru.brarimex.security_manager.presentation.model.Renter;
import ru.brarimex.security_manager.presentation.presenter.cars.CarPresenter;
import ru.brarimex.security_manager.presentation.view.cars.CarView;
import ru.brarimex.security_manager.ui.activity.sub.ANPRActivity;
import ru.brarimex.security_manager.ui.adapter.CarAdapter;
import ru.brarimex.security_manager.ui.common.OnFragmentChangedListener;
import ru.brarimex.security_manager.ui.keyboard.CustomSearchKeyboard;
import ru.brarimex.security_manager.util.Base64;
import ru.brarimex.security_manager.util.UiHelper;
import ru.brarimex.security_manager.util.UserUtil;
import ru.brarimex.security_manager.util.Utils;

public class PassCarListFragment extends MvpAppCompatFragment implements CarView, PopupMenu.OnMenuItemClickListener {

    private static final int REQUEST_IMAGE_CAPTURE = 1;
    /**
     * onActivityResult tests this code, so a camera result with request code 1 is read as a photo
     * for the arrival dialog.
     */
    private static final int REQUEST_TAKE_PHOTO = 1;

    private Socket mSocket;
    /**
     * Kept in a final field because onDestroy removes the listener by passing this same instance
     * to off.
     */
    private final Emitter.Listener mConnectListener = args -> System.out.println("Ok");

    @BindView(R.id.list)
    RecyclerView mPassCarsView;

    @BindView(R.id.swipe_view)
    SwipeRefreshLayout mSwipeRefreshView;

    @BindView(R.id.status)
    TextView mStatusView;

    @BindView(R.id.title)
    TextView mTitleView;

    @BindView(R.id.search_view)
    EditText mSearchView;

    @BindView(R.id.button_photo_car)
    FloatingActionButton mButtonPhotoCar;
    @BindView(R.id.custom_keyboard)
    CustomSearchKeyboard mCustomSearchKeyboard;

    @InjectPresenter
    CarPresenter mCarPresenter;

    private AlertDialog mErrorDialog;
    private OnFragmentChangedListener mListener;

    /**
     * Filtered by the search text. failedLoading, addSingleCar and deleteSingleCar reset the
     * filter to "" before changing the data.
     */
    CarAdapter adapter;

    private List<CarCategory> carCategories;
    private List<Renter> renters;
    private List<BlackCar> blackCarsList;
    /**
     * Popup item ids are positions in carZones.toArray(), and checkedFields uses the same
     * positions to remember which items are ticked. addCarZones sizes checkedFields to match a
     * non-empty set.
     */
    private HashSet<String> carZones;
    private boolean[] checkedFields;
    private PopupMenu popupMenu;

    /**
     * Stored as a "file:" URI string so that Uri.parse can read the photo back in
     * onActivityResult. It is saved in onSaveInstanceState so it survives the fragment being
     * recreated while the camera app is open.
     */
    private String mCurrentPhotoPath;
    /**
     * Base64 text of the last photo taken. It is sent with carArrive and set back to null whenever
     * the arrival dialog is cancelled, which also happens right after a successful arrival.
     */
    private String encodedImage;
    /**
     * The last full list from addCars. searchNumberCars scans it to match a recognised plate.
     */
    private List<Pass> cars;
    /**
     * Differs from the photo request code 1, so onActivityResult can tell a plate-recognition
     * result from a camera result.
     */
    private static final int REQUEST_CAR_NUMBER = 777;
    private Button addPhotoButton;

    public static PassCarListFragment newInstance() {
        PassCarListFragment fragment = new PassCarListFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_pass_car_list, container, false);
        ButterKnife.bind(this, view);

        mTitleView.setText("Список");

        // Tapping a pass in the list opens the arrival dialog for that pass.
        adapter = new CarAdapter(pass -> showNumberDialog(pass));

        // A pull-to-refresh reloads the whole pass list. startLoading and finishLoading then drive
        // the spinner shown during the load.
        mSwipeRefreshView.setOnRefreshListener(() -> mCarPresenter.loadPass());

        mPassCarsView.setAdapter(adapter);
        mPassCarsView.setHasFixedSize(true);

        mSearchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                // An empty search box filters with "", which the adapter's filter receives as an
                // empty query.
                if(!mSearchView.getText().toString().isEmpty()) {
                    adapter.getFilter().filter(cs);
                }else {
                    adapter.getFilter().filter("");
                }
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                          int arg3) { }

            @Override
            public void afterTextChanged(Editable arg0) { }
        });

        return view;
    }

    /**
     * Builds the arrival dialog for one pass. The zone, category and renter sections are made
     * visible only after their spinner has an adapter. The click handler later reads a spinner
     * only if its section is not GONE, so these two steps must stay paired.
     */
    private void showNumberDialog(Pass pass) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        LayoutInflater inflater = getActivity().getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.number_dialog, null);

        AlertDialog numberCarDialog = builder.create();

        numberCarDialog.setView(dialogView);
        // Keeps the keyboard closed when the dialog opens.
        numberCarDialog.getWindow().setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        EditText carNumber = (EditText) dialogView.findViewById(R.id.carNumber);
        EditText carBrand = (EditText) dialogView.findViewById(R.id.carBrand);
        TextView cars = (TextView) dialogView.findViewById(R.id.textCarCount);
        LinearLayout zoneLayout = (LinearLayout) dialogView.findViewById(R.id.viewZone);
        LinearLayout categoryLayout = (LinearLayout) dialogView.findViewById(R.id.viewCarCategory);
        LinearLayout carCount = (LinearLayout) dialogView.findViewById(R.id.viewCarCount);
        LinearLayout renterlayout = (LinearLayout) dialogView.findViewById(R.id.viewRenters);
        LinearLayout viewError = (LinearLayout) dialogView.findViewById(R.id.viewError);
        Spinner zoneSpinner = (Spinner) dialogView.findViewById(R.id.zoneSpinner);
        Spinner categorySpinner = (Spinner) dialogView.findViewById(R.id.carCategorySpinner);
        SearchableSpinner spinnerListOfRenters = (SearchableSpinner) dialogView.findViewById(R.id.rentersSpinner);
        spinnerListOfRenters.setTitle("Выберите пользователя");
        spinnerListOfRenters.setPositiveButton("OK");

        // The zone spinner has no placeholder entry, so spinner position i maps straight to
        // pass.getCarZones().get(i) when the button is pressed.
        if (pass.getCarZones() != null && pass.getCarZones().size() > 0) {
            List<String> spinnerArray = new ArrayList<>();
            for (CarZone carZone : pass.getCarZones()) {
                spinnerArray.add(carZone.getTitle());
            }
            ArrayAdapter<String> adapter = new ArrayAdapter<>(dialogView.getContext(), R.layout.spinner_item, spinnerArray);
            adapter.setDropDownViewResource(R.layout.spinner_item);
            zoneSpinner.setAdapter(adapter);
            zoneLayout.setVisibility(View.VISIBLE);
        }
        // Category spinner positions are used directly as carCategories indices, with no
        // placeholder entry. Every selected position, including 0, sets the pass category.
        if (pass.getType() != null && pass.getType().getUseCategory() != null) {
            if (carCategories != null && carCategories.size() > 0) {
                List<String> spinnerArray = new ArrayList<>();
                for (CarCategory carCategory : carCategories) {
                    spinnerArray.add(carCategory.getTitle());
                }
                ArrayAdapter<String> adapter = new ArrayAdapter<>(dialogView.getContext(), R.layout.spinner_item, spinnerArray);
                adapter.setDropDownViewResource(R.layout.spinner_item);
                categorySpinner.setAdapter(adapter);
                categoryLayout.setVisibility(View.VISIBLE);
            }
        }

        // Because && short-circuits, pass.getRenter() must be non-null whenever the user's object
        // contains "МАЗ-Паскер".
        if (UserUtil.getUserObject().contains("МАЗ-Паскер") && pass.getRenter().getName().equals("Промавтоматика")) {
            carCount.setVisibility(View.VISIBLE);
            cars.setText("Машин на территории - " + UserUtil.getCountProm());
        }
        carNumber.setText(pass.getNumber() != null ? pass.getNumber() : "");
        carBrand.setText(pass.getModel() != null ? pass.getModel() : "");
        CheckBox foreign = (CheckBox) dialogView.findViewById(R.id.foreign_cb);
        foreign.setChecked(false);
        // The foreign-plate checkbox changes only the hint text. The click handler does not check
        // the number format in either case.
        foreign.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if (isChecked) {
                carNumber.setHint("");
            } else {
                carNumber.setHint("X000XX00");
            }
        });
        Button okButton = (Button) dialogView.findViewById(R.id.okButton);
        Button noButton = (Button) dialogView.findViewById(R.id.noButton);
        okButton.setText("Въезд");
        // The listener gets the views themselves, not their values, so the handler reads the text
        // and spinner positions at the moment of the click.
        okButton.setOnClickListener(new NumberDialogClickListener(this, pass, numberCarDialog, carNumber, carBrand, viewError,
                zoneLayout, zoneSpinner, renterlayout, spinnerListOfRenters, categoryLayout, categorySpinner));
        noButton.setOnClickListener(view -> numberCarDialog.cancel());

        // Cancelling drops any photo taken, so it cannot be sent with the next car's arrival.
        numberCarDialog.setOnCancelListener(dialogInterface -> encodedImage = null);
        if (pass.getType() != null && pass.getType().getArrivalNoPass()) {
            if (renters != null && renters.size() > 0) {
                List<String> spinnerArray = new ArrayList<>();
                // The "Не выбрано" placeholder shifts every renter by one: spinner position 3
                // selects renters.get(2).
                spinnerArray.add("Не выбрано");
                for (Renter renter : renters) {
                    spinnerArray.add(renter.getName() + " " + renter.getBrend() + " (" + renter.getPlace() + ")");
                }
                ArrayAdapter<String> adapter = new ArrayAdapter<>(renterlayout.getContext(), R.layout.spinner_renter_item, spinnerArray);
                adapter.setDropDownViewResource(R.layout.spinner_renter_item);
                spinnerListOfRenters.setAdapter(adapter);
                renterlayout.setVisibility(View.VISIBLE);
            }
        }
        if (pass.getType() != null && pass.getType().getArrivalPhotoRequired()){
            addPhotoButton = (Button) dialogView.findViewById(R.id.img_button);
            addPhotoButton.setVisibility(View.VISIBLE);
            // Without camera permission, a tap only asks for it (API 23 and up) and returns. The
            // user must tap again after granting it to reach dispatchTakePictureIntent.
            addPhotoButton.setOnClickListener(v -> {
                if (ContextCompat.checkSelfPermission(v.getContext(), Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        ActivityCompat.requestPermissions(getActivity(),
                                new String[]{Manifest.permission.CAMERA},
                                123);
                    }
                    return;
                } else {
                    dispatchTakePictureIntent();
                }
            });
        }
        numberCarDialog.show();
    }

    /**
     * The "Въезд" button of the arrival dialog (NumberDialogClickListener hands on its click).
     */
    void _lambda$showNumberDialog$2$PassCarListFragment(Pass pass, AlertDialog numberCarDialog, EditText carNumber, EditText carBrand,
            LinearLayout viewError, LinearLayout zoneLayout, Spinner zoneSpinner, LinearLayout renterlayout,
            SearchableSpinner spinnerListOfRenters, LinearLayout categoryLayout, Spinner categorySpinner, View view) {
        // A one-time pass that already has at least one arrival, and whose begin and end dates
        // satisfy Utils.isOneDayDate, is refused with an error and the dialog closes.
        if (pass.getType() != null && pass.getType().getOneTime() && pass.getArrivalsCount() > 0 && Utils.isOneDayDate(pass.getDateBegin(), pass.getDateEnd())) {
            failedLoading("Этот автомобиль уже выполнял въезд - " + pass.getNumber());
            numberCarDialog.cancel();
        } else if (carNumber.getText().toString().length() == 0 || carBrand.getText().toString().length() == 0) {
            viewError.setVisibility(View.VISIBLE);
        } else {
            viewError.setVisibility(View.GONE);
            pass.setNumber(carNumber.getText().toString());
            pass.setModel(carBrand.getText().toString());
            // The pass is changed in place before it is sent, so the list item that was tapped now
            // carries the edited number, model, zone, renter and category.
            if (zoneLayout.getVisibility() != View.GONE) {
                pass.setSelectCarZone(pass.getCarZones().get(zoneSpinner.getSelectedItemPosition()));
            }
            if (renterlayout.getVisibility() != View.GONE) {
                if (spinnerListOfRenters.getSelectedItemPosition() != 0) {
                    // the first spinner entry is the "not selected" placeholder
                    pass.setRenter(renters.get(spinnerListOfRenters.getSelectedItemPosition() - 1));
                }
            }
            if (categoryLayout.getVisibility() != View.GONE) {
                // Any valid position is used as a direct index into carCategories, which is the
                // same list the spinner was built from in showNumberDialog.
                if (categorySpinner.getSelectedItemPosition() != Spinner.INVALID_POSITION) {
                    pass.setCarCategory(carCategories.get(categorySpinner.getSelectedItemPosition()));
                }
            }

            // encodedImage is null unless a photo was taken while this dialog was open.
            mCarPresenter.carArrive(pass, encodedImage);

            // Cancelling runs the dialog's cancel listener, which clears encodedImage after it has
            // been handed to the presenter.
            numberCarDialog.cancel();
        }
    }

    /**
     * Opens the arrival dialog for the first pass whose upper-cased number contains either the
     * recognised string or its first five characters. For example, "A123BC77" gives "A123B", which
     * matches a pass numbered "a123bc777". s must have at least five characters, or substring
     * throws. s itself is not upper-cased. If no passes are loaded, neither the dialog nor the
     * message is shown.
     */
    private void searchNumberCars(String s) {
        Pass car = null;
        String s5 = s.substring(0,5);
        if(cars != null && cars.size() != 0) {
            for (int i = 0; i < cars.size(); i++) {
                if (cars.get(i).getNumber() != null && (cars.get(i).getNumber().toUpperCase().contains(s) || cars.get(i).getNumber().toUpperCase().contains(s5))) {
                    car = cars.get(i);
                    break;
                }
            }

            if (car != null) {
                // Marks the pass as found by plate recognition before the dialog opens, so the
                // arrival sent later carries this flag.
                car.setArriveRecognition(true);
                showNumberDialog(car);
            } else {
                showMessageNoSimilarPass();
            }
        }
    }

    private void showMessageNoSimilarPass() {
        Snackbar.make(getView(), "Транспорт не найден. Используйте поле поиска", Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Clears the saved zone filter each time the fragment resumes, then reloads the zone,
        // category and black-car lists.
        UserUtil.setCarZone(null);
        mCarPresenter.loadCarZones();
        mCarPresenter.loadCarCategories();
        mCarPresenter.loadBlackCars();

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Restores the path of a photo that may still be in progress, so onActivityResult can find
        // the file after the fragment is recreated.
        if (savedInstanceState != null) {
            mCurrentPhotoPath = savedInstanceState.getString("currentPhotoPath");
        }

        mSocket = SecurityManagerApp.getSocket();
        mSocket.on(Socket.EVENT_CONNECT, mConnectListener);

        mCarPresenter.loadRenters();

        // Socket callbacks are moved to the UI thread. Events for other guarded objects are
        // ignored, and a malformed message is only logged.
        mSocket.on("car_pass_add", objects -> UiHelper.runOnUi(this, () -> {
            JSONObject message = (JSONObject) objects[0];
            try {
                if (message.getString("guardedObject").equals(UserUtil.getUserObjectSlug())) {
                    mCarPresenter.singleLoadPass(message.getLong("id"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }));
        mSocket.on("car_pass_delete", objects -> UiHelper.runOnUi(this, () -> {
            JSONObject message = (JSONObject) objects[0];
            try {
                if (message.getString("guardedObject").equals(UserUtil.getUserObjectSlug())) {
                    deleteSingleCar(message.getLong("id"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }));

        // The handlers are registered before connect, so events that arrive right after connecting
        // are not missed.
        mCarPresenter.loadPass();
        mSocket.connect();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.filter_action, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_filter) {
            // The filter item is consumed even when no zones are loaded yet; in that case it does
            // nothing.
            if (carZones != null && carZones.size() > 0) {
                showPopup(getActivity().findViewById(R.id.action_filter), carZones);
            }
            return true;
        }

        return false;
    }

    /**
     * Builds one checkable item per zone. Each item's id is its index i and its tick comes from
     * checkedFields[i], so checkedFields must be at least as long as carZones.
     */
    public void showPopup(View v, HashSet<String> carZones) {
        popupMenu = new PopupMenu(getActivity(), v);
        popupMenu.setOnMenuItemClickListener(this);
        MenuItem item;
        for (int i = 0; i < carZones.size(); i++) {
            item = popupMenu.getMenu().add(Menu.NONE, i, Menu.NONE, carZones.toArray()[i].toString());
            item.setCheckable(true);
            item.setChecked(checkedFields[i]);
        }
        popupMenu.show();
    }

    /**
     * item.isChecked() still holds the state from before this click, so a checked item is removed
     * from the saved zone set and an unchecked one is added. If the saved set is null or empty,
     * the clicked zone starts a new set. For example, unticking the only chosen zone leaves an
     * empty set, and the next click starts fresh. The pass list is reloaded after every change.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (UserUtil.getCarZone() != null && UserUtil.getCarZone().size() > 0) {
            Set<String> zones = UserUtil.getCarZone();
            if (!item.isChecked()) {
                zones.add(item.getTitle().toString());
                checkedFields[item.getItemId()] = true;

            } else {
                zones.remove(item.getTitle().toString());
                checkedFields[item.getItemId()] = false;

            }
            UserUtil.setCarZone(zones);
        } else {
            Set<String> zones = new HashSet<>();
            zones.add(item.getTitle().toString());

            checkedFields[item.getItemId()] = true;
            UserUtil.setCarZone(zones);
        }
        mCarPresenter.loadPass();
        return false;
    }

    /**
     * Disconnects and removes the handlers registered in onCreate, so a later instance does
     * not receive duplicate events.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        mSocket.disconnect();
        mSocket.off("car_pass_add");
        mSocket.off("car_pass_delete");
        mSocket.off(Socket.EVENT_CONNECT, mConnectListener);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the photo path so that onCreate can restore it.
        outState.putString("currentPhotoPath", mCurrentPhotoPath);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // mListener was set in onAttach, which runs before this method, so it is non-null here.
        mListener.onFragmentChanged(getResources().getString(R.string.title_car), 5);

        // Needs camera permission, like the photo button. The recognised plate comes back in
        // onActivityResult under REQUEST_CAR_NUMBER.
        mButtonPhotoCar.setOnClickListener(v -> {
            if (ContextCompat.checkSelfPermission(v.getContext(), Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    ActivityCompat.requestPermissions(getActivity(),
                            new String[]{Manifest.permission.CAMERA},
                            123);
                }
                return;
            } else {
                startActivityForResult(
                        new Intent(getActivity(), ANPRActivity.class), REQUEST_CAR_NUMBER
                );
            }
        });
    }

    @Override
    public void startLoading() {
        toggleProgressVisibility(true);
    }

    @Override
    public void finishLoading() {
        toggleProgressVisibility(false);
    }

    private void toggleProgressVisibility(boolean isProgressVisible) {
        // The list is hidden while loading and shown again when loading finishes.
        mPassCarsView.setVisibility(isProgressVisible ? View.GONE : View.VISIBLE);
        mSwipeRefreshView.setRefreshing(isProgressVisible);
    }

    @Override
    public void failedLoading(String errorMessage) {
        // Resets the list filter to "" while the search text stays in the box.
        adapter.getFilter().filter("");

        // Messages containing "409" or "418" are replaced with fixed Russian texts. Any other
        // message is shown as it is.
        if (errorMessage.contains("409")) {
            errorMessage = "Этот автомобиль уже на территории";
        } else if (errorMessage.contains("418")) {
            errorMessage = "Заявка на автомобиль не оплачена";
        }
        // Only one error dialog is kept. A new error dismisses the one already showing.
        if (mErrorDialog != null) {
            mErrorDialog.dismiss();
        }
        mErrorDialog = new AlertDialog.Builder(getActivity())
                .setTitle(R.string.app_name)
                .setMessage(errorMessage)
                .setPositiveButton("OK", (dialog, which) -> mCarPresenter.onErrorCancel())
                .show();
    }

    @Override
    public void hideError() {
        if (mErrorDialog != null && mErrorDialog.isShowing()) {
            mErrorDialog.dismiss();
        }
    }

    @Override
    public void addCars(List<Pass> cars) {
        this.cars = cars;
        // The status line shows the local time of the last full load.
        mStatusView.setText(new SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.getDefault()).format(new Date()));
        adapter.addAll(cars);
        // Reapplies the current search text to the new data, so an active search keeps working
        // after a refresh.
        adapter.getFilter().filter(mSearchView.getText());
    }

    @Override
    public void addBlackCars(List<BlackCar> blackCars) {
        this.blackCarsList = blackCars;
        adapter.addAllBlackCars(blackCars);
    }

    @Override
    public void addCarCategories(List<CarCategory> carCategories) {
        this.carCategories = carCategories;
    }

    @Override
    public void addCarZones(HashSet<String> carZones) {
        this.carZones = carZones;
        if (carZones != null && carZones.size() > 0) {
            // A new zone set gives a fresh all-false array, which clears the ticks in the popup.
            // An empty or null set leaves the previous array in place.
            checkedFields = new boolean[carZones.size()];
        }
    }

    @Override
    public void addRenters(List<Renter> renters) {
        this.renters = renters;
    }

    @Override
    public void addSingleCar(Pass car) {
        // The filter is reset only when the search box is empty, so an active search is not
        // cleared by a pass arriving over the socket.
        if(mSearchView.getText().toString().isEmpty()){
            adapter.getFilter().filter("");
        }
        adapter.addSingle(car);
    }

    @Override
    public void updateSingleCar(Pass pass) {
        // Setting the text to "" fires the TextWatcher, which resets the filter before the adapter
        // updates the pass.
        mSearchView.setText("");
        adapter.updateSingle(pass);
    }

    public void deleteSingleCar(long carId) {
        if(mSearchView.getText().toString().isEmpty()){
            adapter.getFilter().filter("");
        }
        adapter.removeSingle(carId);
    }

    /**
     * Starts the camera with a FileProvider URI for a new file. The authority string must match
     * the provider declared for the app. If no camera app exists, nothing happens. If the file
     * cannot be created, a message is shown.
     */
    private void dispatchTakePictureIntent() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                Toast.makeText(getActivity(), "Не удалось создать файл для фото", Toast.LENGTH_LONG).show();
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                Uri photoUri = null;
                try {
                    photoUri = FileProvider.getUriForFile(
                            getContext(),
                            "ru.brarimex.security_manager.fileprovider",
                            photoFile);

                    Log.d("LOGD", "File was created, photoURI: " + photoUri.toString());
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                    // The camera writes the full image to photoUri. onActivityResult reads it back
                    // from mCurrentPhotoPath, not from the result Intent.
                    startActivityForResult(takePictureIntent, REQUEST_TAKE_PHOTO);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        // createTempFile adds a unique part between this prefix and ".jpg", so two photos taken in
        // the same second still get different files.
        String imageFileName = "JPEG_" + timeStamp + "_";
        // The app's own external pictures folder, which must be covered by the FileProvider paths
        // for getUriForFile to accept the file.
        File storageDir = getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File imageFile = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        // Set before the camera starts, so the path is already known when the result comes back.
        mCurrentPhotoPath = "file:" + imageFile.getAbsolutePath();
        return imageFile;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Bitmap bitmap = null;
        // If decoding fails, encodedImage keeps its earlier value and only the stack trace is
        // printed.
        if (requestCode == REQUEST_TAKE_PHOTO && resultCode == Activity.RESULT_OK) {
            try {
                bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), Uri.parse(mCurrentPhotoPath));
                Base64 base64 = new Base64();
                encodedImage = base64.bitmapToBase64(bitmap);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if(requestCode == REQUEST_CAR_NUMBER && resultCode == Activity.RESULT_OK){
            // ANPRActivity returns the plate under the "number" extra. A null value is ignored.
            String carNumber = data.getStringExtra("number");
            if(carNumber != null){
                searchNumberCars(carNumber);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host activity must implement OnFragmentChangedListener. Otherwise attaching
            // fails with a ClassCastException that names the context.
            mListener = (OnFragmentChangedListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement OnFragmentChangedListener");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessagePass(Pass passCar) {
        if (passCar != null) {
            showNumberDialog(passCar);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration is paired with the unregister call in onStop, so only a started fragment
        // gets Pass events.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
}
