/*
 * Shows the cars currently on the guarded object as a filterable list and records their
 * departures. CarRegisterPresenter loads the arrivals and reports back through the CarRegisterView
 * callbacks, while the socket events "car_arrive" and "car_depart" add or remove single entries
 * for the user's own object. Tapping an entry, or a plate read by ANPRActivity, opens a dialog
 * that sends a departure with an optional camera photo held in encodedImage. Arrivals that have a
 * time on object are broadcast to TimerService, which is bound or unbound to match, and the socket
 * listeners registered in onCreate are removed in onDestroy.
 */
package ru.brarimex.security_manager.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.os.Parcelable;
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
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.arellomobile.mvp.MvpAppCompatFragment;
import com.arellomobile.mvp.presenter.InjectPresenter;

import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import ru.brarimex.security_manager.R;
import ru.brarimex.security_manager.app.SecurityManagerApp;
import ru.brarimex.security_manager.presentation.model.ArrivalRegister;
import ru.brarimex.security_manager.presentation.presenter.cars.CarRegisterPresenter;
import ru.brarimex.security_manager.presentation.view.cars.CarRegisterView;
import ru.brarimex.security_manager.ui.activity.sub.ANPRActivity;
import ru.brarimex.security_manager.ui.adapter.RegisterAdapter;
import ru.brarimex.security_manager.ui.common.OnFragmentChangedListener;
import ru.brarimex.security_manager.ui.keyboard.CustomSearchKeyboard;
import ru.brarimex.security_manager.ui.service.TimerService;
import ru.brarimex.security_manager.util.Base64;
import ru.brarimex.security_manager.util.UiHelper;
import ru.brarimex.security_manager.util.UserUtil;

import static android.app.Activity.RESULT_OK;

public class PassCarListObjectFragment extends MvpAppCompatFragment implements CarRegisterView {

    /**
     * onActivityResult matches the camera result on this code before it reads the photo file.
     */
    private static final int REQUEST_TAKE_PHOTO = 1;

    @BindView(R.id.title)
    TextView mTitleView;

    @BindView(R.id.status)
    TextView mStatusView;

    @BindView(R.id.pass_car_recycler_view)
    RecyclerView mPassCarsView;

    @BindView(R.id.pass_car_swipe_refresh)
    SwipeRefreshLayout mSwipeRefreshView;

    @BindView(R.id.searchViewArrival)
    EditText mSearchView;

    @BindView(R.id.buttonPhotoCar)
    FloatingActionButton mButtonPhotoCar;

    @InjectPresenter
    CarRegisterPresenter mCarPresenter;

    CustomSearchKeyboard mCustomSearchKeyboard;
    private Socket mSocket;
    private RegisterAdapter adapter;

    /**
     * The last full list given to addCarRegister, which searchNumberCars scans. It stays null
     * until the first load arrives.
     */
    private List<ArrivalRegister> arrivalRegisters;

    private OnFragmentChangedListener mListener;
    private AlertDialog mErrorDialog;
    /**
     * Kept in a final field so onDestroy can remove this exact listener instance from the shared
     * socket.
     */
    private final Emitter.Listener mConnectListener = args -> System.out.println("Ok");
    /**
     * A "file:" URI string for the file made by createImageFile. onActivityResult parses it to
     * read the photo back.
     */
    private String mCurrentPhotoPath;
    /**
     * Base64 of the last photo taken. It is attached to the next departure and reset to null
     * whenever the dialog is cancelled.
     */
    private String encodedImage;
    /**
     * The photo button of the most recent dialog that required a photo. onActivityResult relabels
     * it once a photo is taken.
     */
    private Button addPhotoButton;
    /**
     * Built once in onCreate with the str_receiver action and reused for every "carsList"
     * broadcast.
     */
    private Intent intent;
    public static String str_receiver = "com.securitymanagerandroid.receiver";
    private TimerService mService = null;
    private boolean mBound = false;

