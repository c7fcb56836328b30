/*
 * Declares the view fields of one checkpoint list item and a bindable Checkpoint slot, with static
 * factories for the item_checkpoint layout. The inflate and bind overloads that take no component
 * pass the default DataBindingComponent to the deprecated Object overloads. Those overloads ask
 * ViewDataBinding for the binding and cast it. The subclass fills the fields from its mapped views
 * and implements setCheckpoint, whose value decides what the item's icons and texts show.
 */
package ru.brarimex.security_manager.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import ru.brarimex.security_manager.presentation.model.Checkpoint;

/**
 * This class holds all view objects with an ID in the passed in layout and
 * creates the binding class instance for data binding. The binding class
 * created from this Binder is a subclass of ItemCheckpointBinding.
 */
public abstract class ItemCheckpointBinding extends android.databinding.ViewDataBinding {

    /**
     * Holds the last value given to setCheckpoint. It is null until set, and getCheckpoint returns
     * it as is.
     */
    @Bindable
    protected Checkpoint mCheckpoint;
    @NonNull
    public final android.widget.LinearLayout actionArea;

    @NonNull
    public final android.support.v7.widget.CardView cardCheckpoint;

    @NonNull
    public final android.widget.ImageView code;

    @NonNull
    public final android.widget.RelativeLayout contentArea;

    @NonNull
    public final android.widget.TextView descrCheckpoint;

    @NonNull
    public final android.widget.ImageView gps;

    @NonNull
    public final android.widget.ImageView map;

    @NonNull
    public final android.widget.ImageView photo;

    @NonNull
    public final android.widget.Button refresh;

    @NonNull
    public final android.widget.TextView titleCheckpoint;

    /**
     * The subclass supplies every view, including cardCheckpoint, which it takes from slot 0, the
     * item's root.
     */
    protected ItemCheckpointBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.LinearLayout actionArea
        , android.support.v7.widget.CardView cardCheckpoint
        , android.widget.ImageView code
        , android.widget.RelativeLayout contentArea
        , android.widget.TextView descrCheckpoint
        , android.widget.ImageView gps
        , android.widget.ImageView map
        , android.widget.ImageView photo
        , android.widget.Button refresh
        , android.widget.TextView titleCheckpoint
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionArea = actionArea;
        this.cardCheckpoint = cardCheckpoint;
        this.code = code;
        this.contentArea = contentArea;
        this.descrCheckpoint = descrCheckpoint;
        this.gps = gps;
        this.map = map;
        this.photo = photo;
        this.refresh = refresh;
        this.titleCheckpoint = titleCheckpoint;
    }
    /**
     * The subclass stores the value, marks the binding dirty and schedules a rebind of the item's
     * views.
     */
    public abstract void setCheckpoint(@Nullable Checkpoint checkpoint);
    @Nullable
    public Checkpoint getCheckpoint() {
        return mCheckpoint;
    }
    /**
     * With attachToRoot false, root only supplies layout parameters and the item view is not added
     * to it.
     */
    @NonNull
    public static ItemCheckpointBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    @NonNull
    public static ItemCheckpointBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Casts the binding that inflateInternal builds for item_checkpoint to this type. The
        // Object component is handed on as given.
        return (ItemCheckpointBinding) ViewDataBinding.inflateInternal(inflater, ru.brarimex.security_manager.R.layout.item_checkpoint, root, attachToRoot, component);
    }
    @NonNull
    public static ItemCheckpointBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    @NonNull
    public static ItemCheckpointBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attach, so the item view gets no parent layout
        // parameters.
        return (ItemCheckpointBinding) ViewDataBinding.inflateInternal(inflater, ru.brarimex.security_manager.R.layout.item_checkpoint, null, false, component);
    }
    @NonNull
    public static ItemCheckpointBinding bind(@NonNull android.view.View view) {
        // Reuses an existing item view instead of inflating a new one.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    @NonNull
    public static ItemCheckpointBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        return (ItemCheckpointBinding)bind(component, view, ru.brarimex.security_manager.R.layout.item_checkpoint);
    }
}
