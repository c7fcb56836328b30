/*
 * Exposes the login fragment layout's views as public final fields and holds its two bindable
 * variables, a retry callback and a login Resource. Callers set the variables through abstract
 * setters, so the subclass decides what a change triggers, and read them back through plain
 * getters over the protected fields. The static inflate and bind overloads create or attach a
 * binding for R.layout.fragment_login, defaulting the component to
 * DataBindingUtil.getDefaultComponent().
 */
package ru.brarimex.security_manager.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.brarimex.security_manager.R;

public abstract class FragmentLoginBinding extends android.databinding.ViewDataBinding {
  @NonNull
  public final android.support.v7.widget.CardView cardView;
  @NonNull
  public final android.widget.EditText password;
  @NonNull
  public final android.widget.ProgressBar progress;
  @NonNull
  public final android.widget.Button signIn;
  @NonNull
  public final android.widget.EditText username;
  @NonNull
  public final android.widget.TextView versionName;
  // variables
  @Bindable
  protected ru.brarimex.security_manager.ui.common.RetryCallback mRetryCallback;
  @Bindable
  protected ru.brarimex.security_manager.util.Resource mLoginResource;
  protected FragmentLoginBinding(Object _bindingComponent, View _root, int _localFieldCount
    , android.support.v7.widget.CardView cardView
    , android.widget.EditText password
    , android.widget.ProgressBar progress
    , android.widget.Button signIn
    , android.widget.EditText username
    , android.widget.TextView versionName
  ) {
    // The superclass is built before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.password = password;
    this.progress = progress;
    this.signIn = signIn;
    this.username = username;
    this.versionName = versionName;
  }
  /**
   * Declared abstract so the subclass can choose whether setting the callback schedules a rebind.
   */
  public abstract void setRetryCallback(@Nullable ru.brarimex.security_manager.ui.common.RetryCallback retryCallback);
  @Nullable
  public ru.brarimex.security_manager.ui.common.RetryCallback getRetryCallback() {
    // Returns the stored field as is; it stays null until the setter runs.
    return mRetryCallback;
  }
  public abstract void setLoginResource(@Nullable ru.brarimex.security_manager.util.Resource loginResource);
  @Nullable
  public ru.brarimex.security_manager.util.Resource getLoginResource() {
    // Returns the last Resource passed to the setter, or null if none was set.
    return mLoginResource;
  }
  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // inflateInternal resolves the concrete binding for R.layout.fragment_login; with attachToRoot
    // true, the inflated view is also added to root.
    return android.databinding.ViewDataBinding.<FragmentLoginBinding>inflateInternal(
      inflater, R.layout.fragment_login, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // A null parent with attachToRoot false leaves the inflated root detached.
    return android.databinding.ViewDataBinding.<FragmentLoginBinding>inflateInternal(
      inflater, R.layout.fragment_login, null, false, bindingComponent);
  }
  @NonNull
  public static FragmentLoginBinding bind(@NonNull View view) {
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static FragmentLoginBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Wraps an already inflated view; the cast holds only when that view's binding is for
    // fragment_login.
    return (FragmentLoginBinding)bind(bindingComponent, view, R.layout.fragment_login);
  }
}
