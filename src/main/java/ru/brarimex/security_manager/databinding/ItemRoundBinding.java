/*
 * Exposes the views of the item_round layout as final fields and holds the RoundTemplate bound to
 * them. The static inflate and bind methods pass R.layout.item_round to the data binding runtime
 * and cast the result to this type. The subclass provides the resolved views through the
 * constructor and implements setRound, which stores the round and triggers a rebind. getRound
 * simply returns the stored value.
 */
package ru.brarimex.security_manager.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ru.brarimex.security_manager.R;
import ru.brarimex.security_manager.presentation.model.RoundTemplate;

public abstract class ItemRoundBinding extends ViewDataBinding {
  public final LinearLayout actionArea;
  public final CardView cardCheckpoint;
  public final RelativeLayout contentArea;
  public final TextView countCheckpoints;
  public final TextView descrRound;
  public final Button start;
  public final TextView time;
  public final TextView titleRound;
  /**
   * Round shown by the card; it is null until setRound is first called, and the subclass reads it
   * when it writes the views.
   */
  @Bindable
  protected RoundTemplate mRound;

  /**
   * Only stores the already-located views, so each field refers to the same view for the lifetime
   * of the binding.
   */
  protected ItemRoundBinding(Object _bindingComponent, View _root, int _localFieldCount
    , LinearLayout actionArea, CardView cardCheckpoint
    , RelativeLayout contentArea, TextView countCheckpoints, TextView descrRound, Button start
    , TextView time, TextView titleRound
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionArea = actionArea;
    this.cardCheckpoint = cardCheckpoint;
    this.contentArea = contentArea;
    this.countCheckpoints = countCheckpoints;
    this.descrRound = descrRound;
    this.start = start;
    this.time = time;
    this.titleRound = titleRound;
  }
  /**
   * Implemented by the subclass, which also marks the round dirty and requests a rebind.
   */
  public abstract void setRound(RoundTemplate round);
  public RoundTemplate getRound() {
    return mRound;
  }
  /**
   * Delegates to the four-argument form with the default binding component. attachToRoot decides
   * whether the new view is added to root.
   */
  public static ItemRoundBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static ItemRoundBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot,
      Object _bindingComponent) {
    return (ItemRoundBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_round, root, attachToRoot, _bindingComponent);
  }
  /**
   * Inflates without a parent, so the returned root is not attached to any view group.
   */
  public static ItemRoundBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static ItemRoundBinding inflate(LayoutInflater inflater,
      Object _bindingComponent) {
    return (ItemRoundBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_round, null, false, _bindingComponent);
  }
  /**
   * Valid only for a view inflated from item_round, because the result is cast to this type.
   */
  public static ItemRoundBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static ItemRoundBinding bind(View view, Object _bindingComponent) {
    return (ItemRoundBinding)bind(_bindingComponent, view, R.layout.item_round);
  }
}
