/*
 * Binds PassWorkListFragment's five annotated views from its inflated layout and clears them on
 * unbind. Each lookup is required and typed, so a missing id or a view of the wrong class throws
 * during binding. unbind drops the fragment reference first and throws if it is called a second
 * time.
 */
package ru.brarimex.security_manager.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.brarimex.security_manager.R;

public class PassWorkListFragment_ViewBinding implements Unbinder {
  private PassWorkListFragment target;

  @UiThread
  public PassWorkListFragment_ViewBinding(PassWorkListFragment target, View source) {
    this.target = target;

    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleView'", TextView.class);
    target.mStatusView = Utils.findRequiredViewAsType(source, R.id.status, "field 'mStatusView'", TextView.class);
    target.mPassWorkView = Utils.findRequiredViewAsType(source, R.id.pass_car_recycler_view, "field 'mPassWorkView'", RecyclerView.class);
    target.mSwipeRefreshView = Utils.findRequiredViewAsType(source, R.id.pass_car_swipe_refresh, "field 'mSwipeRefreshView'", SwipeRefreshLayout.class);
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'mSearchView'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PassWorkListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The fragment calls unbind from onDestroyView, after which these fields read null until the
    // next onCreateView binds them again.
    this.target = null;

    target.mTitleView = null;
    target.mStatusView = null;
    target.mPassWorkView = null;
    target.mSwipeRefreshView = null;
    target.mSearchView = null;
  }
}
