/*
 * Edits one checkpoint form. onCreate asks the presenter for the checkpoint named by the extra
 * and, on first creation only, copies its fields into the form; the geo button fills coordinates
 * from the last known location, the photo button gets a file path back from PhotoActivity, and NFC
 * foreground dispatch sends tags to onNewIntent. Save copies the form into the checkpoint,
 * creating one when there is none, encodes the photo and hands it to the presenter, whose
 * callbacks toggle progress, show errors or close the screen.
 */
package ru.brarimex.security_manager.ui.activity.sub;

import android.Manifest;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.arellomobile.mvp.MvpAppCompatActivity;
import com.arellomobile.mvp.presenter.InjectPresenter;
import com.google.android.gms.location.LocationServices;

import ru.brarimex.security_manager.R;
import ru.brarimex.security_manager.presentation.model.Checkpoint;
import ru.brarimex.security_manager.presentation.presenter.CheckpointDetailPresenter;
import ru.brarimex.security_manager.presentation.view.CheckpointDetailView;
import ru.brarimex.security_manager.util.Base64;

/**
 * Adds a checkpoint, or edits the one whose system id comes as the "checkpointId" extra. A tag
 * held to the phone fills the code with its UID.
 */
public class CheckpointDetailActivity extends MvpAppCompatActivity implements CheckpointDetailView {
    /**
     * Request code for PhotoActivity, checked in onActivityResult.
     */
    private static final int REQUEST_IMAGE_CAPTURE = 1;

    @InjectPresenter
    CheckpointDetailPresenter mCheckpointDetailPresenter;

    private EditText name;
    private EditText description;
    private EditText code;
    private EditText geo;
    private Button photoButton;
    private Button save;
    private ProgressBar progress;
    /**
     * Kept so hideError can close the dialog from the last failedSave.
     */
    private AlertDialog errorDialog;

    /**
     * Null for a new point until the first save creates it; later saves then update that same
     * object.
     */
    private Checkpoint checkpoint;
    /**
     * Path of the photo taken. It is encoded when saved and deleted once the checkpoint is saved.
     */
    private String imagePath;
    private NfcAdapter mAdapter;
    /**
     * Stays null when the device has no NFC adapter, and every NFC call checks mAdapter first.
     */
    private PendingIntent mPendingIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkpoint_detail);
        name = findViewById(R.id.name);
        description = findViewById(R.id.description);
        code = findViewById(R.id.code);
        geo = findViewById(R.id.geo);
        photoButton = findViewById(R.id.button_photo);
        save = findViewById(R.id.save);
        progress = findViewById(R.id.progress);
        if (savedInstanceState != null) {
            imagePath = savedInstanceState.getString("image");
            // The button label is restored too, since the photo path survives recreation.
            if (imagePath != null) photoButton.setText("Фото сделано");
        }

        if (getIntent().hasExtra("checkpointId")) {
            // The 0 default is not reached because the extra is checked first; if the presenter
            // returns null the screen acts as for a new point.
            checkpoint = mCheckpointDetailPresenter.getCheckpoint(getIntent().getLongExtra("checkpointId", 0));
        }
        if (checkpoint != null) {
            setTitle(checkpoint.getName());
            // After recreation the EditTexts restore their own text, so copying the checkpoint
            // only on first creation keeps the user's edits.
            if (savedInstanceState == null) {
                name.setText(checkpoint.getName());
                description.setText(checkpoint.getDescription());
                code.setText(checkpoint.getCode());
                geo.setText(checkpoint.getGeoCoordinates());
            }
        } else {
            setTitle("Новая точка");
        }

        findViewById(R.id.button_geo).setOnClickListener(view -> {
            // Permission is requested only when neither fine nor coarse location is granted; this
            // tap then ends and the user taps again.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 0);
                return;
            }
            LocationServices.getFusedLocationProviderClient(this).getLastLocation()
                    .addOnSuccessListener(this, location -> {
                        // getLastLocation can report null, for instance with no cached fix; then a
                        // toast appears and the field keeps its text.
                        if (location != null) {
                            // Written as "latitude, longitude", for example "55.75, 37.61".
                            geo.setText(location.getLatitude() + ", " + location.getLongitude());
                        } else {
                            Toast.makeText(this, "Местоположение не определено", Toast.LENGTH_SHORT).show();
                        }
                    });
        });
        photoButton.setOnClickListener(view ->
                startActivityForResult(new Intent(this, PhotoActivity.class), REQUEST_IMAGE_CAPTURE));
        save.setOnClickListener(view -> {
            if (checkpoint == null) {
                // Because the new object is stored in the field, a failed save followed by another
                // tap fills the same object again.
                checkpoint = new Checkpoint(null, null, null, null, null, null, null);
            }
            checkpoint.setName(name.getText().toString());
            checkpoint.setDescription(description.getText().toString());
            checkpoint.setCode(code.getText().toString());
            checkpoint.setGeoCoordinates(geo.getText().toString());
            // The photo is read and encoded only at save time; with no photo the image is set to
            // null.
            checkpoint.setBase64image(imagePath != null ? new Base64().base64ImageFromPath(imagePath) : null);
            mCheckpointDetailPresenter.saveCheckpoint(checkpoint);
        });

        mAdapter = NfcAdapter.getDefaultAdapter(this);
        if (mAdapter != null) {
            // The intent reopens this same activity with SINGLE_TOP, so a scanned tag arrives in
            // onNewIntent instead of starting a new screen.
            mPendingIntent = PendingIntent.getActivity(this, 0,
                    new Intent(this, getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), 0);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every tag comes here while this screen is in front (no filters).
        if (mAdapter != null) mAdapter.enableForegroundDispatch(this, mPendingIntent, null, null);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dispatch is turned off whenever the screen leaves the foreground and turned on again in
        // onResume.
        if (mAdapter != null) mAdapter.disableForegroundDispatch(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Intents with no tag id leave the code field unchanged.
        byte[] id = intent.getByteArrayExtra(NfcAdapter.EXTRA_ID);
        if (id != null) {
            code.setText(new Base64().byteArrayToHexString(id));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("image", imagePath);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE_CAPTURE && resultCode == RESULT_OK) {
            if (imagePath != null) {
                // The previous photo file is deleted when a new one replaces it, so the form keeps
                // at most one file.
                new Base64().removeImage(imagePath);
            }
            imagePath = data.getStringExtra("image");
            photoButton.setText("Фото сделано");
        }
    }

    @Override
    public void success() {
        if (imagePath != null) {
            // The file is removed only after the presenter reports success, so a failed save can
            // be retried with the same photo.
            new Base64().removeImage(imagePath);
        }
        Toast.makeText(this, "Точка сохранена", Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void startSave() {
        progress.setVisibility(View.VISIBLE);
        save.setEnabled(false);
    }

    @Override
    public void finishSave() {
        progress.setVisibility(View.GONE);
        save.setEnabled(true);
    }

    @Override
    public void failedSave(String message) {
        errorDialog = new AlertDialog.Builder(this)
                .setTitle(R.string.app_name)
                .setMessage(message)
                .setOnCancelListener(dialog -> mCheckpointDetailPresenter.onErrorCancel())
                .show();
    }

    @Override
    public void showFormError() {
        // Only the name field is marked; hideFormError clears the mark.
        name.setError("Введите название");
    }

    @Override
    public void hideFormError() {
        name.setError(null);
    }

    @Override
    public void hideError() {
        if (errorDialog != null) {
            errorDialog.dismiss();
            errorDialog = null;
        }
    }
}
