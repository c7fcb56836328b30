/*
 * Exercises the account flow through the app's screens. It covers the redirect to login when no
 * token is saved, refused and accepted logins, the drawer header and the role-dependent menu. It
 * also covers switching the guarded object, logging out, and the daily photo-clearing alarm.
 * Robolectric does not launch started screens, so the helpers take the intent the app last started
 * and check that it names the expected screen with a cleared task. They then build that activity
 * from it. Backend.await waits for the asynchronous work.
 */
package ru.brarimex.security_manager.ui.activity;

import android.app.AlarmManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import ru.brarimex.security_manager.Backend;
import ru.brarimex.security_manager.Device;
import ru.brarimex.security_manager.R;
import ru.brarimex.security_manager.ui.dialog.ObjectSelectDialog;
import ru.brarimex.security_manager.ui.service.GPSService;
import ru.brarimex.security_manager.util.AlarmHelper;
import ru.brarimex.security_manager.util.TokenUtil;
import ru.brarimex.security_manager.util.UserUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.brarimex.security_manager.Device.text;

/** Start, log in, the drawer, choosing the object, logging out and the photo clearing. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * Every screen switch checked here must carry both flags; other flags may be present as well.
     */
    private static final int CLEAR_TASK = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void gps() {
        Device.bind(GPSService.class);
    }

    @Test
    public void startWithoutTokenOpensLoginClearingTheTask() {
        Robolectric.buildActivity(MainActivity.class).setup();
        // With no saved token, the main screen hands over to login straight away.
        assertScreen(LoginActivity.class, started());
    }

    @Test
    public void loginRefusesEmptyFieldAndWrongPassword() {
        LoginActivity login = openLogin();
        // An empty password is refused on the form: the field shows the error and the sign-in
        // button stays visible.
        Device.type(login, "guard", "");
        assertEquals("Заполните поле", ((EditText) login.findViewById(R.id.password)).getError());
        assertEquals(View.VISIBLE, login.findViewById(R.id.sign_in).getVisibility());
        // A wrong password that the server refuses shows a dialog, saves no token, keeps the login
        // screen open and starts no other screen.
        Device.type(login, "guard", "wrong");
        Backend.await(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(Device.texts(ShadowDialog.getLatestDialog()).contains("Неверное имя пользователя или пароль"));
        assertEquals("", TokenUtil.getToken());
        assertFalse(login.isFinishing());
        assertEquals(View.VISIBLE, login.findViewById(R.id.sign_in).getVisibility());
        assertNull(started());
    }

    @Test
    public void loginReachesTheRoundsOfTheChosenObject() {
        MainActivity main = logIn("guard", "guard123");
        // Logging in also saves the user's object, whose rounds the main screen then loads.
        assertEquals("severny", UserUtil.getUserObjectSlug());
        awaitText(main, "Ночной обход");
    }

    @Test
    public void drawerAndHeaderFollowTheUsersRoles() {
        MainActivity main = logIn("guard", "guard123");
        View header = header(main);
        assertEquals("Иван Петров", text(header, R.id.userNameText));
        assertEquals("Старший охранник", text(header, R.id.userPosition));
        assertEquals("БЦ «Северный»", text(header, R.id.current_object));
        assertEquals("версия 9.5", text(header, R.id.versionName));
        // The admin flag comes with the role request and shapes the menu from the next start.
        Backend.await(UserUtil::getUserAdmin);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertDrawer(main, true, true);

        // nav_profile logs out, as the logout test shows, and the login screen it starts is used
        // to sign in as a non-admin user.
        Device.open(main, R.id.nav_profile);
        main = logIn(Robolectric.buildActivity(LoginActivity.class, started()).setup().get(), "post", "post123");
        assertEquals("Олег Смирнов", text(header(main), R.id.userNameText));
        Backend.await(() -> !UserUtil.getUserAdmin());
        // For the non-admin user the RFID, recognition and health items are hidden.
        assertDrawer(Robolectric.buildActivity(MainActivity.class).setup().get(), false, false);
    }

    @Test
    public void choosingAnotherObjectSavesItAndTheListsComeFromIt() {
        MainActivity main = logIn("guard", "guard123");
        header(main).findViewById(R.id.current_object).performClick();
        // The dialog is a fragment filled from the server. list() is only evaluated once dialog()
        // has found it, because && stops early.
        Backend.await(() -> dialog(main) != null && list(main).getCount() == 2);
        ((EditText) dialog(main).getView().findViewById(R.id.search)).setText("скл");
        // Typing in the search box filters the list, so "скл" leaves one object.
        Backend.await(() -> list(main).getCount() == 1);
        list(main).performItemClick(null, 0, 0);
        assertEquals("Склад «Южный»", UserUtil.getUserObject());
        assertEquals("yuzhny", UserUtil.getUserObjectSlug());
        assertEquals("2", UserUtil.getUserObjectID());
        // Picking an object restarts the main screen with a cleared task, and the new screen loads
        // that object's rounds.
        MainActivity again = Robolectric.buildActivity(MainActivity.class, assertScreen(MainActivity.class, started())).setup().get();
        awaitText(again, "Обход склада");
        assertFalse(Device.texts(again).toString().contains("Ночной обход"));
    }

    @Test
    public void logoutClearsTokenAndCachedTablesAndReturnsToLogin() {
        MainActivity main = logIn("guard", "guard123");
        String[] tables = {"guarded_object", "round_template", "checkpoint", "round_trek", "car_zone", "car_category"};
        // Waits until the login has filled all six cached tables, so the emptying checked below is
        // a real change.
        Backend.await(() -> filled(tables) == tables.length);
        Device.open(main, R.id.nav_profile);
        assertEquals("", TokenUtil.getToken());
        assertScreen(LoginActivity.class, started());
        Backend.await(() -> filled(tables) == 0);
    }

    @Test
    public void firstStartSchedulesPhotoClearingWhichDeletesPhotos() throws Exception {
        logIn("guard", "guard123");
        AlarmManager manager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager alarms = shadowOf(manager);
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
        // The enabled boot receiver is what sets the alarm again after a reboot, as checked below.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, app.getPackageManager()
                .getComponentEnabledSetting(new ComponentName(app, AlarmHelper.BootReceiver.class)));
        // Later starts leave the alarm alone; a reboot sets it again.
        manager.cancel(alarm.operation);
        Robolectric.buildActivity(MainActivity.class).setup();
        assertNull(alarms.peekNextScheduledAlarm());
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        Backend.await(() -> alarms.peekNextScheduledAlarm() != null);

        File photo = new File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "round.jpg");
        assertTrue(photo.createNewFile());
        // Firing the alarm deletes the photo kept in the app's external Pictures folder.
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        Backend.await(() -> !photo.exists());
    }

    private LoginActivity openLogin() {
        Robolectric.buildActivity(MainActivity.class).setup();
        return Robolectric.buildActivity(LoginActivity.class, started()).setup().get();
    }

    private MainActivity logIn(String user, String password) {
        return logIn(openLogin(), user, password);
    }

    /**
     * Types the credentials, waits for the app to start its next screen, then checks that the
     * login screen finished.
     */
    private MainActivity logIn(LoginActivity login, String user, String password) {
        Device.type(login, user, password);
        // A one-element array holds the intent because the lambda can only capture effectively
        // final locals. The assignment inside the condition keeps the intent once one appears.
        Intent[] next = new Intent[1];
        Backend.await(() -> (next[0] = started()) != null);
        assertTrue(login.isFinishing());
        return Robolectric.buildActivity(MainActivity.class, assertScreen(MainActivity.class, next[0])).setup().get();
    }

    /** The app's newest started screen (Bugsee starts its own too). */
    private Intent started() {
        return Device.started(app.getPackageName());
    }

    private static Intent assertScreen(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Masking with both flags checks that each of them is set, whatever else the intent
        // carries.
        assertEquals(CLEAR_TASK, intent.getFlags() & CLEAR_TASK);
        return intent;
    }

    private static void assertDrawer(MainActivity main, boolean rfid, boolean admin) {
        Menu menu = ((NavigationView) main.findViewById(R.id.nav_view)).getMenu();
        assertEquals(rfid, menu.findItem(R.id.nav_rfid).isVisible());
        assertEquals(admin, menu.findItem(R.id.nav_recognition).isVisible());
        assertEquals(admin, menu.findItem(R.id.nav_health).isVisible());
        // The rounds item shows for every user, admin or not.
        assertTrue(menu.findItem(R.id.nav_round).isVisible());
    }

    private static void awaitText(MainActivity main, String text) {
        Backend.await(() -> Device.texts(main).contains(text));
    }

    private static View header(MainActivity main) {
        return ((NavigationView) main.findViewById(R.id.nav_view)).getHeaderView(0);
    }

    private static ObjectSelectDialog dialog(MainActivity main) {
        // Returns null until the dialog fragment is attached, and the await conditions rely on
        // that.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ObjectSelectDialog) return (ObjectSelectDialog) f;
        }
        return null;
    }

    private static ListView list(MainActivity main) {
        // Throws a NullPointerException if the dialog is not attached, so callers test dialog()
        // first.
        return dialog(main).getView().findViewById(R.id.list);
    }

    /** How many of the tables hold rows. */
    private static int filled(String... tables) {
        int filled = 0;
        // Counts tables that hold at least one row, not rows, so the result runs from 0 to the
        // number of names given.
        for (String table : tables) if (Device.rows(table) > 0) filled++;
        return filled;
    }
}
