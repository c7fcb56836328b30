/*
 * Runs the breath test screen. In test mode onResume starts and binds UsbService, whose handler
 * delivers serial text to mHandler; mHandler cuts it into lines for onReply, which keeps the
 * latest parsed number as mResult. The camera result is decoded, shown and encoded into
 * mEncodedImage, and the send button needs both values before it builds an Alcotest for the
 * presenter, whose startLoading, finishLoading and failedLoading callbacks drive the progress bar.
 * In round mode the USB work is skipped and the first good photo ends the screen with RESULT_OK.
 */
package ru.brarimex.security_manager.ui.activity.sub;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.Toast;

import com.arellomobile.mvp.MvpAppCompatActivity;
import com.arellomobile.mvp.presenter.InjectPresenter;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ru.brarimex.security_manager.R;
import ru.brarimex.security_manager.databinding.FragmentAlcotesterBinding;
import ru.brarimex.security_manager.presentation.model.Alcotest;
import ru.brarimex.security_manager.presentation.presenter.AlcotesterPresenter;
import ru.brarimex.security_manager.presentation.view.AlcotesterView;
import ru.brarimex.security_manager.ui.service.UsbService;
import ru.brarimex.security_manager.util.Base64;
import ru.brarimex.security_manager.util.UserUtil;
import ru.brarimex.security_manager.util.Utils;

/**
 * Breath test: the breathalyser on UsbService is started and answers with text lines, the first
 * decimal number in a line being the result in per mille; with a photo it is posted as an Alcotest.
 * With the "round" extra it only takes the start-of-round selfie, kept Base64 in UserUtil.
 */
public class AlcotesterActivity extends MvpAppCompatActivity implements AlcotesterView {

    /**
     * The only request code this screen uses, checked in onActivityResult.
     */
    private static final int REQUEST_TAKE_PHOTO = 1;
    /**
     * Needs digits on both sides of a dot or comma, so "0.15" and "0,15" match while a bare "0"
     * does not and is shown as plain text.
     */
    private static final Pattern RESULT_PATTERN = Pattern.compile("\\d+[.,]\\d+");

    @InjectPresenter
    AlcotesterPresenter mAlcotesterPresenter;

    private FragmentAlcotesterBinding binding;
    private boolean mRound;
    private UsbService usbService;
    /**
     * Holds received text not yet ended by a newline; the start button clears it.
     */
    private final StringBuilder mReply = new StringBuilder();
    /**
     * Null until a reading is parsed for the current test; the start button resets it so an
     * earlier reading cannot be sent with a new test.
     */
    private Float mResult;
    /**
     * A "file:" URI string, saved in the instance state so onActivityResult can still find the
     * photo after the activity is recreated.
     */
    private String mCurrentPhotoPath;
    private String mEncodedImage;

    /**
     * The text arrives in chunks; whole lines are read.
     */
    private final Handler mHandler = new Handler(msg -> {
        if (msg.what == UsbService.MESSAGE_FROM_SERIAL_PORT) {
            mReply.append((String) msg.obj);
            // Each pass hands one trimmed line to onReply and deletes it together with its
            // newline; chunks "0,1" then "2\n" give the single line "0,12", and text after the
            // last newline waits for the next chunk.
            for (int end; (end = mReply.indexOf("\n")) >= 0; mReply.delete(0, end + 1)) {
                onReply(mReply.substring(0, end).trim());
            }
        }
        // Returning true marks every message handled, including other types, which are simply
        // ignored.
        return true;
    });

