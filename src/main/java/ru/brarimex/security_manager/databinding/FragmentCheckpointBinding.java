/*
 * Abstract binding for the checkpoint list layout. It holds final references to seven views and a
 * bindable Checkpoint value that the concrete subclass handles through setCheckpoint. Every
 * inflate and bind factory ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.fragment_checkpoint. The overloads without a component pass DataBindingUtil's default
 * component, and the deprecated overloads take the component explicitly.
 */
package ru.brarimex.security_manager.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public abstract class FragmentCheckpointBinding extends android.databinding.ViewDataBinding {

    /**
     * getCheckpoint returns this field as it stands, so it can be null before any value is
     * assigned.
     */
    @Bindable
    protected ru.brarimex.security_manager.presentation.model.Checkpoint mCheckpoint;
    @NonNull
    public final android.widget.Button buttonRetry;

    @NonNull
    public final android.support.v7.widget.RecyclerView checkpointRecyclerView;

    @NonNull
    public final android.widget.TextView errorText;

    @NonNull
    public final android.support.design.widget.FloatingActionButton fabAdd;

    @NonNull
    public final android.widget.TextView status;

    @NonNull
    public final android.support.v4.widget.SwipeRefreshLayout swipeRefreshCheckpoint;

    @NonNull
    public final android.support.v7.widget.CardView viewEmpty;

    /**
     * The views are assigned once here, in the order the subclass passes them. _localFieldCount
     * tells the base class how many observable fields to track.
     */
    protected FragmentCheckpointBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.Button buttonRetry
        , android.support.v7.widget.RecyclerView checkpointRecyclerView
        , android.widget.TextView errorText
        , android.support.design.widget.FloatingActionButton fabAdd
        , android.widget.TextView status
        , android.support.v4.widget.SwipeRefreshLayout swipeRefreshCheckpoint
        , android.support.v7.widget.CardView viewEmpty
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonRetry = buttonRetry;
        this.checkpointRecyclerView = checkpointRecyclerView;
        this.errorText = errorText;
        this.fabAdd = fabAdd;
        this.status = status;
        this.swipeRefreshCheckpoint = swipeRefreshCheckpoint;
        this.viewEmpty = viewEmpty;
    }
    /**
     * Abstract, so the concrete binding decides how the value reaches the views. Null is accepted.
     */
    public abstract void setCheckpoint(@Nullable ru.brarimex.security_manager.presentation.model.Checkpoint checkpoint);
    @Nullable
    public ru.brarimex.security_manager.presentation.model.Checkpoint getCheckpoint() {
        return mCheckpoint;
    }
    @NonNull
    public static FragmentCheckpointBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true the inflated view is added to root. With a null root nothing
        // is attached.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentCheckpointBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentCheckpointBinding) ViewDataBinding.inflateInternal(inflater, ru.brarimex.security_manager.R.layout.fragment_checkpoint, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentCheckpointBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentCheckpointBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the view comes back detached.
        return (FragmentCheckpointBinding) ViewDataBinding.inflateInternal(inflater, ru.brarimex.security_manager.R.layout.fragment_checkpoint, null, false, component);
    }
    @NonNull
    public static FragmentCheckpointBinding bind(@NonNull android.view.View view) {
        // Binds a view that was already inflated from fragment_checkpoint, using the default
        // component.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentCheckpointBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The layout id tells the base bind which binding to create for this view; the result is
        // then cast to this type.
        return (FragmentCheckpointBinding)bind(component, view, ru.brarimex.security_manager.R.layout.fragment_checkpoint);
    }
}
