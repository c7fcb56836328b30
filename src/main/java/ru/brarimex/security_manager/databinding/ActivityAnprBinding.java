/*
 * Typed view holder for the activity_anpr layout. It exposes the cancel and OK buttons, the camera
 * preview frame and the number input as final fields. Its static inflate and bind methods hand
 * work to the data binding runtime, which returns the implementation class registered for that
 * layout; the default and sw600dp classes below both extend this one. Subclasses supply the views,
 * so the fields are set exactly once, in the constructor.
 */
package ru.brarimex.security_manager.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public abstract class ActivityAnprBinding extends android.databinding.ViewDataBinding {

    @NonNull
    public final android.widget.Button buttonCancel;

    @NonNull
    public final android.widget.Button buttonOk;

    @NonNull
    public final android.widget.FrameLayout cameraPreview;

    @NonNull
    public final android.widget.EditText recognizedNumber;

    /**
     * Subclasses pass the views in this parameter order, whatever slot order they map them from.
     * _localFieldCount is the number of observed fields; both subclasses pass 0.
     */
    protected ActivityAnprBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.Button buttonCancel
        , android.widget.Button buttonOk
        , android.widget.FrameLayout cameraPreview
        , android.widget.EditText recognizedNumber
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonCancel = buttonCancel;
        this.buttonOk = buttonOk;
        this.cameraPreview = cameraPreview;
        this.recognizedNumber = recognizedNumber;
    }
    @NonNull
    public static ActivityAnprBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default component, which may be null when none has been set.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityAnprBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast succeeds only if the runtime maps activity_anpr to a subclass of this type. The
        // root and attachToRoot arguments follow LayoutInflater rules.
        return (ActivityAnprBinding) ViewDataBinding.inflateInternal(inflater, ru.brarimex.security_manager.R.layout.activity_anpr, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityAnprBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityAnprBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the root view's layout parameters from the XML are not applied and the
        // view is not attached.
        return (ActivityAnprBinding) ViewDataBinding.inflateInternal(inflater, ru.brarimex.security_manager.R.layout.activity_anpr, null, false, component);
    }
    @NonNull
    public static ActivityAnprBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityAnprBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Wraps a view that was already inflated from activity_anpr instead of inflating a new
        // one.
        return (ActivityAnprBinding)bind(component, view, ru.brarimex.security_manager.R.layout.activity_anpr);
    }
}
