/*
 * Concrete binding for item_permanent_pass that copies the fio and renter strings of a
 * PermanentPeoplePass into two text views. A long bit mask records stale state: 0x1 means the pass
 * changed and 0x2 means a full refresh. The setter and invalidateAll set bits and request a
 * rebind. executeBindings later takes and clears the mask under the object lock before it writes
 * any view. Only fio and renterPass are written here; the status, statusPass and statusImage views
 * are exposed but never set.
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
import ru.brarimex.security_manager.presentation.model.PermanentPeoplePass;

public class ItemPermanentPassBindingImpl extends ItemPermanentPassBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Puts views that have no binding expression in fixed slots 3 to 6 of the bindings array. The
     * constructor's casts show that slots 0 to 2 hold the card, fio and renterPass views.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_area, 3);
        sViewsWithIds.put(R.id.status_pass, 4);
        sViewsWithIds.put(R.id.status_image, 5);
        sViewsWithIds.put(R.id.status, 6);
    }
    /**
     * Starts with every bit set, so any pending-work check before the constructor finishes reports
     * true. invalidateAll then narrows the mask to 0x2.
     */
    private long mDirtyFlags = -1L;

    public ItemPermanentPassBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 7 is the slot count, covering indexes 0 through 6 used by the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemPermanentPassBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CardView) bindings[0]
            , (RelativeLayout) bindings[3]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[6]
            , (ImageView) bindings[5]
            , (TextView) bindings[4]
            );
        // Clears the tags of the views that hold bindings once they have been mapped into fields.
        this.cardPermanentPass.setTag(null);
        this.fio.setTag(null);
        this.renterPass.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings writes the views even if no pass is
        // ever set. In that case both texts are set to null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the mask rather than OR-ing into it, which drops a pending 0x1. The 0x2
                // bit alone still passes the 0x3 test in executeBindings, so the pass is reread
                // anyway.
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
        if (6 == variableId) {
            // A value that is not a PermanentPeoplePass throws ClassCastException here.
            setPermanentPass((PermanentPeoplePass) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPermanentPass(PermanentPeoplePass permanentPass) {
        this.mPermanentPass = permanentPass;
        synchronized(this) {
            // Guarded by the lock so this OR cannot interleave with executeBindings reading and
            // zeroing the mask.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (field count 0), so a field change never marks this
        // binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots the mask and zeroes it in one locked step. A setter that runs after this point
        // sets its bit again and triggers another pass, so no update is lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String permanentPassRenter = null;
        java.lang.String permanentPassFio = null;
        PermanentPeoplePass permanentPass = mPermanentPass;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null pass, both strings stay null and the two text views are set to null
                // text.
                if (permanentPass != null) {
                    // read permanentPass.fio
                    permanentPassFio = permanentPass.getFio();
                    // read permanentPass.renter
                    permanentPassRenter = permanentPass.getRenter();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.fio, permanentPassFio);
            TextViewBindingAdapter.setText(this.renterPass, permanentPassRenter);
        }
    }
    /* flag mapping
        flag 0 (0x1L): permanentPass
        flag 1 (0x2L): null
    flag mapping end*/
}
