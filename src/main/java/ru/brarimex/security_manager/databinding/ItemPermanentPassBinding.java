/*
 * Gives typed access to the views of the item_permanent_pass layout and holds the
 * PermanentPeoplePass shown in that row. Callers get an instance from the static inflate or bind
 * factories, which hand the layout id to the data binding runtime and cast what it returns. A
 * concrete subclass supplies the views to the constructor and implements setPermanentPass, which
 * both stores the pass and writes it into the views later. getPermanentPass reads back whatever
 * was last stored.
 */
package ru.brarimex.security_manager.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ru.brarimex.security_manager.R;
import ru.brarimex.security_manager.presentation.model.PermanentPeoplePass;

public abstract class ItemPermanentPassBinding extends ViewDataBinding {
  public final CardView cardPermanentPass;
  public final RelativeLayout contentArea;
  public final TextView fio;
  public final TextView renterPass;
  public final TextView status;
  public final ImageView statusImage;
  public final TextView statusPass;
  /**
   * Current pass for the row; it stays null until setPermanentPass runs, because the constructor
   * never assigns it. It is protected so the subclass can store it and read it while binding.
   */
  @Bindable
  protected PermanentPeoplePass mPermanentPass;

  /**
   * The views arrive already resolved from the inflated layout, and the constructor only stores
   * them. Each field is final, so a binding keeps the same views for its whole life.
   */
  protected ItemPermanentPassBinding(Object _bindingComponent, View _root, int _localFieldCount
    , CardView cardPermanentPass, RelativeLayout contentArea
    , TextView fio, TextView renterPass, TextView status, ImageView statusImage, TextView statusPass
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardPermanentPass = cardPermanentPass;
    this.contentArea = contentArea;
    this.fio = fio;
    this.renterPass = renterPass;
    this.status = status;
    this.statusImage = statusImage;
    this.statusPass = statusPass;
  }
  /**
   * Abstract so the subclass can record the new pass and schedule a rebind in one call.
   */
  public abstract void setPermanentPass(PermanentPeoplePass permanentPass);
  public PermanentPeoplePass getPermanentPass() {
    return mPermanentPass;
  }
  /**
   * Uses the default binding component. With attachToRoot false, the parent only supplies layout
   * parameters and the caller must add the view itself.
   */
  public static ItemPermanentPassBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static ItemPermanentPassBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot,
      Object _bindingComponent) {
    return (ItemPermanentPassBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_permanent_pass, root, attachToRoot, _bindingComponent);
  }
  /**
   * Inflates with no parent, so the root is detached and has no parent layout parameters.
   */
  public static ItemPermanentPassBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static ItemPermanentPassBinding inflate(LayoutInflater inflater,
      Object _bindingComponent) {
    return (ItemPermanentPassBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_permanent_pass, null, false, _bindingComponent);
  }
  /**
   * The cast to this type depends on the view having been inflated from item_permanent_pass.
   */
  public static ItemPermanentPassBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static ItemPermanentPassBinding bind(View view,
      Object _bindingComponent) {
    return (ItemPermanentPassBinding)bind(_bindingComponent, view, R.layout.item_permanent_pass);
  }
}
