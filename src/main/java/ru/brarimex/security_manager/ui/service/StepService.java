/*
 * Bound service that registers for the step counter sensor in onCreate and broadcasts, on every
 * sensor event, the whole steps since its first reading. Broadcasts go through
 * LocalBroadcastManager, so receivers must register there with ACTION_BROADCAST and read
 * EXTRA_STEP as an int. On a device without the sensor, nothing is registered and nothing is
 * broadcast.
 */
package ru.brarimex.security_manager.ui.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Binder;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;

/**
 * Counts steps with the step counter sensor and broadcasts the running total since the service
 * started.
 */
public class StepService extends Service implements SensorEventListener {

    /**
     * Senders and receivers must use these exact strings as they stand.
     */
    public static final String ACTION_BROADCAST = "com.google.android.gms.location.sample.locationupdatesforegroundservice.broadcast";
    public static final String EXTRA_STEP = "com.google.android.gms.location.sample.locationupdatesforegroundservice.step";

    private final IBinder mBinder = new LocalBinder();
    private SensorManager mSensorManager;
    /**
     * -1 marks "no baseline yet"; counter readings are never negative, so the first event always
     * replaces it.
     */
    private float mFirstCount = -1;

    public class LocalBinder extends Binder {
        public StepService getService() {
            return StepService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = mSensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        // Without a step counter the service still binds, but no events ever arrive.
        if (sensor != null)
            mSensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public void onDestroy() {
        mSensorManager.unregisterListener(this);
        super.onDestroy();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // The counter reports steps since boot, so the first value is the baseline.
        if (mFirstCount < 0)
            mFirstCount = event.values[0];
        // A first reading of 1200 sends 0 and a later 1215 sends 15. The float difference is cut
        // to an int.
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(ACTION_BROADCAST)
                .putExtra(EXTRA_STEP, (int) (event.values[0] - mFirstCount)));
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
