/*
 * Exposes the round fragment layout's views as public final fields, including a sync button and a
 * status row, and offers static factories for R.layout.fragment_round. The inflate overloads
 * inflate the layout through ViewDataBinding.inflateInternal, and the bind overloads wrap a view
 * that is already inflated. Overloads without a component argument use
 * DataBindingUtil.getDefaultComponent(). A subclass passes the eight views to the protected
 * constructor in parameter order, and no layout variables are declared.
 */
package ru.brarimex.security_manager.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.brarimex.security_manager.R;

public abstract class FragmentRoundBinding extends android.databinding.ViewDataBinding {
  @NonNull
  public final android.widget.Button btnSync;
  @NonNull
  public final android.widget.Button buttonRetry;
  @NonNull
  public final android.widget.TextView errorText;
  @NonNull
  public final android.widget.LinearLayout llStatus;
  @NonNull
  public final android.support.v7.widget.RecyclerView roundTemplateRecyclerView;
  @NonNull
  public final android.support.v4.widget.SwipeRefreshLayout roundTemplateSwipeRefresh;
  @NonNull
  public final android.widget.TextView status;
  @NonNull
  public final android.support.v7.widget.CardView viewEmpty;
  protected FragmentRoundBinding(Object _bindingComponent, View _root, int _localFieldCount
    , android.widget.Button btnSync
    , android.widget.Button buttonRetry
    , android.widget.TextView errorText
    , android.widget.LinearLayout llStatus
    , android.support.v7.widget.RecyclerView roundTemplateRecyclerView
    , android.support.v4.widget.SwipeRefreshLayout roundTemplateSwipeRefresh
    , android.widget.TextView status
    , android.support.v7.widget.CardView viewEmpty
  ) {
    // The superclass gets the observable count before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSync = btnSync;
    this.buttonRetry = buttonRetry;
    this.errorText = errorText;
    this.llStatus = llStatus;
    this.roundTemplateRecyclerView = roundTemplateRecyclerView;
    this.roundTemplateSwipeRefresh = roundTemplateSwipeRefresh;
    this.status = status;
    this.viewEmpty = viewEmpty;
  }
  @NonNull
  public static FragmentRoundBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and may be null.
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static FragmentRoundBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // inflateInternal returns the concrete binding for R.layout.fragment_round; with attachToRoot
    // true, the inflated view is added to root.
    return android.databinding.ViewDataBinding.<FragmentRoundBinding>inflateInternal(
      inflater, R.layout.fragment_round, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static FragmentRoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static FragmentRoundBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // A null parent with attachToRoot false leaves the inflated root detached and without parent
    // layout parameters.
    return android.databinding.ViewDataBinding.<FragmentRoundBinding>inflateInternal(
      inflater, R.layout.fragment_round, null, false, bindingComponent);
  }
  @NonNull
  public static FragmentRoundBinding bind(@NonNull View view) {
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static FragmentRoundBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast holds only when view's binding belongs to R.layout.fragment_round; the base bind
    // looks it up by that layout id.
    return (FragmentRoundBinding)bind(bindingComponent, view, R.layout.fragment_round);
  }
}
