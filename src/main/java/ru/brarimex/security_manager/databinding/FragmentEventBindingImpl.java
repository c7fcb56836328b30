/*
 * Concrete binding for the event layout. A static table gives each view id a slot, mapBindings
 * fills 9 slots (the root plus eight ids), and the private constructor casts them into the base
 * class fields. The layout has no variables, so mDirtyFlags uses one bit, 0x1L, which means a full
 * rebind. invalidateAll sets that bit under the object's lock and requests a rebind, and
 * executeBindings only clears it.
 */
package ru.brarimex.security_manager.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import ru.brarimex.security_manager.R;

public class FragmentEventBindingImpl extends FragmentEventBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // calendarView gets index 1 because slot 0 is reserved for the root layout; the top index,
        // 8, is why 9 slots are requested.
        sViewsWithIds.put(R.id.calendarView, 1);
        sViewsWithIds.put(R.id.swipe_refresh_history, 2);
        sViewsWithIds.put(R.id.event_recycler_view, 3);
        sViewsWithIds.put(R.id.view_empty, 4);
        sViewsWithIds.put(R.id.error_text, 5);
        sViewsWithIds.put(R.id.button_retry, 6);
        sViewsWithIds.put(R.id.fab_add, 7);
        sViewsWithIds.put(R.id.status, 8);
    }
    @NonNull
    private final android.support.design.widget.CoordinatorLayout rootLayout;

    public FragmentEventBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentEventBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass parameter order: the Button at slot 6 comes first and
        // the calendar at slot 1 comes second.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[6]
            , (devs.mulham.horizontalcalendar.HorizontalCalendarView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.support.v7.widget.RecyclerView) bindings[3]
            , (android.support.design.widget.FloatingActionButton) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.support.v4.widget.SwipeRefreshLayout) bindings[2]
            , (android.support.v7.widget.CardView) bindings[4]
            );
        this.rootLayout = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on root once the tag-based mapping is done.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is the only bit this binding defines, so assigning it marks everything
                // dirty.
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no view expressions, so a bind pass just clears the flag, and
            // hasPendingBindings then returns false.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are registered; the constructor passes a
        // count of 0.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
