package ru.brarimex.security_manager.util;

import ru.brarimex.security_manager.presentation.model.Token;

/**
 * Auth tokens stored in shared preferences; each setter writes synchronously with commit().
 */
public class TokenUtil {
    private static final String TOKEN = "token";
    private static final String LONG_TOKEN = "long_token";

    public static String getToken() {
        // Returns an empty string, never null, when no token has been saved.
        String token = PrefUtils.getPrefs().getString(TOKEN, "");
        return token;
    }

    /**
     * A null token stores null, so later reads return the empty default.
     */
    public static void setToken(String token) {
        PrefUtils.getEditor().putString(TOKEN, token).commit();
    }

    public static void setToken(Token t) {
        PrefUtils.getEditor().putString(TOKEN, t.getToken()).commit();
    }

    public static String getLongToken() {
        String ltoken = PrefUtils.getPrefs().getString(LONG_TOKEN, "");
        return ltoken;
    }

    public static void setLongToken(String ltoken) {
        PrefUtils.getEditor().putString(LONG_TOKEN, ltoken).commit();
    }
}
