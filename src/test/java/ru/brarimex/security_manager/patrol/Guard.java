package ru.brarimex.security_manager.patrol;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Map;

import ru.brarimex.security_manager.Backend;
import ru.brarimex.security_manager.R;
import ru.brarimex.security_manager.ui.activity.LoginActivity;
import ru.brarimex.security_manager.ui.activity.MainActivity;
import ru.brarimex.security_manager.ui.activity.sub.PhotoActivity;
import ru.brarimex.security_manager.ui.service.GPSService;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A guard at the phone: signs in, opens drawer screens, takes photos, loses the network. */
final class Guard {
    private Guard() {
    }

    /** Signs in on the login screen and opens the main screen it starts. */
    static ActivityController<MainActivity> signIn(String user, String password) {
        Backend.reset();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        ((TextView) login.findViewById(R.id.username)).setText(user);
        ((TextView) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.sign_in).performClick();
        Backend.await(login::isFinishing);
        // The main screen binds GPSService: the binding answers with the service's own binder, as a device does.
        Intent gps = new Intent(login, GPSService.class);
        shadowOf(login.getApplication()).setComponentNameAndServiceForBindServiceForIntent(gps, gps.getComponent(),
                Robolectric.setupService(GPSService.class).onBind(gps));
        return Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup();
    }

    /** Taps a drawer item and returns the screen it puts in the container. */
    @SuppressWarnings("unchecked")
    static <F extends Fragment> F open(MainActivity main, int item) {
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        idle();
        return (F) main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** The last activity of that class the screen started, or null (other starts, like permission prompts, are skipped). */
    static Intent started(Activity screen, Class<? extends Activity> type) {
        Intent found = null;
        for (Intent next; (next = shadowOf(screen).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(type.getName())) found = next;
        }
        return found;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Takes the network away (or gives it back) at the connectivity service. */
    static void online(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /** Answers the PhotoActivity that the screen started: the camera app writes a picture, the guard accepts it. */
    static void takePhoto(Activity screen) throws Exception {
        // A new process starts without FileProvider's cached roots; this JVM keeps the last test's (its old folders).
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        ShadowActivity shadow = shadowOf(screen);
        Intent photoIntent = shadow.getNextStartedActivityForResult().intent;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ActivityController<PhotoActivity> photo = Robolectric.buildActivity(PhotoActivity.class, photoIntent).setup();
        Intent camera = shadowOf(photo.get()).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        File[] files = photo.get().getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES).listFiles();
        try (FileOutputStream out = new FileOutputStream(files[0])) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(photo.get()).receiveResult(camera, Activity.RESULT_OK, new Intent());
        photo.get().findViewById(R.id.button_ok).performClick();
        shadowOf(screen).receiveResult(photoIntent, shadowOf(photo.get()).getResultCode(), shadowOf(photo.get()).getResultIntent());
    }

    /** The shown text view with that text in the activity's window, or null. */
    static View find(Activity screen, String text) {
        return find(screen.getWindow().getDecorView(), text);
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** The row at that position, scrolled into view. */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
