/*
 * Connects RFIDFragment's six @BindView fields to views in an inflated layout. The constructor
 * looks up each view by id and type, and Utils.findRequiredViewAsType throws if one is missing or
 * has the wrong type. unbind nulls those fields and drops the target.
 */
package ru.brarimex.security_manager.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.brarimex.security_manager.R;

public class RFIDFragment_ViewBinding implements Unbinder {
  private RFIDFragment target;

  @UiThread
  public RFIDFragment_ViewBinding(RFIDFragment target, View source) {
    this.target = target;

    // The description string names the field in the error message when lookup fails.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleView'", TextView.class);
    target.mStatusView = Utils.findRequiredViewAsType(source, R.id.status_rfid, "field 'mStatusView'", TextView.class);
    target.mPassCarsView = Utils.findRequiredViewAsType(source, R.id.rfid_recycler_view, "field 'mPassCarsView'", RecyclerView.class);
    target.mSwipeRefreshView = Utils.findRequiredViewAsType(source, R.id.rfid_swipe_refresh, "field 'mSwipeRefreshView'", SwipeRefreshLayout.class);
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.rfidSearchView, "field 'mSearchView'", EditText.class);
    target.mButtonPhotoCar = Utils.findRequiredViewAsType(source, R.id.rfidButtonPhotoCar, "field 'mButtonPhotoCar'", FloatingActionButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RFIDFragment target = this.target;
    // Clearing target first makes a second unbind call throw instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mStatusView = null;
    target.mPassCarsView = null;
    target.mSwipeRefreshView = null;
    target.mSearchView = null;
    target.mButtonPhotoCar = null;
  }
}
