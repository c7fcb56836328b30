package ru.brarimex.security_manager;

import android.content.Context;

import ru.brarimex.security_manager.app.SecurityManagerApp;

/** The real application, with the native library folder filled that a device fills and Robolectric leaves empty (Fresco's SoLoader reads it). */
public class HostApp extends SecurityManagerApp {
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        getApplicationInfo().nativeLibraryDir = base.getFilesDir().getPath();
    }
}