    private static final int REQUEST_IMAGE_CAPTURE = 1;
    /**
     * Request code for ANPRActivity. Its "number" result extra is passed to searchNumberCars.
     */
    private static final int REQUEST_ARRIVAL_NUMBER = 888;

    public static PassCarListObjectFragment newInstance() {
        return new PassCarListObjectFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        // attachToRoot is false because the fragment's container attaches the returned view
        // itself.
        View view = inflater.inflate(R.layout.fragment_pass_car_list_arrivals, container, false);
        ButterKnife.bind(this, view);

        if (getResources().getBoolean(R.bool.portrait))
            mTitleView.setVisibility(View.GONE);

        mTitleView.setText("На объекте");
        // Each tapped register in the adapter opens the departure dialog for that register.
        adapter = new RegisterAdapter((ArrivalRegister arrivalRegister) -> {
            showPhotoDialog(arrivalRegister);
        });

        // Pull-to-refresh asks the presenter to reload, and the result comes back through
        // addCarRegister.
        mSwipeRefreshView.setOnRefreshListener(() -> mCarPresenter.loadArrivals());
        mPassCarsView.setAdapter(adapter);
        mPassCarsView.setHasFixedSize(true);
        mSearchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every edit re-filters the adapter with the current text, and an empty box sends
                // an explicit empty string.
                if (!mSearchView.getText().toString().isEmpty())
                    adapter.getFilter().filter(s);
                else
                    adapter.getFilter().filter("");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        return view;
    }

