/*
 * Connects PassCarListObjectFragment's six @BindView fields to views in its inflated layout and
 * clears them again. The constructor assigns each required view found by id and type. Here the
 * search field comes from R.id.searchViewArrival, which matches the fragment's own annotation.
 * unbind nulls the fields and the target, so a second call throws.
 */
package ru.brarimex.security_manager.ui.fragment;

import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.brarimex.security_manager.R;

public class PassCarListObjectFragment_ViewBinding implements Unbinder {
  private PassCarListObjectFragment target;

  public PassCarListObjectFragment_ViewBinding(PassCarListObjectFragment target, View source) {
    this.target = target;

    // Each lookup fails immediately if the id is missing or the view's type differs, and names the
    // field in its error.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleView'", TextView.class);
    target.mStatusView = Utils.findRequiredViewAsType(source, R.id.status, "field 'mStatusView'", TextView.class);
    target.mPassCarsView = Utils.findRequiredViewAsType(source, R.id.pass_car_recycler_view, "field 'mPassCarsView'", RecyclerView.class);
    target.mSwipeRefreshView = Utils.findRequiredViewAsType(source, R.id.pass_car_swipe_refresh, "field 'mSwipeRefreshView'", SwipeRefreshLayout.class);
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.searchViewArrival, "field 'mSearchView'", EditText.class);
    target.mButtonPhotoCar = Utils.findRequiredViewAsType(source, R.id.buttonPhotoCar, "field 'mButtonPhotoCar'", FloatingActionButton.class);
  }

  @Override
  public void unbind() {
    PassCarListObjectFragment target = this.target;
    // Unbinding twice finds target null and throws IllegalStateException, so each binding is
    // released exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment outlive its views without holding references to them.
    target.mTitleView = null;
    target.mStatusView = null;
    target.mPassCarsView = null;
    target.mSwipeRefreshView = null;
    target.mSearchView = null;
    target.mButtonPhotoCar = null;
  }
}
