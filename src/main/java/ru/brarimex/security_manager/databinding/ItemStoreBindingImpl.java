/*
 * Concrete binding for item_store that writes three labelled lines, model, number and VIN, from a
 * CarRegister into text views. A long mask tracks staleness: 0x1 for a new car and 0x2 for a full
 * refresh. setCarRegister and invalidateAll set bits under the object lock and request a rebind.
 * executeBindings then takes the mask, clears it and rebuilds all three strings whenever either
 * bit is set. The status and statusImage views are exposed but not written here.
 */
package ru.brarimex.security_manager.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ru.brarimex.security_manager.R;
import ru.brarimex.security_manager.presentation.model.CarRegister;

public class ItemStoreBindingImpl extends ItemStoreBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots 4 to 6 hold views reached only by id. Slots 0 to 3 are the card, vinCar, modelCar and
     * numberCar views, according to the casts below.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_area, 4);
        sViewsWithIds.put(R.id.status_image, 5);
        sViewsWithIds.put(R.id.status, 6);
    }
    /**
     * All bits set until the constructor's invalidateAll sets the mask to 0x2.
     */
    private long mDirtyFlags = -1L;

    public ItemStoreBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 7 slots, indexes 0 through 6, as used by the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemStoreBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CardView) bindings[0]
            , (RelativeLayout) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[6]
            , (ImageView) bindings[5]
            , (TextView) bindings[1]
            );
        this.cardCarRegister.setTag(null);
        this.modelCar.setTag(null);
        this.numberCar.setTag(null);
        this.vinCar.setTag(null);
        setRootTag(root);
        // Ensures the first executeBindings fills the three texts even when no car is set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the mask; the 0x2 bit alone still passes the 0x3 test, so a pending car
                // change is not lost.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Accepts only variable id 2, the id that setCarRegister notifies. Other ids return false
        // without effect.
        if (2 == variableId) {
            // A value of another type throws ClassCastException.
            setCarRegister((CarRegister) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCarRegister(CarRegister carRegister) {
        this.mCarRegister = carRegister;
        synchronized(this) {
            // Locked so the bit cannot be lost while executeBindings is clearing the mask.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this never marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and zeroes the mask together; an update arriving afterwards sets its bit again and
        // causes another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String carRegisterVin = null;
        java.lang.String carRegisterModel = null;
        java.lang.String carRegisterNumber = null;
        CarRegister carRegister = mCarRegister;
        java.lang.String javaLangStringVinVINCarRegisterVin = null;
        java.lang.String stringMarkaCarRegisterModel = null;
        java.lang.String javaLangStringNomerCarRegisterNumber = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // Without a car, all three fields stay null.
                if (carRegister != null) {
                    // read carRegister.vin
                    carRegisterVin = carRegister.getVin();
                    // read carRegister.number
                    carRegisterNumber = carRegister.getNumber();
                    // read carRegister.model
                    carRegisterModel = carRegister.getModel();
                }


                // read ("VIN : ") + (carRegister.vin)
                javaLangStringVinVINCarRegisterVin = ("VIN : ") + (carRegisterVin);
                // read ("Номер : ") + (carRegister.number)
                javaLangStringNomerCarRegisterNumber = ("Номер : ") + (carRegisterNumber);
                // read ("Марка : ") + (carRegister.model)
                stringMarkaCarRegisterModel = ("Марка : ") + (carRegisterModel);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // All three texts are rewritten together, even if only one value changed.
            TextViewBindingAdapter.setText(this.modelCar, stringMarkaCarRegisterModel);
            TextViewBindingAdapter.setText(this.numberCar, javaLangStringNomerCarRegisterNumber);
            TextViewBindingAdapter.setText(this.vinCar, javaLangStringVinVINCarRegisterVin);
        }
    }
    /* flag mapping
        flag 0 (0x1L): carRegister
        flag 1 (0x2L): null
    flag mapping end*/
}