    private void showPhotoDialog(ArrivalRegister arrivalRegister) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());

        LayoutInflater inflater = getActivity().getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.number_dialog, null);
        // The dialog is created first and given its view afterwards, so the dialog's window can be
        // configured before show.
        AlertDialog dialog = dialogBuilder.create();
        dialog.setView(dialogView);
        // Keeps the keyboard hidden, since the number and brand fields below are read-only.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        EditText carNumber = dialogView.findViewById(R.id.carNumber);
        EditText carBrand = dialogView.findViewById(R.id.carBrand);
        CheckBox foreignRus = dialogView.findViewById(R.id.foreign_cb);
        foreignRus.setVisibility(View.GONE);

        // A null number or model is shown as an empty field, and both fields are disabled so they
        // only display data.
        carNumber.setText(arrivalRegister.getCarNumber() != null ? arrivalRegister.getCarNumber() : "");
        carNumber.setEnabled(false);

        carBrand.setText(arrivalRegister.getCarModel() != null ? arrivalRegister.getCarModel() : "");
        carBrand.setEnabled(false);

        Button buttonOk = dialogView.findViewById(R.id.okButton);
        Button buttonNo = dialogView.findViewById(R.id.noButton);

        buttonOk.setText("Выезд");
        buttonOk.setOnClickListener(view -> {
            // The departure sent is a new register carrying only arrivalRegister's id, the
            // comment, the optional photo and the recognition flag.
            ArrivalRegister newArrival = new ArrivalRegister<>();
            newArrival.setId(arrivalRegister.getId());
            newArrival.setComment("");
            // The photo is attached only if one was taken while this dialog was open, because
            // every cancel clears encodedImage.
            if (encodedImage != null)
                newArrival.setDepartureBase64image(encodedImage);

            // The flag is copied only when it is true, which searchNumberCars sets on a register
            // found by plate.
            if (arrivalRegister.getDepartureRecognition())
                newArrival.setDepartureRecognition(true);

            // Before the new departure is sent, every entry already stored through
            // UserUtil.getArrivals is sent again with its own register's id. The new one is then
            // stored and sent.
            if (UserUtil.getArrivals() != null) {
                for (ArrivalRegister arrivals : UserUtil.getArrivals()) {
                    mCarPresenter.carDepart(arrivals, arrivals.getId());
                }
            }
            UserUtil.addArrivals(newArrival);
            mCarPresenter.carDepart(newArrival, arrivalRegister.getId());
            // cancel() fires the cancel listener below, which clears encodedImage so the photo is
            // not reused for another car.
            dialog.cancel();
        });

        buttonNo.setOnClickListener(view -> {
            dialog.cancel();
        });

        // This listener covers every way the dialog closes through cancel: departure, the No
        // button and back.
        dialog.setOnCancelListener(dialog1 -> encodedImage = null);

        // The photo button appears only when the pass type demands a departure photo. This assumes
        // getCarPass() is non-null.
        if (arrivalRegister.getCarPass().getType() != null && arrivalRegister.getCarPass().getType().getDeparturePhotoRequired()) {
            addPhotoButton = dialogView.findViewById(R.id.img_button);
            addPhotoButton.setVisibility(View.VISIBLE);
            addPhotoButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Without camera permission a tap only asks for it on API 23 and above, so the
                    // user has to tap again after granting it. Below API 23 the tap does nothing.
                    if (ContextCompat.checkSelfPermission(view.getContext(), Manifest.permission.CAMERA)
                            != PackageManager.PERMISSION_GRANTED) {

                        if (Build.VERSION.SDK_INT >= 23) {
                            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, 123);
                        }
                    } else
                        dispatchTakePictureIntent();
                }
            });
        }

        dialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // All handlers are registered before connect() so that no early event is missed on the
        // app-wide socket.
        mSocket = SecurityManagerApp.getSocket();
        mSocket.on(Socket.EVENT_CONNECT, mConnectListener);

        intent = new Intent(str_receiver);

        // Each socket handler hands its work to UiHelper.runOnUi with this fragment. Events whose
        // guardedObject differs from the user's slug are ignored, and a malformed payload is only
        // logged. An arrival is fetched by id through the presenter, while a departure is removed
        // from the adapter directly.
        mSocket.on("car_arrive", (Object... args) ->
                UiHelper.runOnUi(this, () -> {
                    JSONObject object = (JSONObject) args[0];
                    try {
                        if (object.getString("guardedObject").equals(UserUtil.getUserObjectSlug())) {
                            mCarPresenter.singleArrivalRegister(object.getLong("id"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                })).on("car_depart", (Object... args) ->
                UiHelper.runOnUi(this, () -> {
                    JSONObject object = (JSONObject) args[0];
                    try {
                        if (object.getString("guardedObject").equals(UserUtil.getUserObjectSlug())) {
                            removeSingle(object.getLong("id"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }));

        // This first load runs in onCreate, before the view exists. The callbacks it leads to
        // touch views, so they depend on the presenter delivering them once the view is attached.
        mCarPresenter.loadArrivals();

        mSocket.connect();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // mListener is set in onAttach, so it is non-null here. The title and the number 5 are
        // passed on as they are.
        mListener.onFragmentChanged(getResources().getString(R.string.title_car), 5);

        // With permission granted, the button opens ANPRActivity, whose plate comes back under
        // REQUEST_ARRIVAL_NUMBER.
        mButtonPhotoCar.setOnClickListener(view -> {
            if (ContextCompat.checkSelfPermission(view.getContext(), Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {

                if (Build.VERSION.SDK_INT >= 23) {
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, 123);
                }
            } else {
                Intent DahuaActivityIntent = new Intent(getActivity(), ANPRActivity.class);
                startActivityForResult(DahuaActivityIntent, REQUEST_ARRIVAL_NUMBER);
            }
        });
    }

    /**
     * mBound becomes true as soon as bindService succeeds, before the asynchronous bind completes.
     * addCarRegister and onDestroy read it to decide whether to unbind.
     */
    private final ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName compName, IBinder service) {
            TimerService.LocalBinder binder = (TimerService.LocalBinder) service;
            mService = binder.getService();
            mBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            mService = null;
            mBound = false;
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();

        // off(event) with no listener removes every handler for that event, so this fragment's
        // lambdas stop receiving calls from the shared socket.
        mSocket.disconnect();
        mSocket.off("car_arrive");
        mSocket.off("car_depart");
        mSocket.off(Socket.EVENT_CONNECT, mConnectListener);

        // The service is unbound only when flagged, and the flag is reset so that a later check
        // does not unbind twice.
        if (mBound) {
            getActivity().unbindService(mServiceConnection);
            mBound = false;
        }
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
     * While loading, the list is hidden and the refresh spinner is shown, and the reverse happens
     * when loading ends.
     */
    private void toggleProgressVisibility(boolean show) {
        mPassCarsView.setVisibility(show ? View.GONE : View.VISIBLE);
        mSwipeRefreshView.setRefreshing(show);
    }

    @Override
    public void failedLoading(String error) {
        // Any earlier error dialog is dismissed first, so at most one is shown at a time. Its OK
        // button tells the presenter through onErrorCancel.
        adapter.getFilter().filter("");
        if (mErrorDialog != null) {
            mErrorDialog.dismiss();
        }
        mErrorDialog = new AlertDialog.Builder(getActivity())
                .setTitle(R.string.app_name)
                .setMessage(error)
                .setPositiveButton("OK", (dialogInterface, i) -> mCarPresenter.onErrorCancel()).show();
    }

    @Override
    public void hideError() {
        if (mErrorDialog != null && mErrorDialog.isShowing()) {
            // dismiss() releases the dialog window; a later failedLoading builds a new one.
            mErrorDialog.dismiss();
        }
    }

    @Override
    public void addSingleArrivalRegister(ArrivalRegister arrivalRegister) {
        // With an empty search box the filter is reset before adding. With a search typed, the
        // current filter is left as it is.
        if (mSearchView.getText().toString().isEmpty())
            adapter.getFilter().filter("");
        adapter.addSingle(arrivalRegister);
    }

    public void removeSingle(long id) {
        if (mSearchView.getText().toString().isEmpty())
            adapter.getFilter().filter("");
        adapter.removeSingle(id);
    }


    @Override
    public void addCarRegister(List<ArrivalRegister> arrivalRegisters) {

        // Only registers with a non-null time on object are collected to be timed.
        List<ArrivalRegister> carsTimersList = new ArrayList<>();
        for (ArrivalRegister register : arrivalRegisters) {
            if (register.getTimeOnObject() != null) {
                carsTimersList.add(register);
            }
        }

        // There are three cases. With timers and no binding, the fragment binds and broadcasts.
        // With no timers while bound, it unbinds. With timers while already bound, it only
        // broadcasts. For example, a load with 3 timed cars binds and sends 3, and a later load
        // with 0 unbinds.
        if (carsTimersList.size() > 0 && !mBound) {
            Intent serviceIntent = new Intent(getActivity(), TimerService.class);
            mBound = getActivity().bindService(serviceIntent, mServiceConnection, Context.BIND_AUTO_CREATE);
            // The cast succeeds because carsTimersList is created as an ArrayList, which
            // putParcelableArrayListExtra requires.
            intent.putParcelableArrayListExtra("carsList", (ArrayList<? extends Parcelable>) carsTimersList);
            getActivity().sendBroadcast(intent);
        } else if (carsTimersList.size() == 0 && mBound) {
            getActivity().unbindService(mServiceConnection);
            mBound = false;
        } else if (carsTimersList.size() > 0 && mBound) {
            intent.putParcelableArrayListExtra("carsList", (ArrayList<? extends Parcelable>) carsTimersList);
            getActivity().sendBroadcast(intent);
        }

        // The status line shows the local time of the last load in day.month.year
        // hours:minutes:seconds form.
        SimpleDateFormat format1 = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.getDefault());
        String date = format1.format(new Date());
        mStatusView.setText(date);
        this.arrivalRegisters = arrivalRegisters;
        adapter.addAll(arrivalRegisters);
        // The current search text is re-applied after addAll, so a fresh load keeps the user's
        // filter.
        adapter.getFilter().filter(mSearchView.getText());
    }


    @Override
    public void removeCarRegister(long id) {
        // setText("") fires the TextWatcher, which filters with an empty string before the entry
        // is removed.
        mSearchView.setText("");
        removeSingle(id);
    }



    //Получение изображения с камеры
    private void dispatchTakePictureIntent() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // When no app can handle the capture intent, nothing happens and no message is shown.
        if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                ex.printStackTrace();
                Toast.makeText(getActivity(), "Не удалось создать файл для фото", Toast.LENGTH_LONG).show();
            }

            if (photoFile != null) {
                try {
                    // The authority must match a FileProvider declared for the app. getUriForFile
                    // throws IllegalArgumentException for a file outside its configured paths, and
                    // that case is only logged here.
                    Uri photoURI = FileProvider.getUriForFile(getActivity(),
                            "ru.brarimex.security_manager.fileprovider",
                            photoFile);
                    Log.d("LOGD", "File was created, photoURI: " + photoURI.toString());
                    // With EXTRA_OUTPUT set, the camera writes the image into the file, so
                    // onActivityResult reads that file and not the result Intent.
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                    startActivityForResult(takePictureIntent, REQUEST_TAKE_PHOTO);

                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // createTempFile adds unique characters between the prefix and ".jpg", so two photos taken
        // in the same second still get separate files.
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        // The "file:" prefix lets Uri.parse turn the path back into a file URI in
        // onActivityResult.
        mCurrentPhotoPath = "file:" + image.getAbsolutePath();
        return image;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == REQUEST_TAKE_PHOTO && resultCode == RESULT_OK) {
            try {
                // The saved photo is decoded to a Bitmap and then Base64-encoded. On an
                // IOException, encodedImage and the button label are left unchanged.
                Bitmap imageBitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), Uri.parse(mCurrentPhotoPath));
                Base64 base = new Base64();
                encodedImage = base.bitmapToBase64(imageBitmap);
                addPhotoButton.setText("Фото сделано");
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (requestCode == REQUEST_ARRIVAL_NUMBER && resultCode == RESULT_OK) {
            String arrivalCarNumber = data.getStringExtra("number");
            // A result without a "number" extra is ignored.
            if (arrivalCarNumber != null) {
                searchNumberCars(arrivalCarNumber);
            }
        }
    }


    /**
     * The first five characters serve as a looser match when the full plate is not found. Input
     * shorter than five characters is used whole.
     */
    private void searchNumberCars(String strNumber) {

        ArrivalRegister similarRegister = null;
        // For example, "A123BC77" gives "A123B". The input is not upper-cased, but it is compared
        // with upper-cased stored numbers, and the first register in list order that matches
        // either string wins.
        String smallStrNumber = strNumber.length() >= 5 ? strNumber.substring(0, 5) : strNumber;
        if (arrivalRegisters == null || arrivalRegisters.size() == 0) {
            return;
        }

        for (int i = 0; i < arrivalRegisters.size(); i++) {
            if (arrivalRegisters.get(i).getCarNumber() == null)
                continue;
            String arrivalNumber = arrivalRegisters.get(i).getCarNumber().toUpperCase();
            if (arrivalNumber.contains(strNumber) || arrivalNumber.contains(smallStrNumber)) {
                similarRegister = arrivalRegisters.get(i);
                break;
            }
        }

        if (similarRegister != null) {
            // The flag is set on the stored register itself so that the dialog's departure button
            // copies it.
            similarRegister.setDepartureRecognition(true);
            showPhotoDialog(similarRegister);
        } else {
            showMessageNoSimilarPass();
        }
    }

    private void showMessageNoSimilarPass() {
        // getView() is the fragment's root view, which the Snackbar uses to find where to appear.
        Snackbar snackbar = Snackbar
                .make(getView(), "Транспорт не найден. Используйте поле поиска", Snackbar.LENGTH_LONG);

        snackbar.show();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host activity must implement OnFragmentChangedListener, or attaching fails with
            // a ClassCastException naming the context.
            mListener = (OnFragmentChangedListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement OnFragmentChangedListener");
        }
    }
}
