package ru.brarimex.security_manager.passes;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.View;
import android.widget.Filter;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.List;

import ru.brarimex.security_manager.Backend;
import ru.brarimex.security_manager.Device;
import ru.brarimex.security_manager.R;
import ru.brarimex.security_manager.app.SecurityManagerApp;
import ru.brarimex.security_manager.ui.activity.MainActivity;
import ru.brarimex.security_manager.ui.activity.sub.ANPRActivity;
import ru.brarimex.security_manager.ui.fragment.PassCarListFragment;
import ru.brarimex.security_manager.ui.service.TimerService;

import static org.robolectric.Shadows.shadowOf;
import static ru.brarimex.security_manager.Device.row;
import static ru.brarimex.security_manager.Device.text;

/** What the car tests share: the car screen opened as a guard opens it, its rows, dialogs and the server's records. */
final class CarScreen {
    private static ActivityController<MainActivity> screen;

    private CarScreen() {
    }

    /** Logs the guard in, opens the main screen and, once the zones and categories are cached, the drawer's car item. */
    static MainActivity open() {
        Device.bind(TimerService.class); // the "На объекте" tab binds it
        screen = Device.signIn("guard", "guard123");
        MainActivity main = screen.get();
        Backend.await(() -> Device.rows("car_zone") == 2 && Device.rows("car_category") == 2);
        Device.open(main, R.id.nav_pass);
        Backend.await(() -> SecurityManagerApp.getSocket().connected() && list(main, PassCarListFragment.class).getAdapter().getItemCount() > 0);
        return main;
    }

    /** Closes the screen, which lets go of the server's pushes. */
    static void close() {
        if (screen != null) screen.pause().stop().destroy();
        screen = null;
    }

    /** Ticks a zone in the list tab's filter menu. */
    static void chooseZone(MainActivity main, String zone) {
        main.findViewById(R.id.action_filter).performClick();
        Menu zones = ShadowPopupMenu.getLatestPopupMenu().getMenu();
        for (int i = 0; i < zones.size(); i++) {
            if (zones.getItem(i).getTitle().equals(zone)) zones.performIdentifierAction(zones.getItem(i).getItemId(), 0);
        }
    }

    /** The screen's tab of this class (the car screen's "Cписок" or "На объекте", the visitors' lists). */
    static <T extends Fragment> T tab(MainActivity main, Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().findFragmentById(R.id.container).getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    static RecyclerView list(MainActivity main, Class<? extends Fragment> type) {
        return tab(main, type).getView().findViewById(R.id.pass_car_recycler_view);
    }

    /** Pulls the tab's list down: its refresh listener runs. */
    static void refresh(Fragment tab) {
        Device.pull(tab.getView().findViewById(R.id.pass_car_swipe_refresh));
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

    /** The app's plate-recognition screen, opened by the tab's camera button, reads this plate and hands it back. */
    static void recognise(MainActivity main, Fragment tab, String plate) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        tab.getView().findViewById(R.id.buttonPhotoCar).performClick();
        Intent started = Device.started(ANPRActivity.class);
        ANPRActivity anpr = Robolectric.buildActivity(ANPRActivity.class, started).setup().get();
        ((TextView) anpr.findViewById(R.id.recognized_number)).setText(plate);
        anpr.findViewById(R.id.button_ok).performClick();
        shadowOf(main).receiveResult(started, shadowOf(anpr).getResultCode(), shadowOf(anpr).getResultIntent());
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
        List<JsonObject> found = Backend.stored(collection, "id", id);
        return found.isEmpty() ? null : found.get(0);
    }
}
