/*
 * Lists Bios records and lets the user photograph a face for one of them. Tapping a row checks
 * camera permission, remembers the row's id, creates a photo file and opens the camera writing
 * into a FileProvider URI. onActivityResult reads the photo back, base64-encodes it and passes a
 * Face with that id to the presenter; finishPostFace then reloads the list. The photo path and the
 * id are kept in saved state, because the fragment may be recreated while the camera app is open.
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
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.arellomobile.mvp.MvpAppCompatFragment;
import com.arellomobile.mvp.presenter.InjectPresenter;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import ru.brarimex.security_manager.R;
import ru.brarimex.security_manager.presentation.model.bitrix.Bios;
import ru.brarimex.security_manager.presentation.model.bitrix.Face;
import ru.brarimex.security_manager.presentation.presenter.FaceRecognitionPresenter;
import ru.brarimex.security_manager.presentation.view.FaceRecognitionView;
import ru.brarimex.security_manager.ui.adapter.FaceRecognitorAdapter;
import ru.brarimex.security_manager.ui.common.OnFragmentChangedListener;
import ru.brarimex.security_manager.util.Base64;

public class FaceRecognitionFragment extends MvpAppCompatFragment implements FaceRecognitionView {

    /**
     * onActivityResult compares against this code to pick out the camera result.
     */
    private static final int REQUEST_TAKE_PHOTO = 1;

    /**
     * Moxy fills this through FaceRecognitionFragment$$PresentersBinder by field name, so it must
     * stay non-private.
     */
    @InjectPresenter
    FaceRecognitionPresenter mFaceRecognitionPresenter;

    /**
     * ButterKnife fills these views in onCreateView, so they are null until then.
     */
    @BindView(R.id.swipe_refresh_face)
    SwipeRefreshLayout mSwipeRefreshView;
    @BindView(R.id.status)
    TextView mStatusView;
    @BindView(R.id.face_recognition_recycler_view)
    RecyclerView mRecyclerView;

    private FaceRecognitorAdapter adapter;

    private OnFragmentChangedListener mListener;

    /**
     * The path is stored with a "file:" prefix so that Uri.parse in onActivityResult yields a file
     * URI.
     */
    private String mCurrentPhotoPath;
    private String mEncodedImage;
    /**
     * Boxed Integer, null until a row is tapped. It is saved with putSerializable, which accepts
     * null, where putInt would not.
     */
    private Integer mCurrentBiosId;


    public static FaceRecognitionFragment newInstance() {
        return new FaceRecognitionFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restoring here, in onCreate, makes the path and the id available before onActivityResult
        // delivers a photo to a recreated fragment.
        if (savedInstanceState != null) {
            mCurrentPhotoPath = savedInstanceState.getString("current_photo_path");
            mCurrentBiosId = (Integer) savedInstanceState.getSerializable("current_bios_id");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("current_photo_path", mCurrentPhotoPath);
        outState.putSerializable("current_bios_id", mCurrentBiosId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        View view  = inflater.inflate(R.layout.fragment_face_recognition, container, false);
        // Binds the @BindView fields to the inflated view. onActivityCreated and every loading
        // callback use them afterwards.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mSwipeRefreshView.setOnRefreshListener(() -> {
            mFaceRecognitionPresenter.loadListBios();
        });

        // Without camera permission, the tap only requests it, through the activity with request
        // code 123 and only on API 23 or later, and the camera is not opened. With permission, the
        // row's id is stored before launching, so the result can be matched to it.
        FaceRecognitorAdapter adapter = new FaceRecognitorAdapter(getContext(), (bios, position) -> {
            if (ContextCompat.checkSelfPermission(getContext(),
                    Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                if (Build.VERSION.SDK_INT >= 23) {
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, 123);
                }
            } else {
                mCurrentBiosId = bios.getId();

                dispatchTakePictureIntent();
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(adapter);

        // Kept so addBios can fill this adapter when the presenter delivers records.
        this.adapter = adapter;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, which also follows the return from the camera app.
        mFaceRecognitionPresenter.loadListBios();
    }

    @Override
    public void startLoading() {
        toggleProgressVisibility(true);
    }

    @Override
    public void finishLoading() {
        toggleProgressVisibility(false);
    }

    private void toggleProgressVisibility(boolean show) {
        mRecyclerView.setVisibility(show ? View.GONE : View.VISIBLE);
        mSwipeRefreshView.setRefreshing(show);
    }

    @Override
    public void failedLoading(String message) {
        // getView() is the Snackbar's anchor, so this needs the fragment's view to exist.
        Snackbar snackbar = Snackbar.make(getView(), message, Snackbar.LENGTH_SHORT);
        snackbar.setAction("Повторить", view -> mFaceRecognitionPresenter.loadListBios());
        snackbar.show();
    }

    @Override
    public void addBios(List<Bios> bios) {
        // null and empty lists are both passed to addAll and both stop the spinner. Only the empty
        // and non-empty cases stamp status with the current time.
        if (bios == null) {
            adapter.addAll(null);
            mSwipeRefreshView.setRefreshing(false);
        } else if (bios.isEmpty()) {
            adapter.addAll(bios);
            mSwipeRefreshView.setRefreshing(false);
            mStatusView.setText(new SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.getDefault()).format(new Date()));
        } else {
            adapter.addAll(bios);
            mSwipeRefreshView.setRefreshing(false);
            mStatusView.setText(new SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.getDefault()).format(new Date()));
        }
    }

    @Override
    public void finishPostFace() {
        // Reloading after a post makes the list reflect the newly uploaded face.
        mFaceRecognitionPresenter.loadListBios();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            mListener = (OnFragmentChangedListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement OnFragmentChangedListener");
        }
    }


    /**
     * If no camera app resolves the intent, nothing happens. A failed file creation shows a
     * Snackbar. An IllegalArgumentException from FileProvider, thrown when the file lies outside
     * the provider's configured paths, is only printed, and the camera is not opened in either
     * failure case.
     */
    private void dispatchTakePictureIntent() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException e) {
                // Error occurred while creating the File
                Log.e("LOGD", "Image file could not be created", e);
                Snackbar.make(getView(), "Не удалось создать файл для фото", Snackbar.LENGTH_SHORT).show();
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                try {
                    // This authority string must match the FileProvider declared in the app
                    // manifest.
                    Uri photoURI = FileProvider.getUriForFile(getContext(), "ru.brarimex.security_manager.fileprovider", photoFile);

                    Log.d("LOGD", "File was created, photoURI: " + photoURI.toString());
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);

                    startActivityForResult(takePictureIntent, REQUEST_TAKE_PHOTO);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The prefix combines "JPEG_" with a timestamp to the second. createTempFile then adds random
     * digits before ".jpg", so two shots in the same second still get different files. If
     * getExternalFilesDir returns null, createTempFile falls back to the system temp directory.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES);

        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );
        // Remember the file: path to read the photo back in onActivityResult
        mCurrentPhotoPath = "file:" + image.getAbsolutePath();
        return image;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled capture or any other request code is ignored, and nothing is posted.
        if (requestCode == REQUEST_TAKE_PHOTO && resultCode == Activity.RESULT_OK) {
            try {
                // This decodes the full photo from the file the camera wrote. mCurrentPhotoPath
                // may have been restored in onCreate, and an IOException here is only printed,
                // with no post made.
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), Uri.parse(mCurrentPhotoPath));
                mEncodedImage = new Base64().bitmapToBase64(bitmap);

                // The id is the one stored when the row was tapped, so a recreated fragment
                // depends on it having been restored from saved state.
                mFaceRecognitionPresenter.postFace(new Face(mCurrentBiosId, mEncodedImage));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
