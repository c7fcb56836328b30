package ru.brarimex.security_manager.util;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;

public class ParseStringUtil {

    /**
     * True for null or blank text.
     */
    public static boolean empty(String text) {
        return text == null || text.trim().isEmpty();
    }

    /**
     * The first headLen characters (the header) in bold, the rest as is.
     */
    public static SpannableString getHeaderText(String text, int headLen) {
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(new StyleSpan(Typeface.BOLD), 0, Math.min(headLen, text.length()),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }
}
