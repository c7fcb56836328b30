/*
 * Defines the data-binding class for the R.layout.loading_state layout: it exposes the layout's
 * message text, progress bar and retry button, and holds two bindable variables, a RetryCallback
 * and a Resource. The static inflate and bind factories all pass R.layout.loading_state to
 * ViewDataBinding, which returns the concrete subclass instance. The setters are abstract, so
 * storing a value, marking it changed and scheduling a rebind are left to that subclass. The
 * getters only return the last value a setter stored in the protected fields.
 */
package ru.brarimex.security_manager.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import ru.brarimex.security_manager.R;
import ru.brarimex.security_manager.ui.common.RetryCallback;
import ru.brarimex.security_manager.util.Resource;

public abstract class LoadingStateBinding extends ViewDataBinding {
  @NonNull
  public final TextView errorMsg;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button retry;

  @Bindable
  protected RetryCallback mCallback;

  @Bindable
  protected Resource mResource;

  /**
   * The three view references are fixed at construction and never reassigned; _localFieldCount
   * tells the base class how many observable fields it may watch.
   */
  protected LoadingStateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView errorMsg, ProgressBar progressBar, Button retry) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorMsg = errorMsg;
    this.progressBar = progressBar;
    this.retry = retry;
  }

  public abstract void setCallback(@Nullable RetryCallback callback);

  @Nullable
  public RetryCallback getCallback() {
    return mCallback;
  }

  public abstract void setResource(@Nullable Resource resource);

  @Nullable
  public Resource getResource() {
    return mResource;
  }

  /**
   * Uses the default binding component; attachToRoot decides whether the inflated layout is added
   * to root or root only supplies layout parameters.
   */
  @NonNull
  public static LoadingStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoadingStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LoadingStateBinding>inflateInternal(inflater, R.layout.loading_state, root, attachToRoot, component);
  }

  @NonNull
  public static LoadingStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and false, so the inflated view is returned unattached and without parent
   * layout parameters.
   */
  @NonNull
  @Deprecated
  public static LoadingStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LoadingStateBinding>inflateInternal(inflater, R.layout.loading_state, null, false, component);
  }

  /**
   * Wraps an already inflated view; the cast in the two-argument overload expects that view to
   * come from the loading_state layout.
   */
  public static LoadingStateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoadingStateBinding bind(@NonNull View view, @Nullable Object component) {
    return (LoadingStateBinding)bind(component, view, R.layout.loading_state);
  }
}
