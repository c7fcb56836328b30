/*
 * Binds the round detail layout's eleven id-bearing views and its RelativeLayout root, and accepts
 * one variable, a Resource. setVariable routes variable id 5 to setLoginResource, which stores the
 * value in mLoginResource without touching the dirty flags or requesting a rebind. The layout has
 * no expressions, so executeBindings only clears the dirty bit set by invalidateAll.
 */
package ru.brarimex.security_manager.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import ru.brarimex.security_manager.R;
import ru.brarimex.security_manager.util.Resource;

public class FragmentRoundDetailBindingImpl extends FragmentRoundDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids fill the bindings array from slot 1 to slot 11. Slot 0 holds the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cardView, 1);
        sViewsWithIds.put(R.id.chronometer, 2);
        sViewsWithIds.put(R.id.descr_round, 3);
        sViewsWithIds.put(R.id.time_begin, 4);
        sViewsWithIds.put(R.id.time_end, 5);
        sViewsWithIds.put(R.id.checkpoint_count, 6);
        sViewsWithIds.put(R.id.checkpoint_order, 7);
        sViewsWithIds.put(R.id.start, 8);
        sViewsWithIds.put(R.id.progressRound, 9);
        sViewsWithIds.put(R.id.list_rounds, 10);
        sViewsWithIds.put(R.id.fab_add, 11);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    private long mDirtyFlags = -1L;

    public FragmentRoundDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: the root at 0 plus the eleven ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentRoundDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass parameter order, not slot order. For example,
        // cardView is slot 1, start is slot 8 and fabAdd is slot 11.
        super(bindingComponent, root, 0
            , (android.support.v7.widget.CardView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.Chronometer) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.support.design.widget.FloatingActionButton) bindings[11]
            , (android.support.v7.widget.RecyclerView) bindings[10]
            , (android.widget.ProgressBar) bindings[9]
            , (android.widget.Button) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x2. hasPendingBindings stays true until executeBindings zeroes
                // it.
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
        // Variable id 5 is the only one handled. For any other id nothing is stored and false is
        // returned; id 3, for example, gives false.
        if (5 == variableId) {
            setLoginResource((Resource) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLoginResource(@Nullable Resource LoginResource) {
        // Only stores the reference. No dirty bit is set, no property change is notified and no
        // rebind is requested.
        this.mLoginResource = LoginResource;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
