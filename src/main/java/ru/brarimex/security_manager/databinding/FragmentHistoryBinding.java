/*
 * Exposes the history fragment layout's views as public final fields, including a ProgressBar, and
 * offers static factories for R.layout.fragment_history. The inflate overloads inflate the layout
 * through ViewDataBinding.inflateInternal, and the bind overloads wrap a view that is already
 * inflated. Overloads without a component argument fall back to
 * DataBindingUtil.getDefaultComponent(). A subclass passes the seven views to the protected
 * constructor in parameter order, and no layout variables are declared.
 */
package ru.brarimex.security_manager.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.brarimex.security_manager.R;

public abstract class FragmentHistoryBinding extends android.databinding.ViewDataBinding {
  @NonNull
  public final android.widget.Button buttonRetry;
  @NonNull
  public final devs.mulham.horizontalcalendar.HorizontalCalendarView calendarView;
  @NonNull
  public final android.widget.TextView errorText;
  @NonNull
  public final android.support.v7.widget.RecyclerView historyRecyclerView;
  @NonNull
  public final android.widget.ProgressBar progress;
  @NonNull
  public final android.support.v4.widget.SwipeRefreshLayout swipeRefreshHistory;
  @NonNull
  public final android.support.v7.widget.CardView viewEmpty;
  protected FragmentHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount
    , android.widget.Button buttonRetry
    , devs.mulham.horizontalcalendar.HorizontalCalendarView calendarView
    , android.widget.TextView errorText
    , android.support.v7.widget.RecyclerView historyRecyclerView
    , android.widget.ProgressBar progress
    , android.support.v4.widget.SwipeRefreshLayout swipeRefreshHistory
    , android.support.v7.widget.CardView viewEmpty
  ) {
    // The superclass is built first with the observable count; the view fields are only assigned
    // after it returns.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonRetry = buttonRetry;
    this.calendarView = calendarView;
    this.errorText = errorText;
    this.historyRecyclerView = historyRecyclerView;
    this.progress = progress;
    this.swipeRefreshHistory = swipeRefreshHistory;
    this.viewEmpty = viewEmpty;
  }
  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and may be null.
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // inflateInternal returns the concrete binding for R.layout.fragment_history; with
    // attachToRoot true, the inflated view is also added to root.
    return android.databinding.ViewDataBinding.<FragmentHistoryBinding>inflateInternal(
      inflater, R.layout.fragment_history, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // A null parent with attachToRoot false leaves the inflated root detached and without parent
    // layout parameters.
    return android.databinding.ViewDataBinding.<FragmentHistoryBinding>inflateInternal(
      inflater, R.layout.fragment_history, null, false, bindingComponent);
  }
  @NonNull
  public static FragmentHistoryBinding bind(@NonNull View view) {
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static FragmentHistoryBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast holds only when view's binding belongs to R.layout.fragment_history.
    return (FragmentHistoryBinding)bind(bindingComponent, view, R.layout.fragment_history);
  }
}
