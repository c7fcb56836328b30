/*
 * Gives typed access to the views of the item_store layout and carries the CarRegister displayed
 * in them. The static inflate and bind factories pass R.layout.item_store to the data binding
 * runtime and cast what it returns. A subclass supplies the resolved views to the constructor and
 * implements setCarRegister to store the car and schedule the view update. getCarRegister returns
 * the last stored value.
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
import ru.brarimex.security_manager.presentation.model.CarRegister;

public abstract class ItemStoreBinding extends ViewDataBinding {
  public final CardView cardCarRegister;
  public final RelativeLayout contentArea;
  public final TextView modelCar;
  public final TextView numberCar;
  public final TextView status;
  public final ImageView statusImage;
  public final TextView vinCar;
  /**
   * Car shown in this item; it stays null until setCarRegister assigns it, and the subclass reads
   * it when binding.
   */
  @Bindable
  protected CarRegister mCarRegister;

  /**
   * Receives views already found in the layout and keeps them in final fields for direct use by
   * callers.
   */
  protected ItemStoreBinding(Object _bindingComponent, View _root, int _localFieldCount
    , CardView cardCarRegister, RelativeLayout contentArea
    , TextView modelCar, TextView numberCar, TextView status, ImageView statusImage, TextView vinCar
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardCarRegister = cardCarRegister;
    this.contentArea = contentArea;
    this.modelCar = modelCar;
    this.numberCar = numberCar;
    this.status = status;
    this.statusImage = statusImage;
    this.vinCar = vinCar;
  }
  /**
   * The subclass both stores the car and requests a rebind.
   */
  public abstract void setCarRegister(CarRegister carRegister);
  public CarRegister getCarRegister() {
    return mCarRegister;
  }
  /**
   * Uses the default binding component. If attachToRoot is false, root only provides layout
   * parameters.
   */
  public static ItemStoreBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static ItemStoreBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot,
      Object _bindingComponent) {
    return (ItemStoreBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_store, root, attachToRoot, _bindingComponent);
  }
  /**
   * Inflates detached from any parent.
   */
  public static ItemStoreBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static ItemStoreBinding inflate(LayoutInflater inflater,
      Object _bindingComponent) {
    return (ItemStoreBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_store, null, false, _bindingComponent);
  }
  /**
   * Casts to this type, so the view must come from the item_store layout.
   */
  public static ItemStoreBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static ItemStoreBinding bind(View view, Object _bindingComponent) {
    return (ItemStoreBinding)bind(_bindingComponent, view, R.layout.item_store);
  }
}
