/*
 * Screen that runs one round: it shows the round header, the checkpoint list, a chronometer and a
 * start/stop button, and it answers the RoundDetailPresenter through the RoundDetailView
 * callbacks. NFC tags are caught by foreground dispatch while the screen is resumed and reach
 * handleIntent through onNewIntent. There the tag ID becomes a hex string that goes to the
 * presenter together with the passed count, the order flag and the step count. Steps arrive as
 * local broadcasts and are counted from a baseline that clearStepCount moves forward after each
 * submitted checkpoint. Field-set answers collect in three static parallel lists indexed by field
 * position. StepService is bound when the round is shown and unbound when it stops or the screen
 * is destroyed.
 */
package ru.brarimex.security_manager.ui.activity.sub;

import android.Manifest;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.MifareUltralight;
import android.os.Bundle;
import android.os.IBinder;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.NavUtils;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.arellomobile.mvp.MvpAppCompatActivity;
import com.arellomobile.mvp.presenter.InjectPresenter;
import com.github.dkharrat.nexusdialog.FormController;
import com.github.dkharrat.nexusdialog.MapFormModel;
import com.github.dkharrat.nexusdialog.controllers.FormSectionController;
import com.github.dkharrat.nexusdialog.controllers.ValueController;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import ru.brarimex.security_manager.R;
import ru.brarimex.security_manager.fieldset.Field;
import ru.brarimex.security_manager.fieldset.FieldSet;
import ru.brarimex.security_manager.fieldset.form.CardField;
import ru.brarimex.security_manager.fieldset.form.PhotoField;
import ru.brarimex.security_manager.presentation.model.Checkpoint;
import ru.brarimex.security_manager.presentation.model.CheckpointResult;
import ru.brarimex.security_manager.presentation.model.RoundResult;
import ru.brarimex.security_manager.presentation.model.RoundTemplate;
import ru.brarimex.security_manager.presentation.presenter.RoundDetailPresenter;
import ru.brarimex.security_manager.presentation.view.RoundDetailView;
import ru.brarimex.security_manager.ui.adapter.RoundCheckpointAdapter;
import ru.brarimex.security_manager.ui.service.StepService;
import ru.brarimex.security_manager.util.Base64;
import ru.brarimex.security_manager.util.NetworkUtil;
import ru.brarimex.security_manager.util.NfcEvent;
import ru.brarimex.security_manager.util.UiHelper;
import ru.brarimex.security_manager.util.UserUtil;

public class RoundDetailActivity extends MvpAppCompatActivity implements RoundDetailView {

    @InjectPresenter
    RoundDetailPresenter mRoundDetailPresenter;
    @BindView(R.id.timeBegin)
    TextView mTimeBeginView;
    @BindView(R.id.timeEnd)
    TextView mTimeEndView;
    @BindView(R.id.chronometer)
    Chronometer mChronometerView;
    @BindView(R.id.start)
    Button mStartView;
    @BindView(R.id.description)
    TextView mDescriptionView;
    @BindView(R.id.list)
    RecyclerView mListRoundView;
    @BindView(R.id.checkpoint_order)
    TextView checkpointOrder;

    @BindView(R.id.round_progress)
    ProgressBar mProgressRound;
    @BindView(R.id.checkpoint_count)
    TextView mCheckpointCount;
    @BindView(R.id.fab)
    FloatingActionButton fab;
    /**
     * Field-set dialog last built by fieldSet; showMissedField cancels it when the user chooses to
     * skip the point.
     */
    private AlertDialog alertDialog;
    /**
     * Photo button of the field whose PhotoActivity was launched last; onActivityResult restyles
     * it once a photo comes back.
     */
    private Button imgButton;
    /**
     * Request code for PhotoActivity started from a "file" field; onActivityResult tells it apart
     * from CUSTOM_CAMERA (222), the selfie taken before a round starts.
     */
    private static final int REQUEST_IMAGE_CAPTURE = 1;
    private static final int CUSTOM_CAMERA = 222;
    /**
     * Extra keys read in onCreate: round id as a long, the start flag, and whether checkpoints
     * must be passed in order.
     */
    private static final String ID_KEY = "roundId";
    private static final String ORDER_KEY = "order";
    private static final String START_KEY = "start";
    /**
     * Time-of-day format for the begin and end labels, for example 09:05:07.
     */
    private SimpleDateFormat simpleTime = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
    private StepService mService = null;

