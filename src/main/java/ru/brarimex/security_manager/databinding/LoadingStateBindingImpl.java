/*
 * Binds a Resource to the loading-state views and turns clicks on the retry button into calls on
 * the current RetryCallback. Setters store a value, set a bit in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under a lock and refreshes only the views
 * whose inputs changed. Resource changes update the error text and the visibility of every view.
 * The click listener is installed only on a full invalidation, and it reads mCallback at click
 * time, so replacing the callback needs no view update.
 */
package ru.brarimex.security_manager.databinding;

import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import ru.brarimex.security_manager.R;

public class LoadingStateBindingImpl extends LoadingStateBinding implements ru.brarimex.security_manager.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // With no included layouts and no id map, views are found by their position in the layout
        // rather than by id.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback1;

    public LoadingStateBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the four tagged views of the layout into an array indexed by
        // binding position.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LoadingStateBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 0 is the root LinearLayout, 1 the progress bar, 2 the retry button and 3 the error
        // text; zero means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.ProgressBar) bindings[1]
            , (android.widget.Button) bindings[2]
            );
        // Clearing the tags after mapping stops them from being found again as binding markers.
        this.errorMsg.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressBar.setTag(null);
        this.retry.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ru.brarimex.security_manager.generated.callback.OnClickListener(this, 1);
        // Schedules the first bind so the views reflect the initial null resource and the retry
        // listener is attached.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone reaches every branch: 0x4 & 0x6 is nonzero, so the resource views
                // refresh, and 0x4 & 0x4 installs the click listener.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a setter or invalidation has happened since the last
            // executeBindings cleared the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1: callback, 7: resource
        if (1 == variableId) {
            setCallback((ru.brarimex.security_manager.ui.common.RetryCallback) variable);
        }
        else if (7 == variableId) {
            setResource((ru.brarimex.security_manager.util.Resource) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCallback(@Nullable ru.brarimex.security_manager.ui.common.RetryCallback Callback) {
        this.mCallback = Callback;
        synchronized(this) {
            // Bit 0x1 on its own matches neither 0x6 nor 0x4 in executeBindings, so a new callback
            // changes no view and is only read on the next click.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setResource(@Nullable ru.brarimex.security_manager.util.Resource Resource) {
        this.mResource = Resource;
        synchronized(this) {
            // Bit 0x2 falls inside the 0x6 mask, so every resource-driven view is refreshed.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever triggers a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the same lock means a setter running in parallel sets its
            // bit after the snapshot and gets its own rebind rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ru.brarimex.security_manager.ui.common.RetryCallback callback = mCallback;
        ru.brarimex.security_manager.util.Resource resource = mResource;
        ru.brarimex.security_manager.util.Status status = null;
        java.lang.String message = null;
        boolean errorMessageMissing = false;
        java.lang.String errorMessage = null;
        java.lang.Object resourceData = null;
        boolean statusError = false;
        boolean statusLoading = false;
        boolean dataNull = false;

        if ((dirtyFlags & 0x6L) != 0) {

                // A null resource leaves data, status and message null, so it is treated as no
                // data, not loading, not error.
                if (resource != null) {
                    // read resource.data
                    resourceData = resource.data;
                    // read resource.status
                    status = resource.status;
                    // read resource.message
                    message = resource.message;
                }

                // read resource.data == null
                dataNull = (resourceData) == (null);
                // read resource.status == Status.ERROR
                statusError = (status) == (ru.brarimex.security_manager.util.Status.ERROR);
                // read resource.status == Status.LOADING
                statusLoading = (status) == (ru.brarimex.security_manager.util.Status.LOADING);
                // read resource.message == null
                errorMessageMissing = (message) == (null);
            if((dirtyFlags & 0x6L) != 0) {
                if(errorMessageMissing) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
                // read (resource.message == null) ? @string/error_unknown : resource.message
                errorMessage = ((errorMessageMissing) ? ((errorMsg.getResources().getString(R.string.error_unknown))) : (message));
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Example: resource with status LOADING, null data and null message gives the fallback
            // text, statusError false for the text and button, dataNull true for the root and
            // statusLoading true for the progress bar, each passed to showHide.
            TextViewBindingAdapter.setText(this.errorMsg, errorMessage);
            ru.brarimex.security_manager.binding.BindingAdapters.showHide(this.errorMsg, statusError);
            ru.brarimex.security_manager.binding.BindingAdapters.showHide(this.mboundView0, dataNull);
            ru.brarimex.security_manager.binding.BindingAdapters.showHide(this.progressBar, statusLoading);
            ru.brarimex.security_manager.binding.BindingAdapters.showHide(this.retry, statusError);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The listener object is created once and only attached on a full invalidation; it
            // forwards to _internalCallbackOnClick.
            this.retry.setOnClickListener(mCallback1);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        boolean callbackJavaLangObjectNull = false;
        ru.brarimex.security_manager.ui.common.RetryCallback callback = mCallback;

        // Despite its name, this flag is true when a callback is present, so a click with no
        // callback does nothing.
        callbackJavaLangObjectNull = (callback) != (null);
        if (callbackJavaLangObjectNull) {
            callback.retry();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): callback
        flag 1 (0x2L): resource
        flag 2 (0x4L): null
        flag 3 (0x8L): resource.message != null
        flag 4 (0x10L): resource.message == null
    flag mapping end*/
}
