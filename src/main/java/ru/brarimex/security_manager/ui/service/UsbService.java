/*
 * Bound service that opens the first USB device it sees as a serial port and passes its input to a
 * Handler. It searches on creation and on attach while no connection is open, and asks for
 * permission. On a grant it claims the bulk endpoints, sets baud and line settings for a CP210x
 * bridge or a CDC-ACM device, and starts a reader thread. Results are sent as broadcasts. Received
 * bytes go to the handler from setHandler as framed byte arrays or as strings, and write() sends
 * bytes on the bulk OUT endpoint.
 */
package ru.brarimex.security_manager.ui.service;

import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.hardware.usb.UsbRequest;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.Arrays;

import ru.brarimex.security_manager.rfid.utils.ByteUtils;

/**
 * Serial port over USB host for the RFID reader and the breathalyser: CDC-ACM devices and Silicon
 * Labs CP210x bridges, 8N1 without flow control. State changes go out as broadcasts; data goes to
 * the handler as MESSAGE_FROM_SERIAL_PORT.
 */
public class UsbService extends Service {

    /**
     * Broadcast actions that clients listen for; the strings are used as they stand.
     */
    public static final String ACTION_USB_PERMISSION_GRANTED = "com.felhr.usbservice.USB_PERMISSION_GRANTED";
    public static final String ACTION_USB_PERMISSION_NOT_GRANTED = "com.felhr.usbservice.USB_PERMISSION_NOT_GRANTED";
    public static final String ACTION_NO_USB = "com.felhr.usbservice.NO_USB";
    public static final String ACTION_USB_DISCONNECTED = "com.felhr.usbservice.USB_DISCONNECTED";
    public static final String ACTION_USB_NOT_SUPPORTED = "com.felhr.usbservice.USB_NOT_SUPPORTED";
    public static final int MESSAGE_FROM_SERIAL_PORT = 0;
    /**
     * Private action that carries the permission result back to usbReceiver.
     */
    private static final String ACTION_USB_PERMISSION = "ru.brarimex.security_manager.USB_PERMISSION";
    private static final int CP210X_VENDOR_ID = 0x10C4;
    /**
     * Milliseconds allowed for each bulk and control transfer.
     */
    private static final int TIMEOUT = 1000;

    /**
     * Static, so others can check it without binding; true from onCreate until onDestroy.
     */
    public static boolean SERVICE_CONNECTED = false;

    private final IBinder binder = new UsbBinder();
    private UsbManager usbManager;
    private UsbDevice device;
    /**
     * Volatile because the reader thread compares it on each loop while closePort and write use it
     * from other threads.
     */
    private volatile UsbDeviceConnection connection;
    private UsbEndpoint endpointIn;
    private UsbEndpoint endpointOut;
    private Handler mHandler;
    private boolean textMode = false;
    /**
     * Bytes of an incomplete binary frame; guarded by this, shared by onReceived and closePort.
     */
    private byte[] frame = new byte[0];

    public class UsbBinder extends Binder {
        public UsbService getService() {
            return UsbService.this;
        }
    }

