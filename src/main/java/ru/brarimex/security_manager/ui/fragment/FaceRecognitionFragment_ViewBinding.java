/*
 * Wires FaceRecognitionFragment's status text, list and refresh layout to views looked up by id in
 * the given layout, and clears them again in unbind. The constructor does all three lookups at
 * once and throws if an id is missing or the view has the wrong type.
 */
package ru.brarimex.security_manager.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.brarimex.security_manager.R;

public class FaceRecognitionFragment_ViewBinding implements Unbinder {
  private FaceRecognitionFragment target;

  public FaceRecognitionFragment_ViewBinding(FaceRecognitionFragment target, View source) {
    this.target = target;

    target.mStatusView = Utils.findRequiredViewAsType(source, R.id.status, "field 'mStatusView'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.bios_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshView = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_bios, "field 'mSwipeRefreshView'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    FaceRecognitionFragment target = this.target;
    // Only the first unbind finds a target, because the target is dropped next. A repeated call is
    // therefore reported as an error instead of quietly nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatusView = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshView = null;
  }
}
