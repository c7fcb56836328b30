/*
 * Replaces the system soft keyboard with an in-layout KeyboardView for EditText fields registered
 * by id. A global layout listener rescans the registered ids on every layout pass, so fields that
 * appear later are attached. A focus listener shows the keyboard when a registered field gains
 * focus and hides it when focus leaves one. Key codes are applied to the focused field at its
 * selection. An optional floating button is shown and hidden together with the keyboard.
 */
package ru.brarimex.security_manager.ui.keyboard;

import android.app.Activity;
import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Build;
import android.support.design.widget.FloatingActionButton;
import android.text.Editable;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

/**
 * On-screen plate keyboard for search fields. The fields may be inflated after registration (pages
 * of a ViewPager), so they are looked up by id whenever the layout changes.
 */
public class CustomSearchKeyboard {

    private final View mRoot;
    private final Activity mHost;
    private final KeyboardView mKeyboardView;
    /**
     * The ids asked for, kept apart from the fields actually found. A found field is never removed
     * from mEditTexts, and contains() matches it by identity.
     */
    private final List<Integer> mEditTextIds = new ArrayList<>();
    private final List<EditText> mEditTexts = new ArrayList<>();
    private FloatingActionButton mFloatButton;

    public CustomSearchKeyboard(View root, Activity host, int keyboardViewId, int keysXmlResId) {
        mRoot = root;
        mHost = host;
        mKeyboardView = (KeyboardView) root.findViewById(keyboardViewId);
        mKeyboardView.setKeyboard(new Keyboard(host, keysXmlResId));
        mKeyboardView.setPreviewEnabled(false);
        mKeyboardView.setOnKeyboardActionListener(new KeyboardView.OnKeyboardActionListener() {
            @Override
            public void onKey(int primaryCode, int[] keyCodes) {
                // Keys edit text only when the host's focused view is one of the attached fields;
                // otherwise only the cancel key has an effect.
                View focus = mHost.getCurrentFocus();
                if (primaryCode == Keyboard.KEYCODE_CANCEL) {
                    hide();
                } else if (mEditTexts.contains(focus)) {
                    EditText editText = (EditText) focus;
                    Editable text = editText.getText();
                    // Selection bounds can be -1 when there is none, so they are clamped to 0.
                    // They are then ordered because a backwards selection has start after end: 5
                    // and 2 give start 2 and end 5.
                    int a = Math.max(editText.getSelectionStart(), 0), b = Math.max(editText.getSelectionEnd(), 0);
                    int start = Math.min(a, b), end = Math.max(a, b);
                    if (primaryCode != Keyboard.KEYCODE_DELETE) {
                        // The typed character replaces the selected range, or is inserted at the
                        // cursor when start equals end.
                        text.replace(start, end, String.valueOf((char) primaryCode));
                    } else if (end > start) {
                        text.delete(start, end);
                    } else if (start > 0) {
                        text.delete(start - 1, start);
                    }
                }
            }

            @Override public void onPress(int primaryCode) { }
            @Override public void onRelease(int primaryCode) { }
            @Override public void onText(CharSequence text) { }
            @Override public void swipeLeft() { }
            @Override public void swipeRight() { }
            @Override public void swipeDown() { }
            @Override public void swipeUp() { }
        });
        // Keeps the system keyboard from opening when the window gains focus.
        host.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Runs on every layout pass, so a field inflated after registerEditText is picked up
        // without another call.
        root.getViewTreeObserver().addOnGlobalLayoutListener(this::attachEditTexts);
        root.getViewTreeObserver().addOnGlobalFocusChangeListener((oldFocus, newFocus) -> {
            // newFocus is tested first, so moving focus from one registered field to another keeps
            // the keyboard open.
            if (mEditTexts.contains(newFocus)) {
                show(newFocus);
            } else if (mEditTexts.contains(oldFocus)) {
                hide();
            }
        });
    }

    /**
     * The field may not exist yet; it is attached on a later layout pass in that case.
     */
    public void registerEditText(int editTextId) {
        mEditTextIds.add(editTextId);
        attachEditTexts();
    }

    /**
     * The button is shown with the keyboard and hidden with it.
     */
    public void setFloatButton(FloatingActionButton floatButton) {
        mFloatButton = floatButton;
        // INVISIBLE rather than GONE keeps the button's space in the layout, matching hide().
        floatButton.setVisibility(mKeyboardView.getVisibility() == View.VISIBLE ? View.VISIBLE : View.INVISIBLE);
    }

    private void attachEditTexts() {
        for (int id : mEditTextIds) {
            View view = mRoot.findViewById(id);
            // The contains check stops a field from being added and re-hooked on every layout
            // pass.
            if (view instanceof EditText && !mEditTexts.contains(view)) {
                EditText editText = (EditText) view;
                mEditTexts.add(editText);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // Below Lollipop this call does not exist, and show() then closes any system
                    // keyboard that opens.
                    editText.setShowSoftInputOnFocus(false);
                }
                // A click reopens the keyboard after the cancel key hid it, since clicking an
                // already focused field causes no focus change.
                editText.setOnClickListener(this::show);
            }
        }
    }

    private void show(View editText) {
        ((InputMethodManager) mHost.getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(editText.getWindowToken(), 0);
        mKeyboardView.setVisibility(View.VISIBLE);
        mKeyboardView.setEnabled(true);
        if (mFloatButton != null) mFloatButton.setVisibility(View.VISIBLE);
    }

    private void hide() {
        mKeyboardView.setVisibility(View.GONE);
        mKeyboardView.setEnabled(false);
        if (mFloatButton != null) mFloatButton.setVisibility(View.INVISIBLE);
    }
}
