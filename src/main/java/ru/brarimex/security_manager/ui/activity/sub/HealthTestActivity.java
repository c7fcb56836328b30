package ru.brarimex.security_manager.ui.activity.sub;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.arellomobile.mvp.MvpAppCompatActivity;
import com.arellomobile.mvp.presenter.InjectPresenter;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import ru.brarimex.security_manager.R;
import ru.brarimex.security_manager.presentation.model.bitrix.HealthTest;
import ru.brarimex.security_manager.presentation.presenter.HealthTestPresenter;
import ru.brarimex.security_manager.presentation.view.HealthTestView;
import ru.brarimex.security_manager.util.Base64;

/**
 * Health test: a photo of the employee goes to the Bitrix portal's folder, then its result element
 * is added.
 */
public class HealthTestActivity extends MvpAppCompatActivity implements HealthTestView {

    private static final int REQUEST_TAKE_PHOTO = 1;
    /**
     * The portal folder that receives the employees' photos.
     */
    private static final int HEALTH_FOLDER_ID = 1;

    @InjectPresenter
    HealthTestPresenter mHealthTestPresenter;

    private ImageView mPhotoView;
    private View mProgress;
    private String mCurrentPhotoPath;
    private String mEncodedImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            mCurrentPhotoPath = savedInstanceState.getString("current_photo_path");
        }
        setContentView(R.layout.activity_health_test);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        mPhotoView = (ImageView) findViewById(R.id.health_photo);
        mProgress = findViewById(R.id.progress);
        findViewById(R.id.button_take_photo).setOnClickListener(v -> dispatchTakePictureIntent());
        findViewById(R.id.button_send).setOnClickListener(v -> {
            if (mEncodedImage == null) {
                Toast.makeText(this, "Сделайте фото сотрудника", Toast.LENGTH_SHORT).show();
                return;
            }
            String fileName = "health_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date()) + ".jpg";
            mHealthTestPresenter.sendHealthData(new HealthTest(HEALTH_FOLDER_ID, fileName, mEncodedImage));
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("current_photo_path", mCurrentPhotoPath);
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    public void startLoading() {
        mProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void finishLoading() {
        mProgress.setVisibility(View.GONE);
        Toast.makeText(this, "Фото сотрудника отправлено", Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void failedLoading(String message) {
        mProgress.setVisibility(View.GONE);
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    private void dispatchTakePictureIntent() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= 23) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 123);
            }
            return;
        }
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            try {
                File image = File.createTempFile("JPEG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date()) + "_",
                        ".jpg", getExternalFilesDir(Environment.DIRECTORY_PICTURES));
                mCurrentPhotoPath = "file:" + image.getAbsolutePath();
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                        FileProvider.getUriForFile(this, "ru.brarimex.security_manager.fileprovider", image));
                startActivityForResult(takePictureIntent, REQUEST_TAKE_PHOTO);
            } catch (IOException | IllegalArgumentException e) {
                e.printStackTrace();
                Toast.makeText(this, "Не удалось открыть камеру", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_TAKE_PHOTO && resultCode == RESULT_OK) {
            try {
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), Uri.parse(mCurrentPhotoPath));
                mPhotoView.setImageBitmap(bitmap);
                mEncodedImage = new Base64().bitmapToBase64(bitmap);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
