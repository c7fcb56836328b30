/*
 * Exposes the event fragment layout's views as public final fields and offers static factories
 * that build a binding for R.layout.fragment_event. The inflate overloads inflate the layout
 * through ViewDataBinding.inflateInternal, while the bind overloads wrap a view that was already
 * inflated from it. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). A subclass supplies the views through the protected
 * constructor in the order its parameters are listed, and the layout declares no variables.
 */
package ru.brarimex.security_manager.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.brarimex.security_manager.R;

public abstract class FragmentEventBinding extends android.databinding.ViewDataBinding {
  @NonNull
  public final android.widget.Button buttonRetry;
  @NonNull
  public final devs.mulham.horizontalcalendar.HorizontalCalendarView calendarView;
  @NonNull
  public final android.widget.TextView errorText;
  @NonNull
  public final android.support.v7.widget.RecyclerView eventRecyclerView;
  @NonNull
  public final android.support.design.widget.FloatingActionButton fabAdd;
  @NonNull
  public final android.widget.TextView status;
  @NonNull
  public final android.support.v4.widget.SwipeRefreshLayout swipeRefreshHistory;
  @NonNull
  public final android.support.v7.widget.CardView viewEmpty;
  protected FragmentEventBinding(Object _bindingComponent, View _root, int _localFieldCount
    , android.widget.Button buttonRetry
    , devs.mulham.horizontalcalendar.HorizontalCalendarView calendarView
    , android.widget.TextView errorText
    , android.support.v7.widget.RecyclerView eventRecyclerView
    , android.support.design.widget.FloatingActionButton fabAdd
    , android.widget.TextView status
    , android.support.v4.widget.SwipeRefreshLayout swipeRefreshHistory
    , android.support.v7.widget.CardView viewEmpty
  ) {
    // _localFieldCount is the number of observables the subclass tracks; it is passed up before
    // any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonRetry = buttonRetry;
    this.calendarView = calendarView;
    this.errorText = errorText;
    this.eventRecyclerView = eventRecyclerView;
    this.fabAdd = fabAdd;
    this.status = status;
    this.swipeRefreshHistory = swipeRefreshHistory;
    this.viewEmpty = viewEmpty;
  }
  @NonNull
  public static FragmentEventBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters for the inflated view and may
    // be null.
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static FragmentEventBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // inflateInternal returns the concrete binding for R.layout.fragment_event; when attachToRoot
    // is true, the inflated view is also added to root.
    return android.databinding.ViewDataBinding.<FragmentEventBinding>inflateInternal(
      inflater, R.layout.fragment_event, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static FragmentEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static FragmentEventBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // A null parent with attachToRoot false yields a detached root view that has no parent layout
    // parameters.
    return android.databinding.ViewDataBinding.<FragmentEventBinding>inflateInternal(
      inflater, R.layout.fragment_event, null, false, bindingComponent);
  }
  @NonNull
  public static FragmentEventBinding bind(@NonNull View view) {
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static FragmentEventBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast holds only when view's binding belongs to R.layout.fragment_event; the base bind
    // does the lookup by that layout id.
    return (FragmentEventBinding)bind(bindingComponent, view, R.layout.fragment_event);
  }
}
