package ru.brarimex.security_manager.misc;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowUsbDeviceConnection;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import ru.brarimex.security_manager.Backend;
import ru.brarimex.security_manager.R;
import ru.brarimex.security_manager.rfid.utils.ByteUtils;
import ru.brarimex.security_manager.rfid.utils.CRC16;
import ru.brarimex.security_manager.ui.activity.LoginActivity;
import ru.brarimex.security_manager.ui.activity.MainActivity;
import ru.brarimex.security_manager.ui.service.GPSService;
import ru.brarimex.security_manager.ui.service.UsbService;
import ru.brarimex.security_manager.util.UserUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the misc tests share: the signed-in guard's drawer, the camera app and a USB-serial device. */
final class Desk {
    private Desk() {
    }

    /** The admin guard signs in on the login screen and opens the app again once his role is known (it shows his drawer items). */
    static MainActivity signIn() {
        Backend.reset();
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        ((TextView) login.findViewById(R.id.username)).setText("guard");
        ((TextView) login.findViewById(R.id.password)).setText("guard123");
        login.findViewById(R.id.sign_in).performClick();
        Backend.await(login::isFinishing);
        bind(GPSService.class, Robolectric.setupService(GPSService.class));
        Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup().pause().stop().destroy();
        Backend.await(UserUtil::getUserAdmin);
        return Robolectric.setupActivity(MainActivity.class);
    }

    /** Binding the service hands out its own binder, as on a device. */
    static void bind(Class<? extends Service> type, Service service) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, type);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.getComponent(), service.onBind(intent));
    }

    /** Taps a drawer item. */
    static void open(MainActivity main, int item) {
        Menu drawer = ((NavigationView) main.findViewById(R.id.nav_view)).getMenu();
        assertTrue(drawer.findItem(item).isVisible());
        drawer.performIdentifierAction(item, 0);
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next screen started (by action or activity class) from the app, past others such as Bugsee's. */
    static Intent started(Activity screen, String what) {
        for (Intent intent; (intent = shadowOf(screen).getNextStartedActivity()) != null; ) {
            if (what.equals(intent.getAction()) || intent.getComponent() != null && what.equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        throw new AssertionError(what + " not started");
    }

    /** The camera app answers the photo request that the screen started: it writes a JPEG where it was asked to. */
    static void takePhoto(Activity screen) throws Exception {
        Intent request = started(screen, MediaStore.ACTION_IMAGE_CAPTURE);
        Uri target = request.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // the app's FileProvider maps "pictures/" to its external Pictures folder
        try (OutputStream out = new FileOutputStream(new File(screen.getExternalFilesDir(Environment.DIRECTORY_PICTURES), target.getLastPathSegment()))) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, new Intent());
        idle();
    }

    /** A reply of the UHF reader at address 0: length, address, command, status, data, CRC-16. */
    static byte[] reply(int command, int status, int... data) {
        byte[] frame = new byte[4 + data.length];
        frame[0] = (byte) (frame.length + 1);
        frame[2] = (byte) command;
        frame[3] = (byte) status;
        for (int i = 0; i < data.length; i++) frame[4 + i] = (byte) data[i];
        return ByteUtils.concat(frame, CRC16.crc16(frame));
    }

    /** The row of the list that shows this text. */
    static View row(RecyclerView list, String text) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        throw new IllegalStateException(text + " not listed");
    }

    /** The texts shown in a view tree. */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    /** A camera app is installed and the app may use the camera. */
    static void cameraApp() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        ComponentName camera = new ComponentName("com.android.camera", "com.android.camera.Camera");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(camera, capture);
    }

    /** Takes the network away (or gives it back) at the connectivity service. */
    static void online(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /** A USB-serial bridge plugged in, with the UsbService that the system runs and binds for the app. */
    static final class SerialDevice {
        private final UsbService service;

        SerialDevice() {
            Application app = RuntimeEnvironment.getApplication();
            // one-byte packets: the service gets every reply in pieces and has to join them
            UsbInterface port = new UsbInterface(0, 0, "serial", 0xFF, 0, 0);
            port.setEndpoints(new Parcelable[]{new UsbEndpoint(0x81, UsbConstants.USB_ENDPOINT_XFER_BULK, 1, 0),
                    new UsbEndpoint(0x01, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0)});
            UsbConfiguration config = new UsbConfiguration(1, "serial", 0, 50);
            config.setInterfaces(new Parcelable[]{port});
            UsbDevice device = new UsbDevice.Builder("/dev/bus/usb/001/002", 0x10C4, 0xEA60, 0, 0, 0, "Silicon Labs",
                    "CP2102", "1.0", new UsbConfiguration[]{config}, "0001", false, false, false, false, false)
                    .build(ReflectionHelpers.createNullProxy(IUsbSerialReader.class));
            shadowOf((UsbManager) app.getSystemService(Context.USB_SERVICE)).addOrUpdateUsbDevice(device, false);
            service = Robolectric.setupService(UsbService.class);
            bind(UsbService.class, service);
        }

        /** The user allows the app to use the device: the system answers the service's permission request. */
        void grant() {
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent("ru.brarimex.security_manager.USB_PERMISSION")
                    .putExtra(UsbManager.EXTRA_PERMISSION_GRANTED, true));
            idle();
        }

        private ShadowUsbDeviceConnection port() {
            return shadowOf((UsbDeviceConnection) ReflectionHelpers.getField(service, "connection"));
        }

        /** How many bytes the app has written that the device has not taken yet. */
        int unread() throws Exception {
            return port().getOutgoingDataStream().available();
        }

        /** What the app writes to the device next (waits for it). */
        byte[] written() throws Exception {
            InputStream in = port().getOutgoingDataStream();
            Backend.await(() -> in.available() > 0);
            byte[] data = new byte[in.available()];
            assertEquals(data.length, in.read(data));
            return data;
        }

        /** The device sends these bytes. */
        void send(byte[] data) {
            port().writeIncomingData(data);
        }
    }
}