    private final ServiceConnection usbConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            usbService = ((UsbService.UsbBinder) binder).getService();
            usbService.setHandler(mHandler, true);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            usbService = null;
        }
    };

    private final BroadcastReceiver mUsbReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Both registered actions show a toast: ACTION_NO_USB gives the not-connected text,
            // the disconnect action the disconnected one.
            Toast.makeText(context, UsbService.ACTION_NO_USB.equals(intent.getAction())
                    ? "Алкотестер не подключен" : "Алкотестер отключен", Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.fragment_alcotester);
        // Round mode is fixed by the launching intent and gates the USB work in onResume and
        // onPause.
        mRound = getIntent().getBooleanExtra("round", false);
        // Restored before any camera work so a capture that finishes after recreation still has
        // its file path.
        if (savedInstanceState != null) mCurrentPhotoPath = savedInstanceState.getString("photo_path");
        binding.photo.setImageResource(R.drawable.ic_photo_24dp);
        binding.cameraPreview.setOnClickListener(v -> dispatchTakePictureIntent());
        if (mRound) {
            setTitle("Селфи");
            binding.fioEdit.setVisibility(View.GONE);
            binding.alcoResult.setVisibility(View.GONE);
            binding.buttonStart.setVisibility(View.GONE);
            binding.buttonSend.setVisibility(View.GONE);
            // Opened only on first creation, so recreating the screen does not launch the camera a
            // second time.
            if (savedInstanceState == null) dispatchTakePictureIntent();
            return;
        }
        binding.buttonStart.setOnClickListener(v -> {
            // Clearing the old result and any partial line makes the next reading belong to this
            // test.
            mResult = null;
            mReply.setLength(0);
            binding.alcoResult.setText("Сделайте выдох в алкотестер");
            // Before the service is bound usbService is null, so only the prompt text changes and
            // no command goes out.
            if (usbService != null) usbService.write(Utils.generateCommandStart());
        });
        binding.buttonSend.setOnClickListener(v -> {
            // Both a parsed reading and an encoded photo are required; if either is missing the
            // form stays as it is.
            if (mResult == null || mEncodedImage == null) {
                Toast.makeText(this, "Пройдите тест и сделайте фото", Toast.LENGTH_SHORT).show();
                return;
            }
            String fio = binding.fioEdit.getText().toString().trim();
            // A blank name is sent as null rather than an empty string, and the test time is taken
            // when send is pressed.
            mAlcotesterPresenter.sendAlcotesterData(new Alcotest(fio.isEmpty() ? null : fio, mResult, new Date(), mEncodedImage));
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPause returns at the same check, so registering and binding here stay paired with
        // unregistering and unbinding there.
        if (mRound) return;
        IntentFilter filter = new IntentFilter(UsbService.ACTION_NO_USB);
        filter.addAction(UsbService.ACTION_USB_DISCONNECTED);
        registerReceiver(mUsbReceiver, filter);
        // The service is started explicitly only while its static flag is false, but bound either
        // way so replies reach mHandler.
        if (!UsbService.SERVICE_CONNECTED) startService(new Intent(this, UsbService.class));
        bindService(new Intent(this, UsbService.class), usbConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mRound) return;
        unregisterReceiver(mUsbReceiver);
        // The handler is detached before unbinding so no serial text reaches this activity while
        // paused.
        if (usbService != null) usbService.setHandler(null, true);
        unbindService(usbConnection);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("photo_path", mCurrentPhotoPath);
    }

    private void onReply(String line) {
        Matcher matcher = RESULT_PATTERN.matcher(line);
        if (matcher.find()) {
            // The comma becomes a dot because Float.valueOf accepts only a dot: "Result 0,25"
            // gives 0.25; only the first match in a line is used.
            mResult = Float.valueOf(matcher.group().replace(',', '.'));
            binding.alcoResult.setText("Результат: " + mResult + " промилле");
        } else if (!line.isEmpty()) {
            // Lines without a reading are shown as they are; empty lines leave the text unchanged.
            binding.alcoResult.setText(line);
        }
    }

    @Override
    public void startLoading() {
        binding.progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void finishLoading() {
        binding.progress.setVisibility(View.GONE);
        Toast.makeText(this, "Проба отправлена", Toast.LENGTH_SHORT).show();
        // Called after a successful send, so the screen closes; failedLoading keeps it open.
        finish();
    }

    @Override
    public void loadList(List<Alcotest> alcoTests) {
    }

    @Override
    public void failedLoading(String message) {
        binding.progress.setVisibility(View.GONE);
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    private void dispatchTakePictureIntent() {
        // Without camera permission the permission is requested on API 23 and up and this call
        // returns; a later tap on the preview starts the camera once it is granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= 23) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 123);
            }
            return;
        }
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (mRound) takePictureIntent.putExtra("android.intent.extras.CAMERA_FACING", 1);
        // If no app handles the capture intent, nothing happens.
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            try {
                // The file goes into the app's external Pictures folder with a timestamped prefix,
                // and the camera writes into it through the FileProvider URI.
                File image = File.createTempFile("JPEG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date()) + "_",
                        ".jpg", getExternalFilesDir(Environment.DIRECTORY_PICTURES));
                // The "file:" prefix lets Uri.parse in onActivityResult turn the path back into a
                // file URI.
                mCurrentPhotoPath = "file:" + image.getAbsolutePath();
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                        FileProvider.getUriForFile(this, "ru.brarimex.security_manager.fileprovider", image));
                startActivityForResult(takePictureIntent, REQUEST_TAKE_PHOTO);
            } catch (IOException | IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture leaves the earlier photo and mEncodedImage as they were.
        if (requestCode == REQUEST_TAKE_PHOTO && resultCode == RESULT_OK) {
            try {
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), Uri.parse(mCurrentPhotoPath));
                binding.photo.setImageBitmap(bitmap);
                mEncodedImage = new Base64().bitmapToBase64(bitmap);
                // In round mode the photo goes to UserUtil and the caller gets RESULT_OK; in test
                // mode the screen stays open for sending.
                if (mRound) {
                    UserUtil.setSelfImage(mEncodedImage);
                    setResult(RESULT_OK);
                    finish();
                }
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(this, "Не удалось загрузить фото", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
