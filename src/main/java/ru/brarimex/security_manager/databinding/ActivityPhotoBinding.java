/*
 * Typed view holder for the activity_photo layout. It exposes the capture button, the OK and
 * retake buttons, the camera preview frame and the photo image as final fields. Its static inflate
 * and bind overloads all pass that layout id to the data binding runtime and cast the result to
 * this type. The overloads without a component argument pass the default component from
 * DataBindingUtil. A subclass chosen for the layout supplies the actual views through the
 * protected constructor.
 */
package ru.brarimex.security_manager.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public abstract class ActivityPhotoBinding extends android.databinding.ViewDataBinding {

    @NonNull
    public final android.support.design.widget.FloatingActionButton buttonCapture;

    @NonNull
    public final android.widget.Button buttonOk;

    @NonNull
    public final android.widget.Button buttonRetake;

    @NonNull
    public final android.widget.FrameLayout cameraPreview;

    @NonNull
    public final android.widget.ImageView photoPreview;

    /**
     * The view parameters arrive in alphabetical field order. Each subclass must map its own slot
     * numbers onto this order.
     */
    protected ActivityPhotoBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , android.support.design.widget.FloatingActionButton buttonCapture
        , android.widget.Button buttonOk
        , android.widget.Button buttonRetake
        , android.widget.FrameLayout cameraPreview
        , android.widget.ImageView photoPreview
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonCapture = buttonCapture;
        this.buttonOk = buttonOk;
        this.buttonRetake = buttonRetake;
        this.cameraPreview = cameraPreview;
        this.photoPreview = photoPreview;
    }
    @NonNull
    public static ActivityPhotoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Passes the app-wide default component, which may be null.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityPhotoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Throws ClassCastException if the layout's registered binding does not extend this type.
        // The root and attachToRoot arguments follow LayoutInflater semantics.
        return (ActivityPhotoBinding) ViewDataBinding.inflateInternal(inflater, ru.brarimex.security_manager.R.layout.activity_photo, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityPhotoBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityPhotoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the root's XML layout parameters are dropped and nothing is
        // attached.
        return (ActivityPhotoBinding) ViewDataBinding.inflateInternal(inflater, ru.brarimex.security_manager.R.layout.activity_photo, null, false, component);
    }
    @NonNull
    public static ActivityPhotoBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityPhotoBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Binds an already inflated activity_photo view instead of inflating a new one.
        return (ActivityPhotoBinding)bind(component, view, ru.brarimex.security_manager.R.layout.activity_photo);
    }
}
