/*
 * Keeps two authentication strings, a token and a long token, in shared preferences through
 * PrefUtils. Each setter commits synchronously, and each getter returns an empty string when
 * nothing has been stored.
 */
package ru.brarimex.security_manager.util;

import ru.brarimex.security_manager.presentation.model.Token;

public class TokenUtil {
    private static final String TOKEN = "token";
    private static final String LONG_TOKEN = "long_token";

    public static String getToken() {
        return PrefUtils.getPrefs().getString(TOKEN, "");
    }

    public static void setToken(String token) {
        PrefUtils.getEditor().putString(TOKEN, token).commit();
    }

    /**
     * Stores only the Token's getToken value, under the same key as the String overload, so a call
     * to either overload replaces the value the other wrote.
     */
    public static void setToken(Token t) {
        PrefUtils.getEditor().putString(TOKEN, t.getToken()).commit();
    }

    public static String getLongToken() {
        return PrefUtils.getPrefs().getString(LONG_TOKEN, "");
    }

    public static void setLongToken(String ltoken) {
        PrefUtils.getEditor().putString(LONG_TOKEN, ltoken).commit();
    }
}
