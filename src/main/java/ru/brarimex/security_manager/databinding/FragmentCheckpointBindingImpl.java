/*
 * Maps the checkpoint fragment's views into the fields of its base binding and tracks whether a
 * rebind is pending. A static id-to-index table lets mapBindings fill an array of views, and the
 * private constructor casts each slot into the matching superclass field. One long, mDirtyFlags,
 * guarded by this object's monitor, is set by invalidateAll, read by hasPendingBindings and
 * cleared by executeBindings. The checkpoint variable is stored, but no view reads it.
 */
package ru.brarimex.security_manager.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import ru.brarimex.security_manager.R;

public class FragmentCheckpointBindingImpl extends FragmentCheckpointBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Indexes start at 1 because slot 0 holds the root layout; the top index, 7, is why the
        // public constructor asks mapBindings for 8 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.swipe_refresh_checkpoint, 1);
        sViewsWithIds.put(R.id.checkpoint_recycler_view, 2);
        sViewsWithIds.put(R.id.view_empty, 3);
        sViewsWithIds.put(R.id.error_text, 4);
        sViewsWithIds.put(R.id.button_retry, 5);
        sViewsWithIds.put(R.id.fab_add, 6);
        sViewsWithIds.put(R.id.status, 7);
    }
    @NonNull
    private final android.widget.FrameLayout rootLayout;

    public FragmentCheckpointBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentCheckpointBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: the Button at slot 5
        // comes first and the SwipeRefreshLayout at slot 1 comes sixth. The 0 means no observable
        // fields are tracked, so onFieldChange never has work to do.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[5]
            , (android.support.v7.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.support.design.widget.FloatingActionButton) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.support.v4.widget.SwipeRefreshLayout) bindings[1]
            , (android.support.v7.widget.CardView) bindings[3]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules the first bind pass as soon as the views are mapped.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2L is the bit mapped to null in the flag table below, meaning a full rebind;
                // plain assignment replaces any pending bits, so a pending checkpoint bit (0x1L)
                // is dropped.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // variable id of checkpoint
        if (3 == variableId) {
            setCheckpoint((ru.brarimex.security_manager.presentation.model.Checkpoint) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCheckpoint(@Nullable ru.brarimex.security_manager.presentation.model.Checkpoint checkpoint) {
        // No dirty bit is set and no rebind is requested, because no view depends on this value.
        this.mCheckpoint = checkpoint;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is written to the views; the pass only clears the flags, so
            // hasPendingBindings reports false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): checkpoint
        flag 1 (0x2L): null
    flag mapping end*/
}
