/*
 * Stand-in for chatkit's MessageInput: a text field between an attachment button (shown once a
 * listener is set) and a send button that hands the text to the listener and clears it on true.
 */
package com.stfalcon.chatkit.messages;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

public class MessageInput extends RelativeLayout {
    private static final long TYPING_TIMEOUT = 1500;
    private final EditText input;
    private final ImageButton button;
    private final ImageButton attachmentButton;
    private InputListener inputListener;
    private AttachmentsListener attachmentsListener;
    private TypingListener typingListener;
    private boolean typing;
    private final Runnable stopTyping = () -> {
        typing = false;
        if (typingListener != null) typingListener.onStopTyping();
    };

    public MessageInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        attachmentButton = new ImageButton(context);
        attachmentButton.setId(generateViewId());
        attachmentButton.setImageResource(android.R.drawable.ic_input_add);
        attachmentButton.setVisibility(GONE);
        attachmentButton.setOnClickListener(v -> attachmentsListener.onAddAttachments());
        input = new EditText(context);
        button = new ImageButton(context);
        button.setId(generateViewId());
        button.setImageResource(android.R.drawable.ic_menu_send);
        button.setEnabled(false);
        button.setOnClickListener(v -> {
            if (inputListener != null && inputListener.onSubmit(input.getText().toString())) input.setText("");
        });
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                button.setEnabled(s.length() > 0);
                if (typingListener == null || s.length() == 0) return;
                if (!typing) {
                    typing = true;
                    typingListener.onStartTyping();
                }
                removeCallbacks(stopTyping);
                postDelayed(stopTyping, TYPING_TIMEOUT);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_START);
        addView(attachmentButton, params);
        params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_END);
        addView(button, params);
        params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.addRule(END_OF, attachmentButton.getId());
        params.addRule(START_OF, button.getId());
        addView(input, params);
    }

    public void setInputListener(InputListener listener) {
        inputListener = listener;
    }

    public void setAttachmentsListener(AttachmentsListener listener) {
        attachmentsListener = listener;
        // Setting a listener shows the attachment button here and clearing it hides it, unlike
        // chatkit, where the button's visibility comes from the showAttachmentButton layout
        // attribute and setting the listener leaves it as it is.
        attachmentButton.setVisibility(listener == null ? GONE : VISIBLE);
    }

    public void setTypingListener(TypingListener listener) {
        typingListener = listener;
    }

    public EditText getInputEditText() {
        return input;
    }

    public ImageButton getButton() {
        return button;
    }

    public interface InputListener {
        boolean onSubmit(CharSequence input);
    }

    public interface AttachmentsListener {
        void onAddAttachments();
    }

    public interface TypingListener {
        void onStartTyping();

        void onStopTyping();
    }
}
