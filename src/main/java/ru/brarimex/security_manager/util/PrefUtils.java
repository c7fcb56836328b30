package ru.brarimex.security_manager.util;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import ru.brarimex.security_manager.app.SecurityManagerApp;

/**
 * The app's default shared preferences; usable once SecurityManagerApp has built its component.
 */
public class PrefUtils {

    public static SharedPreferences getPrefs() {
        return PreferenceManager.getDefaultSharedPreferences(SecurityManagerApp.getAppComponent().getContext());
    }

    public static SharedPreferences.Editor getEditor() {
        return getPrefs().edit();
    }
}
