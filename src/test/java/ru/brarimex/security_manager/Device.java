package ru.brarimex.security_manager;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.TagTechnology;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import ru.brarimex.security_manager.ui.activity.LoginActivity;
import ru.brarimex.security_manager.ui.activity.MainActivity;
import ru.brarimex.security_manager.ui.activity.sub.PhotoActivity;
import ru.brarimex.security_manager.ui.service.GPSService;
import ru.brarimex.security_manager.util.TokenUtil;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The phone at the host's edge as the tests drive it: signing in, services, started screens, camera, network, NFC, the screen. */
public final class Device {
    private Device() {
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Types the user and password on the login screen and taps "sign in". */
    public static void type(LoginActivity login, String user, String password) {
        ((TextView) login.findViewById(R.id.username)).setText(user);
        ((TextView) login.findViewById(R.id.password)).setText(password);
        click(login.findViewById(R.id.sign_in));
    }

    /** Signs in (location allowed) on a new login screen, which gets the token and closes; GPSService can be bound then. */
    public static LoginActivity logIn(String user, String password) {
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        type(login, user, password);
        Backend.await(() -> login.isFinishing() && !TokenUtil.getToken().isEmpty());
        bind(GPSService.class);
        return login;
    }

    /** Signs in and opens the main screen that the login screen starts. */
    public static ActivityController<MainActivity> signIn(String user, String password) {
        logIn(user, password);
        return next(MainActivity.class);
    }

    /** Creates the service and makes binding to it hand out its own binder, as a device does (Robolectric gives null). */
    public static <S extends Service> S bind(Class<S> type) {
        S service = Robolectric.setupService(type);
        Intent intent = new Intent(app(), type);
        shadowOf(app()).setComponentNameAndServiceForBindServiceForIntent(intent, intent.getComponent(), service.onBind(intent));
        return service;
    }

    /**
     * The newest start of that screen (class), action, or (given the app's package) screen of the app, or null;
     * the other starts (Bugsee's, permission prompts) are dropped with it.
     */
    public static Intent started(Object what) {
        String name = what instanceof Class ? ((Class<?>) what).getName() : (String) what;
        Intent found = null;
        for (Intent i; (i = shadowOf(app()).getNextStartedActivity()) != null; ) {
            ComponentName c = i.getComponent();
            if (found == null && (name.equals(i.getAction()) || c != null && (c.getClassName() + ".").startsWith(name + "."))) found = i;
        }
        return found;
    }

    /** Opens the screen of that class that the app started. */
    public static <A extends Activity> ActivityController<A> next(Class<A> type) {
        Intent intent = started(type);
        assertNotNull(type.getSimpleName() + " not started", intent);
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** Taps a shown drawer item and returns the screen it puts in the container. */
    @SuppressWarnings("unchecked")
    public static <F extends Fragment> F open(MainActivity main, int item) {
        Menu drawer = ((NavigationView) main.findViewById(R.id.nav_view)).getMenu();
        assertTrue(drawer.findItem(item).isVisible());
        drawer.performIdentifierAction(item, 0);
        idle();
        return (F) main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap, and what it posts to the main looper (dialog buttons post theirs). */
    public static void click(View view) {
        view.performClick();
        idle();
    }

    /** Takes the network away (or gives it back) at the connectivity service. */
    public static void online(boolean online) {
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(online
                ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /** Pulls a list down: its refresh listener runs. */
    public static void pull(SwipeRefreshLayout swipe) {
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
    }

    /** A camera app is installed and the app may use the camera. */
    public static void cameraApp() {
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        ComponentName camera = new ComponentName("com.android.camera", "com.android.camera.Camera");
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(camera, capture);
    }

    /** The camera app answers the screen's photo request: it writes a JPEG where it was asked to (the app's pictures folder). */
    public static void camera(Activity screen) {
        Intent capture = started(MediaStore.ACTION_IMAGE_CAPTURE);
        assertNotNull("no camera started", capture);
        Uri target = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = new FileOutputStream(new File(app().getExternalFilesDir(Environment.DIRECTORY_PICTURES), target.getLastPathSegment()))) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(screen).receiveResult(capture, Activity.RESULT_OK, null);
        idle();
    }

    /** Answers the PhotoActivity that the screen started: the camera app takes the picture, the guard accepts it. */
    public static void photo(Activity screen) {
        Intent request = started(PhotoActivity.class);
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        PhotoActivity photo = Robolectric.buildActivity(PhotoActivity.class, request).setup().get();
        camera(photo);
        click(photo.findViewById(R.id.button_ok));
        shadowOf(screen).receiveResult(request, shadowOf(photo).getResultCode(), shadowOf(photo).getResultIntent());
        idle();
    }

    /** The intent of a MIFARE Ultralight tag with this UID held to the phone. */
    public static Intent tag(String hex) {
        byte[] id = new byte[hex.length() / 2];
        for (int i = 0; i < id.length; i++) id[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        Bundle nfcA = new Bundle();
        nfcA.putShort("sak", (short) 0);
        nfcA.putByteArray("atqa", new byte[]{0x44, 0});
        Tag tag = Tag.createMockTag(id, new int[]{TagTechnology.NFC_A, TagTechnology.MIFARE_ULTRALIGHT}, new Bundle[]{nfcA, new Bundle()}, 0L);
        return new Intent(NfcAdapter.ACTION_TECH_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag).putExtra(NfcAdapter.EXTRA_ID, id);
    }

    /** How many rows the app keeps in a table of its database. */
    public static long rows(String table) {
        return rows(table, null);
    }

    /** How many rows of a table of the app's database match the selection. */
    public static long rows(String table, String selection) {
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(app().getDatabasePath("security_manager_db").getPath(), null, SQLiteDatabase.OPEN_READONLY)) {
            return DatabaseUtils.queryNumEntries(db, table, selection);
        }
    }

    /** The row at that adapter position, the list laid out tall enough for all its rows. */
    public static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The texts an activity, a dialog or a view tree shows (an empty field its hint in brackets). */
    public static List<String> texts(Object screen) {
        List<String> out = new ArrayList<>();
        for (TextView t : shown(screen)) out.add(t.length() > 0 || t.getHint() == null ? t.getText().toString() : "[" + t.getHint() + "]");
        return out;
    }

    /** The shown text view with that text, or null. */
    public static View find(Object screen, String text) {
        for (TextView t : shown(screen)) if (text.contentEquals(t.getText())) return t;
        return null;
    }

    private static List<TextView> shown(Object screen) {
        View view = screen instanceof Activity ? ((Activity) screen).getWindow().getDecorView()
                : screen instanceof Dialog ? ((Dialog) screen).getWindow().getDecorView() : (View) screen;
        List<TextView> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView) out.add((TextView) view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) out.addAll(shown(((ViewGroup) view).getChildAt(i)));
        return out;
    }
}
