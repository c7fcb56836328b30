package ru.brarimex.security_manager.misc;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowUsbDeviceConnection;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;

import ru.brarimex.security_manager.Backend;
import ru.brarimex.security_manager.Device;
import ru.brarimex.security_manager.rfid.utils.ByteUtils;
import ru.brarimex.security_manager.rfid.utils.CRC16;
import ru.brarimex.security_manager.ui.activity.MainActivity;
import ru.brarimex.security_manager.ui.service.UsbService;
import ru.brarimex.security_manager.util.UserUtil;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** What the misc tests share: the admin guard's drawer, the rows of a list and a USB-serial device. */
final class Desk {
    private Desk() {
    }

    /** The admin guard signs in and opens the app again once his role is known (it shows his drawer items). */
    static MainActivity signIn() {
        Device.signIn("guard", "guard123").pause().stop().destroy();
        Backend.await(UserUtil::getUserAdmin);
        return Robolectric.setupActivity(MainActivity.class);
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
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (Device.texts(Device.row(list, i)).contains(text)) return Device.row(list, i);
        }
        throw new IllegalStateException(text + " not listed");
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
            service = Device.bind(UsbService.class);
        }

        /** The user allows the app to use the device: the system answers the service's permission request. */
        void grant() {
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent("ru.brarimex.security_manager.USB_PERMISSION")
                    .putExtra(UsbManager.EXTRA_PERMISSION_GRANTED, true));
            Device.idle();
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
