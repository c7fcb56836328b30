/*
 * Stand-in for android.viewbinding.ViewBinding (the view binding runtime artifact is not served
 * here). Data Binding 9.5.0's ViewDataBinding implements this one interface.
 */
package android.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
