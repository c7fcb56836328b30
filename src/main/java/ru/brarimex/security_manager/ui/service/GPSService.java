/*
 * Bound service that turns each location fix into a GeoTrack and posts it for the current object
 * slug. A Handler runnable runs at once from onCreate and then every five minutes. Each run
 * retries the location registration, resends stored tracks on the disk executor, clears the
 * repository and asks a checkpoint presenter to check rounds. A fresh track whose post fails is
 * stored for a later run. onDestroy stops the runnable and the location updates.
 */
package ru.brarimex.security_manager.ui.service;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.BatteryManager;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Provider;

import ru.brarimex.security_manager.AppExecutors;
import ru.brarimex.security_manager.app.SecurityManagerApp;
import ru.brarimex.security_manager.app.SecurityManagerService;
import ru.brarimex.security_manager.presentation.model.GeoTrack;
import ru.brarimex.security_manager.presentation.presenter.UpdateCheckpointResultPresenter;
import ru.brarimex.security_manager.repository.GeoTrackRepository;
import ru.brarimex.security_manager.util.UserUtil;
import ru.brarimex.security_manager.util.Utils;

/**
 * Posts a GeoTrack for every location fix. A track that fails to post is kept in the database and
 * resent periodically, together with the rounds not yet synced.
 */
public class GPSService extends Service implements LocationListener {

    /**
     * Minimum time between updates for each provider: 60 000 ms; the minimum distance passed with
     * it is 0.
     */
    private static final long LOCATION_INTERVAL = 60 * 1000;
    /**
     * 5 × 60 × 1000 = 300 000 ms between sync runs.
     */
    private static final long SYNC_INTERVAL = 5 * 60 * 1000;

    @Inject
    SecurityManagerService securityManagerService;
    @Inject
    GeoTrackRepository geoTrackRepository;
    @Inject
    Provider<UpdateCheckpointResultPresenter> updateCheckpointResultPresenter;
    @Inject
    AppExecutors appExecutors;

    private final IBinder mBinder = new LocalBinder();
    /**
     * Created with the service, which Android creates on the main thread, so mSync runs on the
     * main looper.
     */
    private final Handler mHandler = new Handler();
    /**
     * Set only after registration succeeds, so a missing permission is retried on every sync run.
     */
    private boolean mRequested = false;

    public class LocalBinder extends Binder {
        public GPSService getService() {
            return GPSService.this;
        }
    }

    private final Runnable mSync = new Runnable() {
        @Override
        public void run() {
            requestLocationUpdates();
            // Repository reads and the presenter call run on the disk executor, off the main
            // thread. Each send only starts a post; its outcome is saved later from the
            // subscription.
            appExecutors.diskIO().execute(() -> {
                for (GeoTrack geoTrack : geoTrackRepository.getGeoTracks()) {
                    send(geoTrack);
                }
                geoTrackRepository.clear();
                updateCheckpointResultPresenter.get().checkSyncRounds();
            });
            // Reschedules itself, so one post in onCreate keeps the cycle going until onDestroy
            // removes it.
            mHandler.postDelayed(this, SYNC_INTERVAL);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // Injection must come before posting mSync, because the first run uses the injected
        // fields.
        SecurityManagerApp.getAppComponent().inject(this);
        mHandler.post(mSync);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public void onDestroy() {
        mHandler.removeCallbacks(mSync);
        ((LocationManager) getSystemService(LOCATION_SERVICE)).removeUpdates(this);
        super.onDestroy();
    }

    private void requestLocationUpdates() {
        if (mRequested) return;
        LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        try {
            for (String provider : locationManager.getAllProviders()) {
                // The passive provider is skipped because it only repeats fixes that other
                // requests produce.
                if (!LocationManager.PASSIVE_PROVIDER.equals(provider))
                    locationManager.requestLocationUpdates(provider, LOCATION_INTERVAL, 0, this);
            }
            mRequested = true;
        } catch (SecurityException e) {
            Log.e("GPSService", "No location permission", e);
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        // Stored as "latitude, longitude".
        UserUtil.setLocationDevice(location.getLatitude() + ", " + location.getLongitude());
        // The fix time is formatted as day.month.year and 24-hour time in the device's default
        // time zone and locale.
        String timestamp = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.getDefault()).format(new Date(location.getTime()));
        send(new GeoTrack(UserUtil.getIMEIDevice(), timestamp, (float) location.getLatitude(),
                (float) location.getLongitude(), (float) location.getAltitude(), location.getAccuracy(),
                location.getProvider(), getBatteryLevel(), getSignal()));
    }

    /**
     * A stored track (with an id) is marked synced when posted, and clear() deletes it later; a new
     * track is stored unsynced when its post fails.
     */
    private void send(GeoTrack geoTrack) {
        securityManagerService.geoTrack(UserUtil.getUserObjectSlug(), geoTrack)
                .compose(Utils.applySchedulers())
                .subscribe(responseBody -> {
                    // On success only a stored track, one with an id, is saved back as synced; a
                    // fresh track needs nothing.
                    if (geoTrack.getId() != null) {
                        geoTrack.setSynch(true);
                        geoTrackRepository.saveOne(geoTrack);
                    }
                }, throwable -> {
                    // On failure only a fresh track is stored, marked unsynced; a stored track
                    // that fails again is left as it was.
                    if (geoTrack.getId() == null) {
                        geoTrack.setSynch(false);
                        geoTrackRepository.saveOne(geoTrack);
                    }
                });
    }

    private int getBatteryLevel() {
        Intent battery = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // Registering with a null receiver only returns the last sticky battery broadcast; the
        // result is null if there is none.
        if (battery == null) return -1;
        int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        // Percent of scale, truncated: level 45 with scale 50 gives 90. A missing level gives -1
        // with scale 100, and a scale of 0 or less is treated as 100.
        return battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) * 100 / (scale > 0 ? scale : 100);
    }

    private String getSignal() {
        // getSignalStrength exists only from API 28, so older devices send no signal value.
        if (Build.VERSION.SDK_INT < 28) return null;
        SignalStrength signalStrength = ((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).getSignalStrength();
        // SignalStrength.getLevel is a 0 to 4 bar level, sent as text.
        return signalStrength == null ? null : String.valueOf(signalStrength.getLevel());
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
