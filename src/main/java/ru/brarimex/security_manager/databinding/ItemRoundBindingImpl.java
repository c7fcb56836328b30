/*
 * Fills an item_round card from a RoundTemplate: the title from name, the description, and a time
 * label derived from maxLength. The time label is hidden unless maxLength is positive. Dirty state
 * is a bit mask where 0x1 marks a new round and 0x2 marks a full refresh. setRound and
 * invalidateAll set bits under the lock and request a rebind, and executeBindings consumes the
 * mask. The actionArea, start and countCheckpoints views are exposed but never written here.
 */
package ru.brarimex.security_manager.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ru.brarimex.security_manager.R;
import ru.brarimex.security_manager.binding.BindingAdapters;
import ru.brarimex.security_manager.presentation.model.RoundTemplate;

public class ItemRoundBindingImpl extends ItemRoundBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Puts views with ids but no expressions at slots 4 to 7 of the bindings array. Slots 0 to 3
     * hold the card, title, description and time views, as the constructor's casts show.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_area, 4);
        sViewsWithIds.put(R.id.action_area, 5);
        sViewsWithIds.put(R.id.start, 6);
        sViewsWithIds.put(R.id.count_checkpoints, 7);
    }
    /**
     * Every bit set until invalidateAll in the constructor replaces the mask with 0x2.
     */
    private long mDirtyFlags = -1L;

    public ItemRoundBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 8 slots, indexes 0 through 7, matching the highest index cast below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemRoundBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[5]
            , (CardView) bindings[0]
            , (RelativeLayout) bindings[4]
            , (TextView) bindings[7]
            , (TextView) bindings[2]
            , (Button) bindings[6]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            );
        this.cardCheckpoint.setTag(null);
        this.descrRound.setTag(null);
        this.time.setTag(null);
        this.titleRound.setTag(null);
        setRootTag(root);
        // Forces a first pass, so the views are written even before any round is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs the mask. 0x2 still satisfies the 0x3 checks, so the
                // round is read in full on the next pass.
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
        // Only variable id 9 is accepted, the same id setRound announces. Other ids return false
        // and leave the binding unchanged.
        if (9 == variableId) {
            setRound((RoundTemplate) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRound(RoundTemplate round) {
        this.mRound = round;
        synchronized(this) {
            // Set under the lock that executeBindings holds while it takes and clears the mask.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot then clear, so a setRound arriving during binding sets 0x1 again and schedules
        // another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int roundMaxLength = 0;
        java.lang.String roundName = null;
        boolean roundMaxLengthPositive = false;
        java.lang.String roundDescription = null;
        RoundTemplate round = mRound;
        java.lang.String roundMaxLengthMinutes = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null round leaves name and description null and maxLength at 0. The time label
                // is then hidden and reads "0 мин".
                if (round != null) {
                    // read round.name
                    roundName = round.getName();
                    // read round.maxLength
                    roundMaxLength = round.getMaxLength();
                    // read round.description
                    roundDescription = round.getDescription();
                }


                // read round.maxLength > 0
                roundMaxLengthPositive = (roundMaxLength) > (0);


                // read Integer.toString(round.maxLength / 60) + " мин"
                roundMaxLengthMinutes = java.lang.Integer.toString((roundMaxLength) / (60)) + " мин";
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.descrRound, roundDescription);
            TextViewBindingAdapter.setText(this.time, roundMaxLengthMinutes);
            // The time text is set first and its visibility second; both come from the same
            // maxLength snapshot.
            BindingAdapters.showHide(this.time, roundMaxLengthPositive);
            TextViewBindingAdapter.setText(this.titleRound, roundName);
        }
    }
    /* flag mapping
        flag 0 (0x1L): round
        flag 1 (0x2L): null
    flag mapping end*/
}
