package ru.brarimex.security_manager.passes;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.View;
import android.widget.Filter;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ru.brarimex.security_manager.Backend;
import ru.brarimex.security_manager.R;
import ru.brarimex.security_manager.app.SecurityManagerApp;
import ru.brarimex.security_manager.ui.activity.LoginActivity;
import ru.brarimex.security_manager.ui.activity.MainActivity;
import ru.brarimex.security_manager.ui.activity.sub.ANPRActivity;
import ru.brarimex.security_manager.ui.fragment.PassCarFragment;
import ru.brarimex.security_manager.ui.fragment.PassCarListFragment;
import ru.brarimex.security_manager.ui.service.GPSService;
import ru.brarimex.security_manager.ui.service.TimerService;

import static org.robolectric.Shadows.shadowOf;

/** What the car tests share: the car screen opened as a guard opens it, its rows, dialogs and the server's records. */
final class CarScreen {
    private static ActivityController<MainActivity> screen;

    private CarScreen() {
    }

    /** Logs the guard in, opens the main screen and, once the zones and categories are cached, the drawer's car item. */
    static MainActivity open() {
        Application app = RuntimeEnvironment.getApplication();
        // The system binds the services of the main screen and of the "На объекте" tab with their own binders
        for (Class<? extends Service> type : Arrays.asList(GPSService.class, TimerService.class)) {
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, type),
                    new ComponentName(app, type), Robolectric.setupService(type).onBind(null));
        }
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        ((TextView) login.findViewById(R.id.username)).setText("guard");
        ((TextView) login.findViewById(R.id.password)).setText("guard123");
        login.findViewById(R.id.sign_in).performClick();
        Backend.await(login::isFinishing);
        screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        Backend.await(() -> cached("car_zone") == 2 && cached("car_category") == 2);
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_pass, 0);
        Backend.await(() -> SecurityManagerApp.getSocket().connected() && list(main, PassCarListFragment.class).getAdapter().getItemCount() > 0);
        return main;
    }

    /** Closes the screen, which lets go of the server's pushes. */
    static void close() {
        if (screen != null) screen.pause().stop().destroy();
        screen = null;
    }

    private static long cached(String table) {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication().getDatabasePath("security_manager_db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        try {
            return DatabaseUtils.queryNumEntries(db, table);
        } finally {
            db.close();
        }
    }

    /** Ticks a zone in the list tab's filter menu. */
    static void chooseZone(MainActivity main, String zone) {
        main.findViewById(R.id.action_filter).performClick();
        Menu zones = ShadowPopupMenu.getLatestPopupMenu().getMenu();
        for (int i = 0; i < zones.size(); i++) {
            if (zones.getItem(i).getTitle().equals(zone)) zones.performIdentifierAction(zones.getItem(i).getItemId(), 0);
        }
    }

    /** The car screen's tab of this class ("Cписок" or "На объекте"). */
    static <T extends Fragment> T tab(MainActivity main, Class<T> type) {
        PassCarFragment cars = (PassCarFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);
        for (Fragment f : cars.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    static RecyclerView list(MainActivity main, Class<? extends Fragment> type) {
        return tab(main, type).getView().findViewById(R.id.pass_car_recycler_view);
    }

    /** Pulls the tab's list down: its refresh listener runs. */
    static void refresh(Fragment tab) {
        SwipeRefreshLayout swipe = tab.getView().findViewById(R.id.pass_car_swipe_refresh);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
    }

    /** Row i as the list's adapter binds it. */
    static View row(RecyclerView list, int i) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
        adapter.bindViewHolder(holder, i);
        return holder.itemView;
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The plate numbers of the rows, in order. */
    static List<String> numbers(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) out.add(text(row(list, i), R.id.number));
        return out;
    }

    /** Taps the row with this plate. */
    static void tap(RecyclerView list, String number) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            if (text(row, R.id.number).equals(number)) {
                row.performClick();
                Backend.await(() -> true);
                return;
            }
        }
        throw new AssertionError(number + " not listed");
    }

    /** Taps the dialog's photo button; a camera app answers: it writes its picture where it was asked to, and returns. */
    static void takePhoto(MainActivity main, Dialog dialog) throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.applicationInfo = new ApplicationInfo();
        camera.activityInfo.packageName = camera.activityInfo.applicationInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "com.example.camera.Shoot";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        dialog.findViewById(R.id.img_button).performClick();
        ShadowActivity.IntentForResult shot = shadowOf(main).getNextStartedActivityForResult();
        // the file behind the FileProvider address handed to the camera
        File[] files = main.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        try (OutputStream out = new FileOutputStream(files[0])) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(main).receiveResult(shot.intent, Activity.RESULT_OK, null);
    }

    /** The app's plate-recognition screen, opened by the tab's camera button, reads this plate and hands it back. */
    static void recognise(MainActivity main, Fragment tab, String plate) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        tab.getView().findViewById(R.id.buttonPhotoCar).performClick();
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        ANPRActivity anpr = Robolectric.buildActivity(ANPRActivity.class, started.intent).setup().get();
        ((TextView) anpr.findViewById(R.id.recognized_number)).setText(plate);
        anpr.findViewById(R.id.button_ok).performClick();
        shadowOf(main).receiveResult(started.intent, shadowOf(anpr).getResultCode(), shadowOf(anpr).getResultIntent());
        Backend.await(() -> true);
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The message of the latest dialog, once it has one. */
    static String message() {
        Backend.await(() -> !text(dialog().getWindow().getDecorView(), android.R.id.message).isEmpty());
        return text(dialog().getWindow().getDecorView(), android.R.id.message);
    }

    /**
     * A device filters on a worker thread and publishes on the main thread after the current task;
     * Robolectric's own Filter shadow does both at once, before the caller's next statement.
     */
    @Implements(Filter.class)
    public static class DeferredFilter {
        @RealObject
        private Filter filter;

        @Implementation
        protected void filter(CharSequence constraint, Filter.FilterListener listener) throws ClassNotFoundException {
            Class<?> results = Class.forName("android.widget.Filter$FilterResults");
            new Handler(Looper.getMainLooper()).post(() -> ReflectionHelpers.callInstanceMethod(filter, "publishResults",
                    ClassParameter.from(CharSequence.class, constraint), ClassParameter.from(results,
                            ReflectionHelpers.callInstanceMethod(filter, "performFiltering", ClassParameter.from(CharSequence.class, constraint)))));
        }
    }

    /** The server's record with this id, in a copy. */
    static JsonObject stored(String collection, long id) {
        synchronized (Backend.server().store()) {
            for (JsonElement e : Backend.server().store().get(collection)) {
                if (e.getAsJsonObject().get("id").getAsLong() == id) return e.getAsJsonObject().deepCopy();
            }
        }
        return null;
    }
}
