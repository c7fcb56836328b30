package ru.brarimex.security_manager.binding;

import android.databinding.BindingAdapter;
import android.view.View;

/**
 * Data Binding adapters specific to the app.
 */
public class BindingAdapters {
    /**
     * GONE rather than INVISIBLE, so a hidden view also gives up its layout space.
     */
    @BindingAdapter("visibleGone")
    public static void showHide(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
