package ru.brarimex.security_manager;

import android.content.Context;

import ru.brarimex.security_manager.app.SecurityManagerApp;

/**
 * The real application as the tests host it: the stand-in server is up and the app's base URLs
 * point at it before anything reads them, and the native library folder is filled that a device
 * fills and Robolectric leaves empty (Fresco's SoLoader reads it).
 */
public class HostApp extends SecurityManagerApp {
    @Override
    protected void attachBaseContext(Context base) {
        Backend.server();
        super.attachBaseContext(base);
        getApplicationInfo().nativeLibraryDir = base.getFilesDir().getPath();
    }
}