    private final BroadcastReceiver usbReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (ACTION_USB_PERMISSION.equals(action)) {
                // A grant whose port cannot be opened is reported as not supported.
                if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false))
                    sendBroadcast(new Intent(openPort() ? ACTION_USB_PERMISSION_GRANTED : ACTION_USB_NOT_SUPPORTED));
                else
                    sendBroadcast(new Intent(ACTION_USB_PERMISSION_NOT_GRANTED));
            } else if (UsbManager.ACTION_USB_DEVICE_ATTACHED.equals(action)) {
                // Attach events are ignored while a port is open, so a second device does not take
                // over.
                if (connection == null)
                    findDevice();
            } else if (UsbManager.ACTION_USB_DEVICE_DETACHED.equals(action)) {
                // Any detach closes the port and is reported, whichever device left.
                closePort();
                sendBroadcast(new Intent(ACTION_USB_DISCONNECTED));
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        SERVICE_CONNECTED = true;
        usbManager = (UsbManager) getSystemService(Context.USB_SERVICE);
        IntentFilter filter = new IntentFilter(ACTION_USB_PERMISSION);
        filter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
        filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
        registerReceiver(usbReceiver, filter);
        findDevice();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        closePort();
        unregisterReceiver(usbReceiver);
        SERVICE_CONNECTED = false;
        super.onDestroy();
    }

    /**
     * textMode false (RFID reader, 57600 baud): one whole frame [len, ...] of len + 1 bytes per
     * message as byte[]. textMode true (breathalyser, 9600 baud): each chunk as a String.
     */
    public void setHandler(Handler handler, boolean textMode) {
        this.mHandler = handler;
        this.textMode = textMode;
        // Applies the new baud rate at once if a port is open; otherwise openPort applies it
        // later.
        configure();
    }

    public void write(byte[] data) {
        // The field is read once so a concurrent closePort cannot null it between the check and
        // the transfer.
        UsbDeviceConnection conn = connection;
        if (conn != null)
            conn.bulkTransfer(endpointOut, data, data.length, TIMEOUT);
    }

    private void findDevice() {
        // Only whichever device the map yields first is used; the loop returns after the first
        // pass.
        for (UsbDevice usbDevice : usbManager.getDeviceList().values()) {
            device = usbDevice;
            // The answer comes back to usbReceiver as ACTION_USB_PERMISSION.
            usbManager.requestPermission(usbDevice, PendingIntent.getBroadcast(this, 0, new Intent(ACTION_USB_PERMISSION), 0));
            return;
        }
        sendBroadcast(new Intent(ACTION_NO_USB));
    }

    private boolean openPort() {
        UsbDeviceConnection conn = usbManager.openDevice(device);
        if (conn == null)
            return false;
        // Cleared so endpoints from an earlier device are not reused.
        endpointIn = null;
        endpointOut = null;
        for (int i = 0; i < device.getInterfaceCount(); i++) {
            UsbInterface usbInterface = device.getInterface(i);
            for (int j = 0; j < usbInterface.getEndpointCount(); j++) {
                UsbEndpoint endpoint = usbInterface.getEndpoint(j);
                if (endpoint.getType() != UsbConstants.USB_ENDPOINT_XFER_BULK)
                    continue;
                // Every interface that has a bulk endpoint is claimed, forcing off any kernel
                // driver. If several match, the last IN and last OUT found win.
                conn.claimInterface(usbInterface, true);
                if (endpoint.getDirection() == UsbConstants.USB_DIR_IN)
                    endpointIn = endpoint;
                else
                    endpointOut = endpoint;
            }
        }
        // Both directions are needed; the opened connection is closed otherwise.
        if (endpointIn == null || endpointOut == null) {
            conn.close();
            return false;
        }
        // Published before configure(), which reads the field and does nothing while it is null.
        connection = conn;
        configure();
        final UsbRequest request = new UsbRequest();
        request.initialize(conn, endpointIn);
        final ByteBuffer buffer = ByteBuffer.allocate(endpointIn.getMaxPacketSize());
        new Thread(() -> {
            // The loop stops once closePort replaces the connection, a queue call fails, or the
            // wait returns something other than this request. Each pass reads at most one max-size
            // packet.
            while (connection == conn && request.queue(buffer, buffer.capacity()) && conn.requestWait() == request) {
                // A copy is handed on so the buffer can be cleared and reused for the next read.
                onReceived(Arrays.copyOf(buffer.array(), buffer.position()));
                buffer.clear();
            }
            // The request is released on the reader thread after the loop ends.
            request.close();
        }).start();
        return true;
    }

    private void closePort() {
        UsbDeviceConnection conn = connection;
        // The field is nulled before closing, so the reader loop's identity test fails and write()
        // sees no connection.
        connection = null;
        if (conn != null)
            conn.close();
        synchronized (this) {
            // Drops any partial frame so the next device starts from an empty buffer.
            frame = new byte[0];
        }
    }

    private void configure() {
        UsbDeviceConnection conn = connection;
        if (conn == null)
            return;
        int baudRate = textMode ? 9600 : 57600;
        // Little-endian: 57600 is 0xE100, giving {0x00, 0xE1, 0x00, 0x00}.
        byte[] rate = {(byte) baudRate, (byte) (baudRate >> 8), (byte) (baudRate >> 16), (byte) (baudRate >> 24)};
        // The vendor id picks CP210x vendor requests (request type 0x41); everything else gets CDC
        // class requests (0x21). Both are host-to-device and addressed to interface 0.
        if (device.getVendorId() == CP210X_VENDOR_ID) {
            conn.controlTransfer(0x41, 0x00, 0x0001, 0, null, 0, TIMEOUT);  // IFC_ENABLE
            conn.controlTransfer(0x41, 0x1E, 0, 0, rate, 4, TIMEOUT);       // SET_BAUDRATE
            conn.controlTransfer(0x41, 0x03, 0x0800, 0, null, 0, TIMEOUT);  // SET_LINE_CTL 8N1
        } else {
            // The 7-byte line coding is the 4-byte rate, then stop bits 0 (one stop bit), parity 0
            // (none) and 8 data bits.
            conn.controlTransfer(0x21, 0x20, 0, 0, ByteUtils.concat(rate, new byte[]{0, 0, 8}), 7, TIMEOUT); // SET_LINE_CODING 8N1
            conn.controlTransfer(0x21, 0x22, 0x03, 0, null, 0, TIMEOUT);    // SET_CONTROL_LINE_STATE DTR|RTS
        }
    }

    /**
     * Runs on the reader thread; messages are delivered on the handler's own thread. Synchronized
     * with closePort over frame.
     */
    private synchronized void onReceived(byte[] data) {
        Handler handler = mHandler;
        if (handler == null)
            return;
        if (textMode) {
            // Each chunk is decoded and sent on its own, with no joining across reads.
            handler.obtainMessage(MESSAGE_FROM_SERIAL_PORT, new String(data, Charset.forName("UTF-8"))).sendToTarget();
            return;
        }
        frame = ByteUtils.concat(frame, data);
        // The first byte, read as 0 to 255, counts the bytes after it. [3, a, b, c, d] sends [3,
        // a, b, c] and keeps [d]. A zero count gives a one-byte message.
        while (frame.length > 0 && frame.length >= (frame[0] & 0xFF) + 1) {
            int length = (frame[0] & 0xFF) + 1;
            handler.obtainMessage(MESSAGE_FROM_SERIAL_PORT, Arrays.copyOf(frame, length)).sendToTarget();
            // The loop continues on the remainder, so one read can yield several frames.
            frame = Arrays.copyOfRange(frame, length, frame.length);
        }
    }
}
