/*
 * Fills the fragment's five view fields from an inflated layout and clears them again on unbind.
 * The constructor looks up each view by its ID in the source view. unbind nulls the same fields
 * and the stored target, so one instance can be unbound only once.
 */
package ru.brarimex.security_manager.ui.fragment;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.brarimex.security_manager.R;

public class PassPeopleAllListFragment_ViewBinding implements Unbinder {
  private PassPeopleAllListFragment target;

  @UiThread
  public PassPeopleAllListFragment_ViewBinding(PassPeopleAllListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is absent or the view is not of the requested class,
    // so a layout that lacks any of these IDs fails at bind time.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleView'", TextView.class);
    target.mStatusView = Utils.findRequiredViewAsType(source, R.id.status, "field 'mStatusView'", TextView.class);
    target.mPassPeopleView = Utils.findRequiredViewAsType(source, R.id.pass_car_recycler_view, "field 'mPassPeopleView'", RecyclerView.class);
    target.mSwipeRefreshView = Utils.findRequiredViewAsType(source, R.id.pass_car_swipe_refresh, "field 'mSwipeRefreshView'", SwipeRefreshLayout.class);
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'mSearchView'", EditText.class);
  }

  @Override
  public void unbind() {
    PassPeopleAllListFragment target = this.target;
    // The target is cleared before the fields, so a second unbind call finds null and throws
    // instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mStatusView = null;
    target.mPassPeopleView = null;
    target.mSwipeRefreshView = null;
    target.mSearchView = null;
  }
}
