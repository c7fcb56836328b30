/*
 * Builds and sends an event report. The spinner starts empty and is filled by showEventTypes from
 * the presenter; each PhotoActivity result adds a file path to images, which survives recreation
 * in the saved state. Send waits for a selected type, then encodes every photo, reads the
 * checkpoint-result extra and passes title, comment, place and images to EventDetailPresenter,
 * whose callbacks toggle the button and progress, show errors, or delete the photo files and close
 * on success.
 */
package ru.brarimex.security_manager.ui.activity.sub;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.Toast;

import com.arellomobile.mvp.MvpAppCompatActivity;
import com.arellomobile.mvp.presenter.InjectPresenter;

import java.util.ArrayList;
import java.util.List;

import ru.brarimex.security_manager.R;
import ru.brarimex.security_manager.presentation.model.EventType;
import ru.brarimex.security_manager.presentation.presenter.EventDetailPresenter;
import ru.brarimex.security_manager.presentation.view.EventDetailView;
import ru.brarimex.security_manager.ui.adapter.SpinnerAdapter;
import ru.brarimex.security_manager.util.Base64;

/**
 * Reports an event: type, comment and photos. Opened from a checkpoint field's problem button it
 * gets the "checkpointResultId" extra, which is sent as the event's place (0 while that result
 * has not reached the server, and then no place is sent).
 */
public class EventDetailActivity extends MvpAppCompatActivity implements EventDetailView {
    /**
     * Request code for PhotoActivity, checked in onActivityResult.
     */
    private static final int REQUEST_IMAGE_CAPTURE = 1;

    @InjectPresenter
    EventDetailPresenter mEventDetailPresenter;

    private Spinner eventType;
    private SpinnerAdapter adapter;
    private EditText comment;
    private Button photoButton;
    private Button send;
    private ProgressBar progress;
    private AlertDialog errorDialog;
    /**
     * Paths of the photos taken. They are encoded when sent and deleted once the event is sent.
     */
    private final ArrayList<String> images = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_detail);
        setTitle("Новое событие");
        eventType = findViewById(R.id.event_type);
        comment = findViewById(R.id.comment);
        photoButton = findViewById(R.id.button_photo);
        send = findViewById(R.id.send);
        progress = findViewById(R.id.progress);

        adapter = new SpinnerAdapter(this, new ArrayList<EventType>());
        eventType.setAdapter(adapter);

        if (savedInstanceState != null) {
            // The field starts empty on each creation, so the restored paths are its whole
            // content; the label then shows their count.
            images.addAll(savedInstanceState.getStringArrayList("images"));
            showPhotoCount();
        }

        photoButton.setOnClickListener(view ->
                startActivityForResult(new Intent(this, PhotoActivity.class), REQUEST_IMAGE_CAPTURE));
        send.setOnClickListener(view -> {
            // The adapter holds EventType objects although it is typed for String.
            EventType type = (EventType) eventType.getSelectedItem();
            // Null while the types have not loaded or the list is empty, and then nothing is sent.
            if (type == null) {
                return;
            }
            Base64 base64 = new Base64();
            // One encoded string per path in capture order; with no photos an empty array is sent.
            String[] encoded = new String[images.size()];
            for (int i = 0; i < encoded.length; i++) {
                encoded[i] = base64.base64ImageFromPath(images.get(i));
            }
            long checkpointResultId = getIntent().getLongExtra("checkpointResultId", 0);
            mEventDetailPresenter.sendEvent(type.getTitle(), comment.getText().toString(),
                    checkpointResultId != 0 ? String.valueOf(checkpointResultId) : null, encoded);
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putStringArrayList("images", images);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE_CAPTURE && resultCode == RESULT_OK) {
            // Each photo is appended; the list only grows until success deletes the files.
            images.add(data.getStringExtra("image"));
            showPhotoCount();
        }
    }

    private void showPhotoCount() {
        // After two photos, for example, the label ends with "(2)".
        photoButton.setText("Сделать фото (" + images.size() + ")");
    }

    @Override
    public void showEventTypes(List<EventType> eventTypes) {
        // The adapter's content is replaced and the spinner is told to redraw.
        adapter.setContent(eventTypes);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void success() {
        Base64 base64 = new Base64();
        // Files are deleted only after the presenter reports success, so a failed send keeps them
        // for a retry.
        for (String path : images) {
            base64.removeImage(path);
        }
        Toast.makeText(this, "Событие отправлено", Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void startSave() {
        progress.setVisibility(View.VISIBLE);
        send.setEnabled(false);
    }

    @Override
    public void finishSave() {
        progress.setVisibility(View.GONE);
        send.setEnabled(true);
    }

    @Override
    public void failedSave(String message) {
        // Stored so hideError can close it; cancelling it reports to the presenter through
        // onErrorCancel.
        errorDialog = new AlertDialog.Builder(this)
                .setTitle(R.string.app_name)
                .setMessage(message)
                .setOnCancelListener(dialog -> mEventDetailPresenter.onErrorCancel())
                .show();
    }

    @Override
    public void hideError() {
        if (errorDialog != null) {
            errorDialog.dismiss();
            errorDialog = null;
        }
    }
}