    /**
     * True only between onServiceConnected and an unbind or disconnect; stopRound and onDestroy
     * check it before calling unbindService.
     */
    private boolean mBound = false;
    private RoundCheckpointAdapter adapter;
    /**
     * Taken from the extras; it toggles the order label and is passed to the presenter on every
     * tag read.
     */
    private boolean requiredOrder = false;
    /**
     * oldSteps is the step total already used by earlier checkpoints, and numSteps is the count
     * since then. Example: a broadcast of 120 with oldSteps 0 gives numSteps 120. clearStepCount
     * then makes oldSteps 120 and numSteps 0, so a later broadcast of 150 gives numSteps 30.
     */
    private int oldSteps = 0;
    private int numSteps = 0;
    private StepReceiver myReceiver;
    /**
     * Recomputed by check from the checkpoint list and sent to the presenter with each tag read.
     */
    private int countPassCheckpoint = 0;
    /**
     * These three static lists are shared by every instance of this class and hold one slot per
     * field of the open field set, where the same index means the same field. results holds "1" or
     * "0" for a card, a photo path for a file field, or "" when unset. isFiles is true where
     * results holds a path. cardIds holds the field's card id, or 0 when the slot is unused.
     */
    private static List<String> results = new ArrayList<>();
    private static List<Boolean> isFiles = new ArrayList<>();

    private static List<Integer> cardIds = new ArrayList<>();
    /**
     * Remembered when the selfie dialog is shown, so the CUSTOM_CAMERA result can pass the same
     * template to setupRoundResult.
     */
    private RoundTemplate currentTemplate = null;

    private NfcAdapter mAdapter;
    /**
     * Foreground-dispatch setup; these are assigned only when the device has an NFC adapter.
     */
    private PendingIntent mPendingIntent;
    private IntentFilter[] mFilters;
    private String[][] mTechLists;
    private static final int REQUEST_TAKE_PHOTO = 1;

    private static final String TAG = "RoundDetailActivity";
    private FusedLocationProviderClient mFusedLocationClient;
    /**
     * Shown by startRoundBegin and closed by startRound once the round result exists.
     */
    private Dialog progressResultDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Lock the orientation depending on the screen type
        myReceiver = new StepReceiver();
        if (this.getResources().getBoolean(R.bool.portrait)) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        // One client serves both getGeoRoundResult and getGeoCheckpointResult.
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        setContentView(R.layout.fragment_round_detail);
        ButterKnife.bind(this);
        // The up arrow this enables is handled in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mAdapter = NfcAdapter.getDefaultAdapter(this);

        fab.setOnClickListener(view -> {
            startActivity(new Intent(view.getContext(), EventDetailActivity.class));
        });

        // A null adapter means no NFC hardware; the pending intent, filters and tech lists then
        // stay null, and onResume and onPause skip dispatch.
        if (mAdapter == null) {
            Toast.makeText(this, "Это устройство не поддерживает NFC", Toast.LENGTH_LONG).show();
        } else {
            // The pending intent targets this same activity with SINGLE_TOP, so a tag read while
            // the screen is on top reaches onNewIntent instead of starting another instance.
            mPendingIntent = PendingIntent.getActivity(this, 0,
                    new Intent(this, getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), 0);
            IntentFilter tech = new IntentFilter(NfcAdapter.ACTION_TECH_DISCOVERED);
            try {
                tech.addDataType("*/*");
            } catch (IntentFilter.MalformedMimeTypeException e) {
                throw new RuntimeException("fail", e);
            }
            mFilters = new IntentFilter[]{
                    tech,
            };
            // Only tags that expose MifareUltralight technology match the dispatch.
            mTechLists = new String[][]{new String[]{
                    MifareUltralight.class.getName()
            }};
            // Processes the launching intent too, so a tag that opened this activity is handled
            // like one read later.
            handleIntent(getIntent());
        }

