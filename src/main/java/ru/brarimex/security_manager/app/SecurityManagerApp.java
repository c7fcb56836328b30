/*
 * Application class that builds process-wide services in onCreate: two Dagger components, a
 * Socket.IO socket, Bugsee, and the Fresco image pipeline. The components and the socket are
 * exposed through static getters, which return null until onCreate has run. Crash reporting starts
 * earlier: attachBaseContext installs MultiDex and initializes ACRA. The annotations set the
 * report fields ACRA collects, the JSON format and the HTTP POST target.
 */
package ru.brarimex.security_manager.app;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import com.bugsee.library.Bugsee;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.decoder.SimpleProgressiveJpegConfig;

import io.socket.client.Socket;

import java.util.HashMap;

import org.acra.ACRA;
import org.acra.ReportField;
import org.acra.annotation.AcraCore;
import org.acra.annotation.AcraHttpSender;
import org.acra.data.StringFormat;
import org.acra.sender.HttpSender;

import ru.brarimex.security_manager.BuildConfig;
import ru.brarimex.security_manager.SocketApp;
import ru.brarimex.security_manager.di.AppBitrixComponent;
import ru.brarimex.security_manager.di.AppComponent;
import ru.brarimex.security_manager.di.DaggerAppBitrixComponent;
import ru.brarimex.security_manager.di.DaggerAppComponent;
import ru.brarimex.security_manager.di.module.ContextModule;

/**
 * Besides build and stack data, the collected fields include the device id, logcat and the user
 * comment. ACRA reads this configuration when ACRA.init runs.
 */
@AcraCore(
        buildConfigClass = BuildConfig.class,
        reportContent = {
                ReportField.DEVICE_ID,
                ReportField.REPORT_ID,
                ReportField.APP_VERSION_CODE,
                ReportField.APP_VERSION_NAME,
                ReportField.PACKAGE_NAME,
                ReportField.PHONE_MODEL,
                ReportField.BRAND,
                ReportField.PRODUCT,
                ReportField.ANDROID_VERSION,
                ReportField.BUILD,
                ReportField.CUSTOM_DATA,
                ReportField.STACK_TRACE,
                ReportField.DISPLAY,
                ReportField.USER_COMMENT,
                ReportField.USER_APP_START_DATE,
                ReportField.USER_CRASH_DATE,
                ReportField.LOGCAT,
                ReportField.DEVICE_FEATURES
                },
        reportFormat = StringFormat.JSON
)
@AcraHttpSender(
        httpMethod = HttpSender.Method.POST,
        uri = "https://reports.example/api/v1/devices/crash/"
)

public class SecurityManagerApp extends Application {

    // Static fields hold one instance each per process. They are assigned only in onCreate and
    // read through the getters.
    private static AppComponent sAppComponent;
    private static AppBitrixComponent sAppBitrixComponent;
    private static Socket socket;

    @Override
    public void onCreate() {
        super.onCreate();

        // Each component is built with its own new ContextModule wrapping this Application, so the
        // two builders do not share a module object.
        sAppComponent = DaggerAppComponent.builder()
                .contextModule(new ContextModule(this))
                .application(this)
                .build();
        sAppBitrixComponent = DaggerAppBitrixComponent.builder()
                .contextModule(new ContextModule(this))
                .application(this)
                .build();
        // Injection into this Application happens after both components are built and before the
        // socket and the libraries are started.
        sAppComponent.inject(this);
        sAppBitrixComponent.inject(this);
        // The Socket from SocketApp is read once and cached here, so every getSocket() call
        // returns this same object.
        socket = new SocketApp().getSocket();

        // Bugsee options: MaxRecordingTime is set to 30, and both the shake gesture and the
        // notification-bar trigger are turned off as ways to start a report.
        HashMap<String, Object> options = new HashMap<>();
        options.put("MaxRecordingTime", 30);
        options.put("ShakeToReport", false);
        options.put("NotificationBarTrigger", false);

        Bugsee.launch(this,"YOUR_BUGSEE_APP_TOKEN",options);

        // Fresco is configured for progressive JPEG decoding, resize and rotate of network images,
        // and downsampling. It must be initialized before any Fresco view is inflated.
        ImagePipelineConfig config = ImagePipelineConfig.newBuilder(this)
                .setProgressiveJpegConfig(new SimpleProgressiveJpegConfig())
                .setResizeAndRotateEnabledForNetwork(true)
                .setDownsampleEnabled(true)
                .build();
        Fresco.initialize(this, config);
    }

    public static AppComponent getAppComponent() {
        return sAppComponent;
    }

    public static AppBitrixComponent getAppBitrixComponent() {
        return sAppBitrixComponent;
    }

    public static Socket getSocket() {
        return socket;
    }

    @Override
    protected void attachBaseContext(Context base) {
        // attachBaseContext runs before onCreate, so MultiDex is installed before secondary-dex
        // classes load, and ACRA is already active for crashes during onCreate.
        super.attachBaseContext(base);
        MultiDex.install(this);
        ACRA.init(this);
    }
}
