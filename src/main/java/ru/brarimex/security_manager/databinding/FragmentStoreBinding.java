package ru.brarimex.security_manager.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * This class holds all view objects with an ID in the passed in layout and
 * creates the binding class instance for data binding. The binding class
 * created from this Binder is a subclass of FragmentStoreBinding.
 */
public abstract class FragmentStoreBinding extends android.databinding.ViewDataBinding {

    @NonNull
    public final android.widget.Button buttonRetry;

    @NonNull
    public final android.widget.TextView errorText;

    @NonNull
    public final android.widget.TextView status;

    @NonNull
    public final android.support.v7.widget.RecyclerView storeRecyclerView;

    @NonNull
    public final android.support.v4.widget.SwipeRefreshLayout storeTemplateSwipeRefresh;

    @NonNull
    public final android.support.v7.widget.CardView viewEmpty;

    /**
     * Receives the views already found in the inflated fragment_store layout. The fields are
     * final, so each one stays tied to that view.
     */
    protected FragmentStoreBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.Button buttonRetry
        , android.widget.TextView errorText
        , android.widget.TextView status
        , android.support.v7.widget.RecyclerView storeRecyclerView
        , android.support.v4.widget.SwipeRefreshLayout storeTemplateSwipeRefresh
        , android.support.v7.widget.CardView viewEmpty
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonRetry = buttonRetry;
        this.errorText = errorText;
        this.status = status;
        this.storeRecyclerView = storeRecyclerView;
        this.storeTemplateSwipeRefresh = storeTemplateSwipeRefresh;
        this.viewEmpty = viewEmpty;
    }
    @NonNull
    public static FragmentStoreBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Passes the default DataBindingComponent from DataBindingUtil, which may be null if the
        // app never set one.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    @NonNull
    public static FragmentStoreBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only lends layout parameters and the inflated view is not
        // added to it.
        return (FragmentStoreBinding) ViewDataBinding.inflateInternal(inflater, ru.brarimex.security_manager.R.layout.fragment_store, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentStoreBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    @NonNull
    public static FragmentStoreBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and does not attach, so the root gets no layout parameters from
        // a container.
        return (FragmentStoreBinding) ViewDataBinding.inflateInternal(inflater, ru.brarimex.security_manager.R.layout.fragment_store, null, false, component);
    }
    @NonNull
    public static FragmentStoreBinding bind(@NonNull android.view.View view) {
        // The view passed in must be the root of an inflated fragment_store layout.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    @NonNull
    public static FragmentStoreBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The layout id tells bind which binding class to build for the view.
        return (FragmentStoreBinding)bind(component, view, ru.brarimex.security_manager.R.layout.fragment_store);
    }
}