        // Camera permission is requested up front with code 123, the same code the photo button
        // uses.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA}, 123);
        }

        // Without extras no adapter, header or round is set up.
        Bundle args = getIntent().getExtras();
        if (args != null) {
            long id = args.getLong(ID_KEY);
            boolean start = args.getBoolean(START_KEY);
            requiredOrder = args.getBoolean(ORDER_KEY);
            if (requiredOrder) {
                checkpointOrder.setVisibility(View.VISIBLE);
            } else {
                checkpointOrder.setVisibility(View.GONE);
            }
            // The adapter callback asks the presenter to sync a single checkpoint only while
            // online; offline it shows a toast instead.
            adapter = new RoundCheckpointAdapter(this, checkpoint -> {
                if (NetworkUtil.isOnline(this))
                    mRoundDetailPresenter.synchronizedSingleCheckpoint();
                else
                    Toast.makeText(this,
                            "Отсутствует соединение с интернетом. Исправьте это и повторите попытку!",
                            Toast.LENGTH_SHORT).show();
            });
            mListRoundView.setAdapter(adapter);

            // The header loads whatever the NFC state, but the round itself is set up only when
            // NFC exists and is enabled. When NFC is off, the user is sent to the NFC settings and
            // setupRound is not called during this onCreate.
            mRoundDetailPresenter.setupHeader(id);
            if (mAdapter != null) {
                if (!mAdapter.isEnabled()) {
                    Toast.makeText(this, "Включите NFC в настройках!", Toast.LENGTH_LONG).show();
                    startActivity(new Intent(Settings.ACTION_NFC_SETTINGS));
                } else {
                    mRoundDetailPresenter.setupRound(this, id, start);
                }

            }
        }
    }

    private void showAlertConfirmPhoto() {
        // The dialog cannot be dismissed; its one button opens AlcotesterActivity with round=true
        // under CUSTOM_CAMERA, and onActivityResult then reads the selfie path from UserUtil.
        AlertDialog.Builder aBuilder = new AlertDialog.Builder(this);
        aBuilder.setIcon(R.mipmap.ic_launcher);
        aBuilder.setTitle("Селфи!");
        aBuilder.setMessage("Для начала обхода сделайте селфи");
        aBuilder.setCancelable(false);
        aBuilder.setPositiveButton("Сделать", (dialog, id) -> {
            Intent intent = new Intent(this, AlcotesterActivity.class);
            intent.putExtra("round", true);
            startActivityForResult(intent, CUSTOM_CAMERA);
        });

        aBuilder.show();
    }

    @Override
    public void startPhotoMake(RoundTemplate template) {
        // The presenter-driven way into the same selfie dialog that coldStart opens from the
        // button.
        currentTemplate = template;
        showAlertConfirmPhoto();
    }

    @Override
    public void header(RoundTemplate roundTemplate) {
        getSupportActionBar().setTitle(roundTemplate.getName());
        mDescriptionView.setText(roundTemplate.getDescription());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home navigates up to the parent activity in the same task; other items go to the default
        // handling.
        switch (item.getItemId()) {
            case android.R.id.home:
                NavUtils.navigateUpFromSameTask(this);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void startRound(RoundResult roundResult) {
        try {
            // Elapsed time is taken from wall-clock time, but the chronometer counts on
            // elapsedRealtime, so its base is moved back by that amount. Example: a begin time 90
            // s ago gives base = elapsedRealtime() - 90000, and the display reads 01:30. A begin
            // time that is not in the past leaves the base unchanged.
            long elapsedMillis = (new Date().getTime()) - roundResult.getDateBegin().getTime();
            if (elapsedMillis > 0) {
                mChronometerView.setBase(SystemClock.elapsedRealtime() - elapsedMillis);
            }

            mChronometerView.start();
        } catch (Exception e) {
            // Any failure here, such as a missing begin date, is only logged; the labels below
            // still run.
            Log.d(TAG, "Chronometer Exception: " + e);
        }

        mTimeBeginView.setText(String.format("Начало: %s", simpleTime.format(roundResult.getDateBegin())));
        mStartView.setText("Завершить обход");
        mStartView.setBackgroundColor(getResources().getColor(R.color.red));
        mStartView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_stop_24dp, 0, 0, 0);

        // Stopping asks for confirmation with a reason field. "Yes" stores the reason on the
        // result and calls the presenter's stopRound; "No" only closes the dialog.
        mStartView.setOnClickListener(v -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(RoundDetailActivity.this);
            View view = getLayoutInflater().inflate(R.layout.dialog_round_stop, null);
            EditText reason = view.findViewById(R.id.reason);
            builder.setView(view);
            builder.setTitle("Завершение обхода")
                    .setMessage("Не все контрольные точки пройдены, продолжить?")
                    .setIcon(R.drawable.ic_error_24dp)
                    .setCancelable(true)
                    .setPositiveButton("Да", (dialog, id) -> {
                        roundResult.setEarlyEndedReason(reason.getText().toString());
                        mRoundDetailPresenter.stopRound(roundResult);
                    })
                    .setNegativeButton("Нет", (dialog, id) -> dialog.cancel());
            AlertDialog alert = builder.create();
            alert.show();
        });

        // Binding creates StepService if needed; mServiceConnection sets mBound once it connects.
        Intent serviceIntent = new Intent(this, StepService.class);
        bindService(serviceIntent, mServiceConnection, Context.BIND_AUTO_CREATE);

        // Closes the dialog opened by startRoundBegin if it is still visible.
        if (progressResultDialog != null) {
            if (progressResultDialog.isShowing()) {
                progressResultDialog.hide();
                progressResultDialog.cancel();
            }
        }

    }

    @Override
    public void coldStart(long id, RoundTemplate roundTemplate) {
        mStartView.setOnClickListener(v -> {
            Log.e("NFC", mAdapter.isEnabled() + "");
            if (mAdapter == null) {
                Toast.makeText(this, "Это устройство не поддерживает NFC", Toast.LENGTH_LONG).show();
            } else {
                Log.e("NFC", mAdapter.isEnabled() + "");
                if (!mAdapter.isEnabled()) {
                    startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
                } else {
                    if (NetworkUtil.isOnline(this)) {
                        if (roundTemplate.isStartImage()) {
                            currentTemplate = roundTemplate;
                            showAlertConfirmPhoto();
                        }
                        else
                            mRoundDetailPresenter.setupRoundResult(roundTemplate, null);
                    } else
                        Toast.makeText(this,
                                "Отсутствует соединение с интернетом. Исправьте это и повторите начало обхода!",
                                Toast.LENGTH_LONG).show();
                }
            }
        });
        Intent serviceIntent = new Intent(this, StepService.class);
        bindService(serviceIntent, mServiceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void getGeoRoundResult(boolean start) {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    0);
            if (start)
                mRoundDetailPresenter.setStartLocation(null);
            else
                mRoundDetailPresenter.setEndLocation(null);
            return;
        }
        mFusedLocationClient.getLastLocation()
                .addOnSuccessListener(this, location -> {
                    // Got last known location. In some rare situations this can be null.
                    if (location != null) {
                        // Logic to handle location object
                        if (start)
                            mRoundDetailPresenter.setStartLocation(location.getLatitude() + ", " + location.getLongitude());
                        else
                            mRoundDetailPresenter.setEndLocation(location.getLatitude() + ", " + location.getLongitude());
                    } else {
                        if (start)
                            mRoundDetailPresenter.setStartLocation(null);
                        else
                            mRoundDetailPresenter.setEndLocation(null);
                    }
                });
    }

    @Override
    public void getGeoCheckpointResult() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    0);
            mRoundDetailPresenter.setCheckpointLocation(null);
            return;
        }
        mFusedLocationClient.getLastLocation()
                .addOnSuccessListener(this, location -> {
                    // Got last known location. In some rare situations this can be null.
                    if (location != null) {
                        mRoundDetailPresenter.setCheckpointLocation(location.getLatitude() + ", " + location.getLongitude());
                    } else {
                        mRoundDetailPresenter.setCheckpointLocation(null);
                    }
                });
    }

    @Override
    public void stopRound(RoundResult roundResult) {
        mTimeEndView.setText(String.format("Конец: %s", simpleTime.format(roundResult.getDateFinish())));
        mChronometerView.stop();
        mStartView.setEnabled(false);
        mStartView.setBackgroundColor(getResources().getColor(R.color.grey));
        mStartView.setText("Обход завершен");

        if (mBound) {
            unbindService(mServiceConnection);
            mBound = false;
        }
    }

    @Override
    public void showCheckpointAndMoveToPosition(Checkpoint checkpoint, String message, Boolean isInOrder) {
        // The adapter maps the tag code to a list position, taking the order flag into account;
        // the list scrolls there and the checkpoint name plus the message is toasted.
        int position = adapter.getPositionFromCode(checkpoint.getCode(), isInOrder);
            mListRoundView.getLayoutManager().scrollToPosition(position);
            Toast.makeText(this, checkpoint.getName() + message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showNotOrderCheckpoint(String nextCheckpointName) {
        Toast.makeText(this, nextCheckpointName, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showCheckpoints(List<Checkpoint> checkpoints) {
        // The counter starts at "0 of N" and the progress bar maximum is set to the checkpoint
        // count.
        mCheckpointCount.setText(getResources().getString(R.string.checkpoint_count) + " 0 из " + String.valueOf(checkpoints.size()));
        mProgressRound.setMax(checkpoints.size());
        adapter.addAll(checkpoints);
    }

    @Override
    public void showMissedField(String fieldTitle) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.dialog_select, null);
        builder.setView(view);
        AlertDialog alert = builder.create();
        TextView msg = view.findViewById(R.id.msg);
        msg.setText("Не заполнено поле - " + fieldTitle + "\nПропустить точку?");
        view.findViewById(R.id.yes).setOnClickListener(yes -> {
            clearLists();
            alertDialog.cancel();
            alert.cancel();
        });
        view.findViewById(R.id.no).setOnClickListener(no -> {
            alert.cancel();
        });
        alert.show();
    }

    /**
     * True while the field-set dialog is open; handleIntent ignores tags while it is set.
     */
    private boolean windowIsShowing = false;

    /**
     * Creates size slots of "", false and 0, so slot i matches fieldSet.getFields().get(i),
     * inactive fields included.
     */
    public void initLists(int size) {
        clearLists();
        for (int i = 0; i < size; i++) {
            results.add("");
            isFiles.add(false);
            cardIds.add(0);
        }
    }

    /**
     * Besides the lists, this also forgets the pending photo field and the dialog-open flag.
     */
    public void clearLists() {
        results.clear();
        isFiles.clear();
        cardIds.clear();
        currentImageId = 0;
        windowIsShowing = false;
    }

    @Override
    public void fieldSet(FieldSet fieldSet, CheckpointResult result, Checkpoint checkpoint) {
        View view = getLayoutInflater().inflate(R.layout.fieldset_dialog_view, null);

        FormController formController = new FormController(this, new MapFormModel());
        FormSectionController formSectionController = new FormSectionController(this);
        List<FormSectionController> sections = new ArrayList<>();
        // Runs before the loop so that cardIds.set(i, ...) has a slot for every index.
        initLists(fieldSet.getFields().size());
        for (int i = 0; i < fieldSet.getFields().size(); i++) {
            Field field = fieldSet.getFields().get(i);
            // An inactive field is skipped but keeps its default slot, so later indexes stay
            // aligned.
            if (field.getActive() == false) {
                continue;
            }
            // Both elements are built for every field, but each type adds only one of them to the
            // form.
            CardField cardField = new CardField(this, field.getId().toString(), field.getTitle());
            PhotoField photoField = new PhotoField(this, field.getId().toString(), field.getTitle());
            Log.e("FIELD TYPE", field.getFieldType());
            switch (field.getFieldType()) {
                case "tinyint":
                    // Each listener finds its slot with cardIds.indexOf on its card id, rather
                    // than capturing i.
                    cardIds.set(i, cardField.getCARD_ID());
                    cardField.getOkButton().setOnClickListener(view1 -> {
                        cardField.getOkButton().setText("ОТМЕЧЕНО");
                        cardField.getOkButton().setBackground(getResources().getDrawable(R.drawable.shape_status_grey));
                        cardField.getOkButton().setEnabled(false);
                        cardField.getProblemButton().setText("ЕСТЬ ПРОБЛЕМЫ");
                        cardField.getProblemButton().setBackground(getResources().getDrawable(R.drawable.shape_status_orange));
                        // "OK" stores "1" and disables only itself, so the problem button can
                        // still override it with "0".
                        results.set(cardIds.indexOf(cardField.getCARD_ID()), "1");
                    });
                    cardField.getProblemButton().setOnClickListener(view1 -> {
                        cardField.getOkButton().setText("ВСЕ ХОРОШО");
                        cardField.getOkButton().setBackground(getResources().getDrawable(R.drawable.shape_status_grey));
                        cardField.getOkButton().setEnabled(false);
                        cardField.getProblemButton().setText("ОТМЕЧЕНО");
                        cardField.getProblemButton().setBackground(getResources().getDrawable(R.drawable.shape_status_grey));
                        cardField.getProblemButton().setEnabled(false);
                        // "Problem" stores "0", disables both buttons and opens
                        // EventDetailActivity with this checkpoint result's system id.
                        results.set(cardIds.indexOf(cardField.getCARD_ID()), "0");

                        Intent intent = new Intent(this, EventDetailActivity.class);
                        intent.putExtra("checkpointResultId", result.getSystemId());
                        startActivity(intent);
                    });
                    formSectionController.addElement(cardField);
                    break;
                case "file":
                    cardIds.set(i, photoField.getCARD_ID());
                    photoField.getPhotoButton().setOnClickListener(view1 -> {
                        int permissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
                        // Если нет разрешения, то запрашиваем его
                        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(this,
                                    new String[]{Manifest.permission.CAMERA}, 123);
                        } else {
                            // These two values tell onActivityResult which button to restyle and
                            // which slot receives the photo path.
                            imgButton = photoField.getPhotoButton();
                            currentImageId = photoField.getCARD_ID();
                            Intent intent = new Intent(this, PhotoActivity.class);
                            startActivityForResult(intent, REQUEST_IMAGE_CAPTURE);
                        }
                    });
                    formSectionController.addElement(photoField);
                    break;
                default:
                    // An unknown field type is shown as a read-only value and leaves its slot at
                    // the defaults.
                    formSectionController.addElement(new ValueController(this, field.getId().toString(), "Тип не поддерживается"));
                    sections.add(formSectionController);
                    break;
            }
        }
        // All elements sit in the one section controller built above.
        formController.addSection(formSectionController);
        formController.recreateViews((ViewGroup) view.findViewById(R.id.form_elements_container));
        // The positive button gets a null listener here; the real one is attached in the show
        // listener, so a tap does not auto-dismiss. The dialog closes only when checkFieldSet
        // returns true.
        alertDialog = new AlertDialog.Builder(this)
                .setView(view)
                .setTitle("Выполните")
                .setCancelable(false)
                .setPositiveButton("Отправить", null)
                .setNegativeButton("Отмена", (dialog, i) -> {
                    clearLists();
                    dialog.cancel();
                })
                .setOnCancelListener(dialogInterface -> {
                    clearLists();
                    windowIsShowing = false;
                })
                .create();
        alertDialog.setOnShowListener(dialogInterface -> {
            Button btn = ((AlertDialog) alertDialog).getButton(AlertDialog.BUTTON_POSITIVE);
            btn.setOnClickListener(view1 -> {
                // The step count since the last baseline is attached before the check.
                result.setStepCount(numSteps);
                boolean clear = mRoundDetailPresenter.checkFieldSet(fieldSet, result, formSectionController, results, isFiles);
                if (clear) {
                    // Moves the step baseline forward, so the next checkpoint's steps start from
                    // zero.
                    clearStepCount();
                    clearLists();
                    alertDialog.cancel();
                }
            });
        });
        // Set before show, so a tag read during display is already ignored.
        windowIsShowing = true;
        alertDialog.show();
    }

    @Override
    public void check(List<Checkpoint> checkpoints) {
        countPassCheckpoint = 0;
        for (Checkpoint c : checkpoints) {
            if (c.getSynchLocal() != false) {
                countPassCheckpoint++;
            }
        }
        mCheckpointCount.setText(getResources().getString(R.string.checkpoint_count) + " " + String.valueOf(countPassCheckpoint) + " из " + String.valueOf(checkpoints.size()));
        mProgressRound.setProgress(countPassCheckpoint);
        adapter.replaceAll(checkpoints);
    }

    @Override
    public void onNewIntent(Intent intent) {
        handleIntent(intent);
    }

    public void handleIntent(Intent intent) {
        // Only ACTION_TECH_DISCOVERED intents are handled. The tag is connected, its Ultralight
        // type is logged (1 Ultralight, 2 Ultralight C, -1 unknown), and the ID bytes from
        // EXTRA_ID become a hex string for the presenter.
        String action = intent.getAction();
        if (NfcAdapter.ACTION_TECH_DISCOVERED.equals(action)) {
            Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
            MifareUltralight ultralight = MifareUltralight.get(tag);
            try {
                ultralight.connect();
                if (ultralight.getType() == 1) {
                    Log.d("NFC", "type is ULTRALIGHT");
                }
                if (ultralight.getType() == 2) {
                    Log.d("NFC", "type is ULTRALIGHT_C");
                }
                if (ultralight.getType() == -1) {
                    Log.d("NFC", "type is UNKNOWN");
                }
                Base64 base64 = new Base64();
                byte[] id = intent.getByteArrayExtra(NfcAdapter.EXTRA_ID);
                String hexdump = base64.byteArrayToHexString(id);
                Log.d("NFC", hexdump);

                if (!windowIsShowing) {
                    mRoundDetailPresenter.getCode(new NfcEvent(hexdump), countPassCheckpoint, requiredOrder, numSteps);
                }
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(this, "Не удалось прочитать метку. Приложите её ещё раз.", Toast.LENGTH_SHORT).show();
            } finally {
                try {
                    ultralight.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAdapter != null)
            mAdapter.enableForegroundDispatch(this, mPendingIntent, mFilters, mTechLists);
        LocalBroadcastManager.getInstance(this).registerReceiver(myReceiver,
                new IntentFilter("com.google.android.gms.location.sample.locationupdatesforegroundservice.broadcast"));
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mAdapter != null)
            mAdapter.disableForegroundDispatch(this);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(myReceiver);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mBound) {
            // Unbind from the service.
            unbindService(mServiceConnection);
            mBound = false;
        }
    }

    @Override
    public void clearStepCount() {
        oldSteps += numSteps;
        numSteps = 0;
    }

    /**
     * Receives the running step total. A value of 0, which is also the default when the extra is
     * missing, is ignored. Otherwise numSteps becomes the total minus oldSteps.
     */
    private class StepReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Получаем значение широковещательного сообщения
            int data = intent.getIntExtra("com.google.android.gms.location.sample.locationupdatesforegroundservice.step", 0);
            if (data != 0) {
                numSteps = data - oldSteps;
            }
        }
    }

    private final ServiceConnection mServiceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The binder is cast to StepService.LocalBinder, so this connection is only for that
            // local service.
            StepService.LocalBinder binder = (StepService.LocalBinder) service;
            mService = binder.getService();
            mBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mService = null;
            mBound = false;
        }
    };

    /**
     * Path of the last photo returned by PhotoActivity.
     */
    private String mCurrentPhotoPath;
    /**
     * Card id of the file field waiting for a photo; 0 when none.
     */
    private int currentImageId = 0;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_IMAGE_CAPTURE && resultCode == RESULT_OK) {
            imgButton.setText("Фото сделано");
            imgButton.setBackgroundColor(getResources().getColor(R.color.colorAccent));
            imgButton.setTextColor(getResources().getColor(R.color.white));
            mCurrentPhotoPath = data.getStringExtra("image");
            results.set(cardIds.indexOf(currentImageId), mCurrentPhotoPath);
            isFiles.set(cardIds.indexOf(currentImageId), true);
        } else if (requestCode == CUSTOM_CAMERA && resultCode == RESULT_OK) {

            String newPath = UserUtil.getSelfImage();
            if (!newPath.isEmpty()) {
                UserUtil.setSelfImage("");
                mRoundDetailPresenter.setupRoundResult(currentTemplate, newPath);
            }
        }
    }

    @Override
    public void startRoundBegin() {
        progressResultDialog = UiHelper.getProgressDialog(this, "Идет создание обхода...");
        progressResultDialog.show();
    }
}
