/*
 * Binds PassCarFragment's floating button by id at construction, failing at once if the view is
 * missing or not a FloatingActionButton. unbind nulls the field, and only one unbind is allowed.
 */
package ru.brarimex.security_manager.ui.fragment;

import android.support.design.widget.FloatingActionButton;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.brarimex.security_manager.R;

public class PassCarFragment_ViewBinding implements Unbinder {
  private PassCarFragment target;

  public PassCarFragment_ViewBinding(PassCarFragment target, View source) {
    this.target = target;

    target.mButtonCarOtherTypes = Utils.findRequiredViewAsType(source, R.id.buttonCarOtherTypes, "field 'mButtonCarOtherTypes'", FloatingActionButton.class);
  }

  @Override
  public void unbind() {
    PassCarFragment target = this.target;
    // A repeated unbind lands here because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mButtonCarOtherTypes = null;
  }
}
