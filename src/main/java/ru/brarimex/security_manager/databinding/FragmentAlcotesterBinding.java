/*
 * Typed view holder for the fragment_alcotester layout. It exposes seven views: the result text,
 * the send and start buttons, the camera preview frame, the name input, the photo image and the
 * progress bar. Every static inflate and bind overload passes the fragment_alcotester layout id to
 * the data binding runtime and casts the result to this type. The overloads without a component
 * argument use the default component from DataBindingUtil. A subclass registered for the layout
 * supplies the views, and each field is assigned once in the constructor.
 */
package ru.brarimex.security_manager.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public abstract class FragmentAlcotesterBinding extends android.databinding.ViewDataBinding {

    @NonNull
    public final android.widget.TextView alcoResult;

    @NonNull
    public final android.widget.Button buttonSend;

    @NonNull
    public final android.widget.Button buttonStart;

    @NonNull
    public final android.widget.FrameLayout cameraPreview;

    @NonNull
    public final android.widget.EditText fioEdit;

    @NonNull
    public final android.widget.ImageView photo;

    @NonNull
    public final android.widget.ProgressBar progress;

    /**
     * All seven views are required arguments, given in alphabetical order of the field names. A
     * subclass must pass its views in exactly this order, or fields receive the wrong views or the
     * casts fail.
     */
    protected FragmentAlcotesterBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.TextView alcoResult
        , android.widget.Button buttonSend
        , android.widget.Button buttonStart
        , android.widget.FrameLayout cameraPreview
        , android.widget.EditText fioEdit
        , android.widget.ImageView photo
        , android.widget.ProgressBar progress
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.alcoResult = alcoResult;
        this.buttonSend = buttonSend;
        this.buttonStart = buttonStart;
        this.cameraPreview = cameraPreview;
        this.fioEdit = fioEdit;
        this.photo = photo;
        this.progress = progress;
    }
    @NonNull
    public static FragmentAlcotesterBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default component, which may be null when none was configured.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentAlcotesterBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast fails with ClassCastException unless the runtime's binding for
        // fragment_alcotester extends this class. The root and attachToRoot arguments behave as in
        // LayoutInflater.
        return (FragmentAlcotesterBinding) ViewDataBinding.inflateInternal(inflater, ru.brarimex.security_manager.R.layout.fragment_alcotester, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentAlcotesterBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentAlcotesterBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the root view's XML layout parameters are not applied and the
        // view stays unattached.
        return (FragmentAlcotesterBinding) ViewDataBinding.inflateInternal(inflater, ru.brarimex.security_manager.R.layout.fragment_alcotester, null, false, component);
    }
    @NonNull
    public static FragmentAlcotesterBinding bind(@NonNull android.view.View view) {
        // Binds a view that was already inflated, using the default component.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentAlcotesterBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Resolves the binding for a view inflated from fragment_alcotester through
        // ViewDataBinding's static bind with the given layout id.
        return (FragmentAlcotesterBinding)bind(component, view, ru.brarimex.security_manager.R.layout.fragment_alcotester);
    }
}
