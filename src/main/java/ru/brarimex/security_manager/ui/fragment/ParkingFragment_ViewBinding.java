/*
 * Binds ParkingFragment's search field, list and refresh layout to views in the given layout by
 * id, checking each for presence and type at construction. unbind releases all three fields and
 * the target, and a second call throws.
 */
package ru.brarimex.security_manager.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.brarimex.security_manager.R;

public class ParkingFragment_ViewBinding implements Unbinder {
  private ParkingFragment target;

  public ParkingFragment_ViewBinding(ParkingFragment target, View source) {
    this.target = target;

    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'mSearchView'", EditText.class);
    target.mPassCarsView = Utils.findRequiredViewAsType(source, R.id.parking_view, "field 'mPassCarsView'", RecyclerView.class);
    target.mSwipeRefreshView = Utils.findRequiredViewAsType(source, R.id.parking_swipe_refresh, "field 'mSwipeRefreshView'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ParkingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first turns the null check above into the guard against a repeated
    // unbind.
    this.target = null;

    target.mSearchView = null;
    target.mPassCarsView = null;
    target.mSwipeRefreshView = null;
  }
}
