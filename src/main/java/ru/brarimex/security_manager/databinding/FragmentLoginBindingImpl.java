/*
 * Concrete login binding that shows either the progress bar or the sign-in button, depending on
 * the status of the login Resource. Setting loginResource ORs in its dirty bit, notifies the
 * property and requests a rebind. executeBindings later takes and clears the flags under the
 * object's lock and, when the loginResource or full-rebind bit is set, derives two booleans from
 * the status and passes them to BindingAdapters.showHide. The retry callback is only stored and
 * has no effect on the views.
 */
package ru.brarimex.security_manager.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import ru.brarimex.security_manager.R;
import ru.brarimex.security_manager.binding.BindingAdapters;
import ru.brarimex.security_manager.util.Status;

public class FragmentLoginBindingImpl extends FragmentLoginBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // signIn (slot 1) and progress (slot 2) are absent here because they carry binding
        // expressions, and mapBindings finds them by tag; this is why the constructor clears their
        // tags. Slot 0 is the root, and the top index, 6, is why 7 slots are requested.
        sViewsWithIds.put(R.id.cardView, 3);
        sViewsWithIds.put(R.id.versionName, 4);
        sViewsWithIds.put(R.id.username, 5);
        sViewsWithIds.put(R.id.password, 6);
    }
    @NonNull
    private final android.widget.ScrollView rootLayout;

    public FragmentLoginBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentLoginBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parameter order follows the superclass: cardView from slot 3, password from slot 6,
        // progress from slot 2, signIn from slot 1, username from slot 5 and versionName from slot
        // 4.
        super(bindingComponent, root, 0
            , (android.support.v7.widget.CardView) bindings[3]
            , (android.widget.EditText) bindings[6]
            , (android.widget.ProgressBar) bindings[2]
            , (android.widget.Button) bindings[1]
            , (android.widget.EditText) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        this.rootLayout = (android.widget.ScrollView) bindings[0];
        this.rootLayout.setTag(null);
        this.progress.setTag(null);
        this.signIn.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4L is the full-rebind bit; it passes the 0x6L test in executeBindings, so the
                // first pass sets both views even before any Resource is set.
                mDirtyFlags = 0x4L;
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
        // variable ids: 8 is retryCallback, 5 is loginResource
        if (8 == variableId) {
            setRetryCallback((ru.brarimex.security_manager.ui.common.RetryCallback) variable);
        }
        else if (5 == variableId) {
            setLoginResource((ru.brarimex.security_manager.util.Resource) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRetryCallback(@Nullable ru.brarimex.security_manager.ui.common.RetryCallback RetryCallback) {
        // Sets no dirty bit and requests no rebind, so a new callback never triggers a bind pass.
        this.mRetryCallback = RetryCallback;
    }
    @Override
    public void setLoginResource(@Nullable ru.brarimex.security_manager.util.Resource LoginResource) {
        this.mLoginResource = LoginResource;
        synchronized(this) {
            // OR keeps any pending full-rebind bit while adding 0x2L for loginResource.
            mDirtyFlags |= 0x2L;
        }
        // 5 is loginResource's property id, the same id that setVariable accepts for it.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setter running during the pass sets a
            // fresh bit and schedules another pass, rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        ru.brarimex.security_manager.util.Resource loginResource = mLoginResource;
        // loginResource.status
        Status loginResourceStatus = null;
        // showProgress
        boolean showProgress = false;
        // showSignIn
        boolean showSignIn = false;

        // 0x6L covers loginResource (0x2L) and full rebind (0x4L); for example, 0x2L & 0x6L = 0x2L
        // passes, while 0x1L alone would not.
        if ((dirtyFlags & 0x6L) != 0) {
                // A null resource leaves the status null, so sign-in is shown and progress hidden;
                // only LOADING swaps the two.
                if (loginResource != null) {
                    // read loginResource.status
                    loginResourceStatus = loginResource.status;
                }

                // read showSignIn
                showSignIn = loginResourceStatus != Status.LOADING;
                // read showProgress
                showProgress = loginResourceStatus == Status.LOADING;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Guarded by the same mask, so neither view is touched on a pass where neither bit was
            // set.
            BindingAdapters.showHide(progress, showProgress);
            BindingAdapters.showHide(signIn, showSignIn);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): retryCallback
        flag 1 (0x2L): loginResource
        flag 2 (0x4L): null
    flag mapping end*/
}
