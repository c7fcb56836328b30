package ru.brarimex.security_manager.rounds;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSensor;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import ru.brarimex.security_manager.Backend;
import ru.brarimex.security_manager.R;
import ru.brarimex.security_manager.ui.activity.LoginActivity;
import ru.brarimex.security_manager.ui.activity.MainActivity;
import ru.brarimex.security_manager.ui.activity.sub.RoundDetailActivity;
import ru.brarimex.security_manager.ui.service.GPSService;
import ru.brarimex.security_manager.ui.service.StepService;

import static org.robolectric.Shadows.shadowOf;

/** The phone of the round tests, driven at the host's edge, and reading its screen, database and the server. */
final class Patrol {
    private static Sensor stepCounter;

    private Patrol() {
    }

    /** Logs the guard in through the login screen; GPSService (bound by the main screen) is there. */
    static void login() {
        Backend.reset();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION);
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        ((TextView) login.findViewById(R.id.username)).setText("guard");
        ((TextView) login.findViewById(R.id.password)).setText("guard123");
        click(login.findViewById(R.id.sign_in));
        Backend.await(login::isFinishing);
        service(GPSService.class);
    }

    /** Also NFC on, a camera app, a step counter and a GPS fix. */
    static void phone() {
        Application app = RuntimeEnvironment.getApplication();
        locate(55.75, 37.61);
        stepCounter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE)).addSensor(stepCounter);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        shadowOf(NfcAdapter.getDefaultAdapter(app)).setEnabled(true);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "Camera";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        login();
        service(StepService.class);
    }

    /** Creates the service and makes binding to it hand out its real binder. */
    static void service(Class<? extends Service> type) {
        Service service = Robolectric.buildService(type).create().get();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, type), new ComponentName(app, type), service.onBind(null));
    }

    /** Changes a round template on the server before the app loads the list. */
    static void template(long id, String flag, boolean value) {
        synchronized (Backend.server().store()) {
            for (JsonElement t : Backend.server().store().get("round_templates")) {
                if (t.getAsJsonObject().get("id").getAsLong() == id) t.getAsJsonObject().addProperty(flag, value);
            }
        }
    }

    /** The main screen with the round list loaded and cached. */
    static MainActivity rounds() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Backend.await(() -> texts(main).contains("Обход парковки") && rows("round_trek") == 5 && rows("checkpoint") == 3);
        return main;
    }

    /** Taps the n-th round's row (or its start button, then "Да") and opens the round screen asked for. */
    static ActivityController<RoundDetailActivity> open(MainActivity main, int row, boolean start) {
        View card = ((RecyclerView) main.findViewById(R.id.round_template_recycler_view)).getChildAt(row);
        click(start ? card.findViewById(R.id.start) : card);
        if (start) click(dialog().getButton(AlertDialog.BUTTON_POSITIVE));
        return Robolectric.buildActivity(RoundDetailActivity.class, started(main, RoundDetailActivity.class)).setup();
    }

    /** The last intent the activity started for that screen or action (others, like Bugsee's, are passed over). */
    static Intent started(Activity activity, Object screen) {
        String name = screen instanceof Class ? ((Class<?>) screen).getName() : (String) screen;
        Intent found = null;
        for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (name.equals(i.getAction()) || i.getComponent() != null && i.getComponent().getClassName().equals(name)) found = i;
        }
        return found;
    }

    static void online(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    static void locate(double latitude, double longitude) {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        here.setTime(System.currentTimeMillis());
        here.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
    }

    /** The step counter's reading (steps since boot). */
    static void steps(int sinceBoot) {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(stepCounter).setValues(new float[]{sinceBoot}).build());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Holds a MIFARE Ultralight tag with this UID to the phone while the round screen is in front. */
    static void scan(ActivityController<?> screen, String hex) {
        byte[] id = new byte[hex.length() / 2];
        for (int i = 0; i < id.length; i++) id[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        Bundle nfcA = new Bundle();
        nfcA.putShort("sak", (short) 0);
        nfcA.putByteArray("atqa", new byte[]{0x44, 0});
        Tag tag = Tag.createMockTag(id, new int[]{1, 9}, new Bundle[]{nfcA, new Bundle()}, 0);
        screen.newIntent(new Intent(NfcAdapter.ACTION_TECH_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag).putExtra(NfcAdapter.EXTRA_ID, id));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The tag's radio link: connecting succeeds (the framework would ask the absent NFC service). */
    @Implements(className = "android.nfc.tech.BasicTagTechnology", isInAndroidSdk = false)
    public static class ShadowTagTechnology {
        @Implementation
        protected void connect() {
        }
    }

    /** The camera app writes a photo where the capture intent asked (the app's pictures folder). */
    static void takePhoto(Intent capture) {
        Uri out = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        String path = RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/" + out.getLastPathSegment();
        try (OutputStream stream = new FileOutputStream(path)) {
            Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, stream);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A tap, and what it posts to the main looper (dialog buttons post theirs). */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** How many rows the app keeps in a table of its database. */
    static int rows(String table) {
        String path = RuntimeEnvironment.getApplication().getDatabasePath("security_manager_db").getPath();
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
             Cursor c = db.rawQuery("SELECT COUNT(*) FROM " + table, null)) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    /** Copies of the server's items of a collection whose key has that (whole-number part of its) value. */
    static List<JsonObject> stored(String collection, String key, long value) {
        List<JsonObject> out = new ArrayList<>();
        synchronized (Backend.server().store()) {
            for (JsonElement e : Backend.server().store().get(collection)) {
                if (has(e.getAsJsonObject(), key) && e.getAsJsonObject().get(key).getAsLong() == value) out.add(e.getAsJsonObject().deepCopy());
            }
        }
        return out;
    }

    /** The server's round 3 (the first one the app creates). */
    static JsonObject round() {
        return stored("round_results", "id", 3).get(0);
    }

    /** The server's result for the n-th trek of round 3. */
    static JsonObject result(int trek) {
        for (JsonObject r : stored("checkpoint_results", "roundResult", 3)) if (r.get("roundTrek").getAsInt() == trek) return r;
        throw new IllegalStateException("no result for trek " + trek);
    }

    static boolean has(JsonObject item, String key) {
        return item.has(key) && !item.get(key).isJsonNull();
    }

    /** The texts an activity or a dialog shows. */
    static List<String> texts(Object screen) {
        List<String> out = new ArrayList<>();
        collect(screen instanceof Activity ? ((Activity) screen).getWindow().getDecorView() : ((AlertDialog) screen).getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
    }
}
