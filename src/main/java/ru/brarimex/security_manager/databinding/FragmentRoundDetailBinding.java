/*
 * Declares the typed view fields of the round detail layout and a bindable Resource slot, plus
 * static factories that inflate or attach that layout. Each inflate and bind overload without a
 * component passes the default DataBindingComponent to the deprecated overload that takes it as
 * Object. That overload asks ViewDataBinding for a binding of fragment_round_detail and casts the
 * result. The concrete subclass supplies the views from its mapped array and decides how
 * setLoginResource stores the value.
 */
package ru.brarimex.security_manager.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import ru.brarimex.security_manager.util.Resource;

/**
 * This class holds all view objects with an ID in the passed in layout and
 * creates the binding class instance for data binding. The binding class
 * created from this Binder is a subclass of FragmentRoundDetailBinding.
 */
public abstract class FragmentRoundDetailBinding extends android.databinding.ViewDataBinding {

    /**
     * Holds the value last given to setLoginResource. getLoginResource returns it, and it is null
     * until set.
     */
    @Bindable
    protected Resource mLoginResource;
    @NonNull
    public final android.support.v7.widget.CardView cardView;

    @NonNull
    public final android.widget.TextView checkpointCount;

    @NonNull
    public final android.widget.TextView checkpointOrder;

    @NonNull
    public final android.widget.Chronometer chronometer;

    @NonNull
    public final android.widget.TextView descrRound;

    @NonNull
    public final android.support.design.widget.FloatingActionButton fabAdd;

    @NonNull
    public final android.support.v7.widget.RecyclerView listRounds;

    @NonNull
    public final android.widget.ProgressBar progressRound;

    @NonNull
    public final android.widget.Button start;

    @NonNull
    public final android.widget.TextView timeBegin;

    @NonNull
    public final android.widget.TextView timeEnd;

    /**
     * Keeps each view reference handed in by the subclass in a final field. _localFieldCount tells
     * the base class how many observable local fields to track.
     */
    protected FragmentRoundDetailBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , android.support.v7.widget.CardView cardView
        , android.widget.TextView checkpointCount
        , android.widget.TextView checkpointOrder
        , android.widget.Chronometer chronometer
        , android.widget.TextView descrRound
        , android.support.design.widget.FloatingActionButton fabAdd
        , android.support.v7.widget.RecyclerView listRounds
        , android.widget.ProgressBar progressRound
        , android.widget.Button start
        , android.widget.TextView timeBegin
        , android.widget.TextView timeEnd
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.checkpointCount = checkpointCount;
        this.checkpointOrder = checkpointOrder;
        this.chronometer = chronometer;
        this.descrRound = descrRound;
        this.fabAdd = fabAdd;
        this.listRounds = listRounds;
        this.progressRound = progressRound;
        this.start = start;
        this.timeBegin = timeBegin;
        this.timeEnd = timeEnd;
    }
    /**
     * The concrete subclass decides whether setting this also marks the binding dirty or schedules
     * a rebind.
     */
    public abstract void setLoginResource(@Nullable Resource loginResource);
    @Nullable
    public Resource getLoginResource() {
        return mLoginResource;
    }
    /**
     * root supplies layout parameters, and when attachToRoot is true it also becomes the parent of
     * the inflated view.
     */
    @NonNull
    public static FragmentRoundDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    @NonNull
    public static FragmentRoundDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates fragment_round_detail and returns its binding, which this cast
        // narrows to the declared type.
        return (FragmentRoundDetailBinding) ViewDataBinding.inflateInternal(inflater, ru.brarimex.security_manager.R.layout.fragment_round_detail, root, attachToRoot, component);
    }
    /**
     * Inflates without a parent, so the view is not attached and gets no parent layout parameters.
     */
    @NonNull
    public static FragmentRoundDetailBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    @NonNull
    public static FragmentRoundDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return (FragmentRoundDetailBinding) ViewDataBinding.inflateInternal(inflater, ru.brarimex.security_manager.R.layout.fragment_round_detail, null, false, component);
    }
    /**
     * Binds an already inflated view of this layout instead of inflating a new one.
     */
    @NonNull
    public static FragmentRoundDetailBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    @NonNull
    public static FragmentRoundDetailBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Delegates to the base bind with the layout id fragment_round_detail and casts the result
        // to this type.
        return (FragmentRoundDetailBinding)bind(component, view, ru.brarimex.security_manager.R.layout.fragment_round_detail);
    }
}
