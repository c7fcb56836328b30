package ru.brarimex.security_manager;

import android.content.Context;

import android.support.v4.content.FileProvider;

import java.lang.reflect.Field;
import java.util.Map;

import okhttp3.OkHttpClient;
import ru.brarimex.security_manager.app.SecurityManagerApp;
import ru.brarimex.security_manager.di.module.BitrixRetrofitModule;
import ru.brarimex.security_manager.di.module.RetrofitModule;

/**
 * The real application as the tests host it: the stand-in server is up with its seed and the app's
 * base URLs point at it before anything reads them, and the native library folder is filled that a
 * device fills and Robolectric leaves empty (Fresco's SoLoader reads it). A device runs each application
 * in a new process; this JVM keeps the last test's statics, so the two shared HTTP client builders
 * (whose interceptors hold the old application) start empty again, and so does FileProvider's cache
 * of the old application's folders, as in a new process.
 */
public class HostApp extends SecurityManagerApp {
    @Override
    protected void attachBaseContext(Context base) {
        Backend.reset();
        super.attachBaseContext(base);
        getApplicationInfo().nativeLibraryDir = base.getFilesDir().getPath();
        try {
            for (Class<?> module : new Class<?>[]{RetrofitModule.class, BitrixRetrofitModule.class}) {
                Field client = module.getDeclaredField("httpClient");
                client.setAccessible(true);
                client.set(null, new OkHttpClient.Builder());
            }
            Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
