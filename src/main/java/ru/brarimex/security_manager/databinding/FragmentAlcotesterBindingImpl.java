/*
 * Binds the alcotester fragment layout to its views with no bindable variables. The public
 * constructor maps the inflated tree into an eight-slot array, hands slots 1 to 7 to the
 * superclass view fields and keeps slot 0 as the root LinearLayout. Pending work is tracked by a
 * single dirty flag: invalidateAll sets it and requests a rebind, and executeBindings clears it
 * because there are no expressions to evaluate.
 */
package ru.brarimex.security_manager.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import ru.brarimex.security_manager.R;

public class FragmentAlcotesterBindingImpl extends FragmentAlcotesterBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id gets its slot in the bindings array. Slot 0 is left for the root view, so the
        // seven ids take slots 1 to 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.camera_preview, 1);
        sViewsWithIds.put(R.id.photo, 2);
        sViewsWithIds.put(R.id.fio_edit, 3);
        sViewsWithIds.put(R.id.alco_result, 4);
        sViewsWithIds.put(R.id.progress, 5);
        sViewsWithIds.put(R.id.button_start, 6);
        sViewsWithIds.put(R.id.button_send, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    private long mDirtyFlags = -1L;

    public FragmentAlcotesterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the array size: the root at slot 0 plus the seven ids registered in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentAlcotesterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable local fields means onFieldChange never has anything to react to. The casts
        // follow the superclass parameter order, not slot order; for example, slot 4 (alco_result)
        // is passed first.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[6]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.EditText) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ProgressBar) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared before setRootTag stores this binding on it, so the binding
        // can be looked up from the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts out dirty so that the first pass runs executeBindings once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because there are no variables; 0x1 means everything is
                // pending.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With nothing to bind, resetting to 0 is the whole job, and hasPendingBindings then
            // reports false.
            mDirtyFlags = 0;
        }
    }
}
