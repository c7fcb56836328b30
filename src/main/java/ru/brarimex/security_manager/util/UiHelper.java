/*
 * Static dialog builders and a helper that posts work to a fragment's UI thread. The methods share
 * no state. The progress dialog is borderless and shows a caller's message, and the list dialog
 * shows items under a fixed title.
 */
package ru.brarimex.security_manager.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.view.Window;
import android.widget.TextView;

import ru.brarimex.security_manager.R;

public class UiHelper {

    public static Dialog getProgressDialog(Context context, String message) {
        final Dialog dialog = new Dialog(context);

        // requestWindowFeature has to run before setContentView, because Android rejects window
        // features once content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.progress_bar_dialog);
        // A transparent window background leaves only the layout's own shape visible, without the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Touching outside the dialog, or pressing back (see setCancelable below), can close it,
        // so callers cannot count on it staying open until they dismiss it.
        dialog.setCanceledOnTouchOutside(true);

        TextView textView = (TextView) dialog.findViewById(R.id.progress_text);
        textView.setText(message);

        dialog.setCancelable(true);
        return dialog;
    }


    public static AlertDialog getListItemsDialog(Context context, String[] items) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Список пользователей");

        // No click listener is passed, so choosing an item runs no callback and the items are for
        // display only.
        builder.setItems(items, null);

        builder.setPositiveButton("Ок", null);
        builder.setNegativeButton("", null);

        return builder.create();
    }

    /**
     * Posts to the fragment's activity's UI thread, for callbacks from other threads such as the
     * socket's. Nothing runs once the fragment has no activity.
     */
    public static void runOnUi(Fragment fragment, Runnable runnable) {
        Activity activity = fragment.getActivity();
        if (activity != null) {
            activity.runOnUiThread(runnable);
        }
    }
}
