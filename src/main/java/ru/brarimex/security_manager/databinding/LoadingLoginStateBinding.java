/*
 * Exposes the error message, progress bar and retry button of the loading_login_state layout, and
 * holds two bindable values: a Resource and a RetryCallback. The static inflate and bind methods
 * pass R.layout.loading_login_state to the data binding runtime and cast the result to this type.
 * Both setters are abstract, so a subclass decides how each value reaches the views. The getters
 * return the last values stored.
 */
package ru.brarimex.security_manager.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import ru.brarimex.security_manager.R;
import ru.brarimex.security_manager.ui.common.RetryCallback;
import ru.brarimex.security_manager.util.Resource;

public abstract class LoadingLoginStateBinding extends ViewDataBinding {
  public final TextView errorMsg;
  public final ProgressBar progressBar;
  public final Button retry;
  /**
   * State shown by the layout; it stays null until setResource assigns it.
   */
  @Bindable
  protected Resource mResource;
  /**
   * Action held for the retry button; it stays null until setCallback assigns it.
   */
  @Bindable
  protected RetryCallback mCallback;

  /**
   * Stores the three views already located in the inflated layout; the fields are final and never
   * reassigned.
   */
  protected LoadingLoginStateBinding(Object _bindingComponent, View _root, int _localFieldCount
    , TextView errorMsg, ProgressBar progressBar, Button retry
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorMsg = errorMsg;
    this.progressBar = progressBar;
    this.retry = retry;
  }
  /**
   * The resource and callback have separate setters, so each can change without touching the
   * other.
   */
  public abstract void setResource(Resource resource);
  public Resource getResource() {
    return mResource;
  }
  public abstract void setCallback(RetryCallback callback);
  public RetryCallback getCallback() {
    return mCallback;
  }
  /**
   * Uses the default binding component. When attachToRoot is false, the caller adds the returned
   * root to a parent.
   */
  public static LoadingLoginStateBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static LoadingLoginStateBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot,
      Object _bindingComponent) {
    return (LoadingLoginStateBinding)ViewDataBinding.inflateInternal(inflater, R.layout.loading_login_state, root, attachToRoot, _bindingComponent);
  }
  /**
   * Inflates without a parent, so the view is unattached.
   */
  public static LoadingLoginStateBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static LoadingLoginStateBinding inflate(LayoutInflater inflater,
      Object _bindingComponent) {
    return (LoadingLoginStateBinding)ViewDataBinding.inflateInternal(inflater, R.layout.loading_login_state, null, false, _bindingComponent);
  }
  /**
   * The view must have been inflated from loading_login_state, because the result is cast to this
   * type.
   */
  public static LoadingLoginStateBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static LoadingLoginStateBinding bind(View view,
      Object _bindingComponent) {
    return (LoadingLoginStateBinding)bind(_bindingComponent, view, R.layout.loading_login_state);
  }
}
