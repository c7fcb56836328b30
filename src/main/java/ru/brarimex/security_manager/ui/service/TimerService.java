/*
 * Bound service that watches cars on the object and raises one notification per car that stays
 * past its allowed time. Car lists arrive by broadcast on PassCarListObjectFragment.str_receiver
 * and replace the held list, which is checked at once and then every minute by a Handler runnable.
 * The notification id and the PendingIntent request code are both the car id. Tapping the
 * notification opens MainActivity with FLAG_OPEN set.
 */
package ru.brarimex.security_manager.ui.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import ru.brarimex.security_manager.R;
import ru.brarimex.security_manager.presentation.model.ArrivalRegister;
import ru.brarimex.security_manager.ui.activity.MainActivity;
import ru.brarimex.security_manager.ui.fragment.PassCarListObjectFragment;

/**
 * Watches the cars on the object sent by PassCarListObjectFragment and notifies once per car when
 * it stays longer than its time on object. The notification opens the car screen.
 */
public class TimerService extends Service {

    public static final String FLAG_OPEN = "timer_flag_open";
    private static final String CHANNEL_ID = "timer_service";
    /**
     * 60 × 1000 = 60 000 ms between checks.
     */
    private static final long CHECK_INTERVAL = 60 * 1000;

    private final IBinder mBinder = new LocalBinder();
    private final Handler mHandler = new Handler();
    /**
     * Replaced as a whole by each broadcast. Both the receiver and the runnable run on the main
     * thread, so the list needs no locking.
     */
    private List<ArrivalRegister> mCars = new ArrayList<>();
    /**
     * Ids already notified; never cleared, so a car is notified at most once while the service
     * lives.
     */
    private final Set<Integer> mNotified = new HashSet<>();

    public class LocalBinder extends Binder {
        public TimerService getService() {
            return TimerService.this;
        }
    }

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The key "carsList" must match the one the sender uses.
            ArrayList<ArrivalRegister> cars = intent.getParcelableArrayListExtra("carsList");
            // A broadcast without the list is ignored and the previous list stays.
            if (cars != null) {
                mCars = cars;
                checkCars();
            }
        }
    };

    private final Runnable mCheck = new Runnable() {
        @Override
        public void run() {
            checkCars();
            mHandler.postDelayed(this, CHECK_INTERVAL);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        registerReceiver(mReceiver, new IntentFilter(PassCarListObjectFragment.str_receiver));
        // The first timed check runs one minute after creation; until then only broadcasts trigger
        // checks.
        mHandler.postDelayed(mCheck, CHECK_INTERVAL);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public void onDestroy() {
        mHandler.removeCallbacks(mCheck);
        unregisterReceiver(mReceiver);
        super.onDestroy();
    }

    private void checkCars() {
        long now = System.currentTimeMillis();
        for (ArrivalRegister car : mCars) {
            if (car.getArriveTimestamp() != null && car.getTimeOnObject() != null
                    && car.getArriveTimestamp().getTime() + car.getTimeOnObject() * 60 * 1000L < now
                    && mNotified.add(car.getId()))
                showNotification(car);
        }
    }

    private void showNotification(ArrivalRegister car) {
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Channels are required from API 26. Creating one with an existing id does not add a
        // second channel.
        if (Build.VERSION.SDK_INT >= 26)
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    "Время нахождения на объекте", NotificationManager.IMPORTANCE_HIGH));
        // CLEAR_TOP recreates MainActivity, whose onCreate reads FLAG_OPEN.
        Intent intent = new Intent(this, MainActivity.class)
                .putExtra(FLAG_OPEN, true)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The car id as request code gives each car its own PendingIntent, and FLAG_UPDATE_CURRENT
        // refreshes its extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, car.getId(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
        String text = car.getCarNumber() + " превысил время нахождения на объекте";
        // The car id as notification id means a later notice for the same car would replace the
        // shown one.
        manager.notify(car.getId(), new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_directions_car_black_24dp)
                .setContentTitle(getString(R.string.title_car))
                .setContentText(text)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .build());
    }
}
