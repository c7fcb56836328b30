package ru.brarimex.security_manager.rounds;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.nfc.NfcAdapter;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;

import ru.brarimex.security_manager.Backend;
import ru.brarimex.security_manager.Device;
import ru.brarimex.security_manager.R;
import ru.brarimex.security_manager.ui.activity.MainActivity;
import ru.brarimex.security_manager.ui.activity.sub.RoundDetailActivity;
import ru.brarimex.security_manager.ui.service.StepService;

import static org.robolectric.Shadows.shadowOf;
import static ru.brarimex.security_manager.Device.click;
import static ru.brarimex.security_manager.Device.texts;

/** The phone of the round tests (NFC, step counter, GPS fix), the round screens, and the server's round records. */
final class Patrol {
    private static Sensor stepCounter;

    private Patrol() {
    }

    /** The guard signs in on a phone with NFC on, a camera app, a step counter and a GPS fix. */
    static void phone() {
        Application app = RuntimeEnvironment.getApplication();
        locate(55.75, 37.61);
        stepCounter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE)).addSensor(stepCounter);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        shadowOf(NfcAdapter.getDefaultAdapter(app)).setEnabled(true);
        Device.cameraApp();
        Device.logIn("guard", "guard123");
        Device.bind(StepService.class);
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
        Backend.await(() -> texts(main).contains("Обход парковки") && Device.rows("round_trek") == 5 && Device.rows("checkpoint") == 3);
        return main;
    }

    /** Taps the n-th round's row (or its start button, then "Да") and opens the round screen asked for. */
    static ActivityController<RoundDetailActivity> open(MainActivity main, int row, boolean start) {
        View card = ((RecyclerView) main.findViewById(R.id.round_template_recycler_view)).getChildAt(row);
        click(start ? card.findViewById(R.id.start) : card);
        if (start) click(dialog().getButton(AlertDialog.BUTTON_POSITIVE));
        return Device.next(RoundDetailActivity.class);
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
        Device.idle();
    }

    /** Holds a MIFARE Ultralight tag with this UID to the phone while the round screen is in front. */
    static void scan(ActivityController<?> screen, String hex) {
        screen.newIntent(Device.tag(hex));
        Device.idle();
    }

    /** The tag's radio link: connecting and closing succeed (the framework would ask the absent NFC service). */
    @Implements(className = "android.nfc.tech.BasicTagTechnology", isInAndroidSdk = false)
    public static class ShadowTagTechnology {
        @Implementation
        protected void connect() {
        }

        @Implementation
        protected void close() {
        }
    }

    static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** The server's round 3 (the first one the app creates). */
    static JsonObject round() {
        return Backend.stored("round_results", "id", 3).get(0);
    }

    /** The server's result for the n-th trek of round 3. */
    static JsonObject result(int trek) {
        for (JsonObject r : Backend.stored("checkpoint_results", "roundResult", 3)) if (r.get("roundTrek").getAsInt() == trek) return r;
        throw new IllegalStateException("no result for trek " + trek);
    }

    static boolean has(JsonObject item, String key) {
        return item.has(key) && !item.get(key).isJsonNull();
    }
}
