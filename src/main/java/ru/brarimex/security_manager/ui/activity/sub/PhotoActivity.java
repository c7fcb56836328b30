package ru.brarimex.security_manager.ui.activity.sub;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import ru.brarimex.security_manager.R;
import ru.brarimex.security_manager.databinding.ActivityPhotoBinding;

/**
 * Takes a photo with the camera app into the app's pictures folder, shows it, and on OK returns
 * its absolute path as the "image" extra.
 */
public class PhotoActivity extends AppCompatActivity {
    private static final int REQUEST_TAKE_PHOTO = 1;
    private static final String PATH_KEY = "path";
    private static final String TAKEN_KEY = "taken";

    private ActivityPhotoBinding binding;
    private String mCurrentPhotoPath;
    private boolean taken = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_photo);
        binding.buttonCapture.setOnClickListener(view -> dispatchTakePictureIntent());
        binding.buttonRetake.setOnClickListener(view -> dispatchTakePictureIntent());
        binding.buttonOk.setOnClickListener(view -> {
            setResult(RESULT_OK, new Intent().putExtra("image", mCurrentPhotoPath));
            finish();
        });
        if (savedInstanceState == null) {
            showPhoto(false);
            dispatchTakePictureIntent();
        } else {
            mCurrentPhotoPath = savedInstanceState.getString(PATH_KEY);
            showPhoto(savedInstanceState.getBoolean(TAKEN_KEY));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(PATH_KEY, mCurrentPhotoPath);
        outState.putBoolean(TAKEN_KEY, taken);
    }

    private void showPhoto(boolean taken) {
        this.taken = taken;
        if (taken) {
            // A quarter of the camera's resolution is enough for the preview.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 4;
            binding.photoPreview.setImageBitmap(BitmapFactory.decodeFile(mCurrentPhotoPath, options));
        }
        binding.buttonCapture.setVisibility(taken ? View.GONE : View.VISIBLE);
        binding.buttonRetake.setVisibility(taken ? View.VISIBLE : View.GONE);
        binding.buttonOk.setVisibility(taken ? View.VISIBLE : View.GONE);
    }

    /**
     * The camera app writes into one file per screen; a retake overwrites it.
     */
    private void dispatchTakePictureIntent() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_TAKE_PHOTO);
            return;
        }
        try {
            if (mCurrentPhotoPath == null) {
                String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
                File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                mCurrentPhotoPath = File.createTempFile("JPEG_" + timeStamp + "_", ".jpg", storageDir).getAbsolutePath();
            }
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this,
                    "ru.brarimex.security_manager.fileprovider", new File(mCurrentPhotoPath)));
            takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivityForResult(takePictureIntent, REQUEST_TAKE_PHOTO);
        } catch (IOException | ActivityNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(this, "Не удалось запустить камеру", Toast.LENGTH_LONG).show();
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            dispatchTakePictureIntent();
        } else if (!taken) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_TAKE_PHOTO) return;
        if (resultCode == RESULT_OK) {
            showPhoto(true);
        } else if (!taken) {
            // Cancelled before any photo: nothing to return.
            new File(mCurrentPhotoPath).delete();
            finish();
        }
    }
}
