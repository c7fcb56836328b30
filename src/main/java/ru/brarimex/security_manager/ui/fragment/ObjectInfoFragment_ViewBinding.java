/*
 * Fills ObjectInfoFragment's five text fields from the given view by id when constructed, and
 * nulls them in unbind. Each lookup fails at once, naming the field in its message, if the id is
 * missing or the view is not a TextView. The binding also refuses a second unbind.
 */
package ru.brarimex.security_manager.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.brarimex.security_manager.R;

public class ObjectInfoFragment_ViewBinding implements Unbinder {
  private ObjectInfoFragment target;

  public ObjectInfoFragment_ViewBinding(ObjectInfoFragment target, View source) {
    this.target = target;

    target.mAddressView = Utils.findRequiredViewAsType(source, R.id.address, "field 'mAddressView'", TextView.class);
    target.mManagerView = Utils.findRequiredViewAsType(source, R.id.manager, "field 'mManagerView'", TextView.class);
    target.mManagerPhoneView = Utils.findRequiredViewAsType(source, R.id.manager_phone, "field 'mManagerPhoneView'", TextView.class);
    target.mAssistantView = Utils.findRequiredViewAsType(source, R.id.assistant, "field 'mAssistantView'", TextView.class);
    target.mAssistantPhoneView = Utils.findRequiredViewAsType(source, R.id.assistant_phone, "field 'mAssistantPhoneView'", TextView.class);
  }

  @Override
  public void unbind() {
    ObjectInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target before clearing the fields means any later unbind hits the check above.
    this.target = null;

    target.mAddressView = null;
    target.mManagerView = null;
    target.mManagerPhoneView = null;
    target.mAssistantView = null;
    target.mAssistantPhoneView = null;
  }
}
