/*
 * Lists passes and lets the user write a value read from a USB RFID reader onto a chosen pass.
 * onResume loads the passes through the presenter, registers a receiver for USB state broadcasts,
 * and starts and binds UsbService. Once bound, the service gets the fragment's handler, so reader
 * replies go through MyHandler into processResponse. Tapping a row, or an EventBus Pass event,
 * opens a dialog whose read button sends an inventory command. A single-tag reply triggers a
 * second command, and that reply fills the dialog field and enables sending. The static rfidEdit
 * and sendButton link the static parser to the open dialog, and onPause undoes the receiver and
 * the binding.
 */
package ru.brarimex.security_manager.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.arellomobile.mvp.MvpAppCompatFragment;
import com.arellomobile.mvp.presenter.InjectPresenter;

import io.socket.client.Socket;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ru.brarimex.security_manager.R;
import ru.brarimex.security_manager.presentation.model.Pass;
import ru.brarimex.security_manager.presentation.model.RFIDValue;
import ru.brarimex.security_manager.presentation.presenter.RFIDPresenter;
import ru.brarimex.security_manager.presentation.view.RFIDView;
import ru.brarimex.security_manager.rfid.RfidReader;
import ru.brarimex.security_manager.rfid.Tag;
import ru.brarimex.security_manager.rfid.utils.ByteUtils;
import ru.brarimex.security_manager.ui.adapter.RFIDAdapter;
import ru.brarimex.security_manager.ui.common.OnFragmentChangedListener;
import ru.brarimex.security_manager.ui.service.UsbService;

public class RFIDFragment extends MvpAppCompatFragment
        implements RFIDView {
    @InjectPresenter
    RFIDPresenter mRFIDPresenter;
    @BindView(R.id.rfidSearchView)
    EditText mSearchView;
    @BindView(R.id.status_rfid)
    TextView mStatusView;
    @BindView(R.id.title)
    TextView mTitleView;
    @BindView(R.id.rfidButtonPhotoCar)
    FloatingActionButton mButtonPhotoCar;
    @BindView(R.id.rfid_swipe_refresh)
    SwipeRefreshLayout mSwipeRefreshView;
    @BindView(R.id.rfid_recycler_view)
    RecyclerView mPassCarsView;
    private Socket mSocket;
    private List<Pass> cars;
    private AlertDialog mErrorDialog;
    private OnFragmentChangedListener mListener;
    /**
     * Point at the views of the dialog that is currently open, so the static processResponse can
     * fill in the read value and enable sending. They are null while no dialog is open because the
     * dialog's cancel listener clears them.
     */
    private static Button sendButton;
    private static EditText rfidEdit;

    RFIDAdapter adapter;
    /**
     * Created in onCreateView and handed to UsbService once the binding completes, so reader
     * messages come back to this fragment.
     */
    private MyHandler mHandler;
    /**
     * Set when the binding completes and nulled on disconnect. Every write to the reader checks it
     * first, so commands sent before binding are silently dropped.
     */
    private UsbService usbService;

    /**
     * Shows one toast per USB state broadcast. It is registered in onResume through setFilters
     * with exactly the five actions handled here and unregistered in onPause, so any other action
     * never reaches it.
     */
    private final BroadcastReceiver mUsbReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "com.felhr.usbservice.USB_PERMISSION_GRANTED": // USB PERMISSION GRANTED
                    Toast.makeText(context, "USB Ready", Toast.LENGTH_SHORT).show();
                    break;
                case "com.felhr.usbservice.USB_PERMISSION_NOT_GRANTED": // USB PERMISSION NOT GRANTED
                    Toast.makeText(context, "USB Permission not granted", Toast.LENGTH_SHORT).show();
                    break;
                case "com.felhr.usbservice.NO_USB": // NO USB CONNECTED
                    Toast.makeText(context, "No USB connected", Toast.LENGTH_SHORT).show();
                    break;
                case "com.felhr.usbservice.USB_DISCONNECTED": // USB DISCONNECTED
                    Toast.makeText(context, "USB disconnected", Toast.LENGTH_SHORT).show();
                    break;
                case "com.felhr.usbservice.USB_NOT_SUPPORTED": // USB NOT SUPPORTED
                    Toast.makeText(context, "USB device not supported", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    private final ServiceConnection usbConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            usbService = ((UsbService.UsbBinder) binder).getService();
            // Without this call the service has no handler to post reader data to, and
            // processResponse would never run.
            usbService.setHandler(mHandler, false);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            usbService = null;
        }
    };

    public static RFIDFragment newInstance() {
        return new RFIDFragment();
    }

    public RFIDFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_rfid, container, false);
        ButterKnife.bind(this, rootView);

        // A boolean resource picks the layout variant: when it is true the title is hidden,
        // otherwise the photo button is hidden.
        if (getResources().getBoolean(R.bool.portrait))
            mTitleView.setVisibility(View.GONE);
        else
            mButtonPhotoCar.setVisibility(View.GONE);

        mTitleView.setText("Список");
        // Row clicks open the same RFID dialog that an EventBus Pass event opens.
        adapter = new RFIDAdapter(this::showRFIDDialog);

        mSwipeRefreshView.setOnRefreshListener(() -> {
            mRFIDPresenter.loadPass();
        });

        mPassCarsView.setAdapter(adapter);
        mSearchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Re-filters the adapter on every keystroke, so clearing the text passes an empty
                // filter string.
                adapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // onCreateView runs before onResume, so the handler already exists when the service binds
        // and setHandler is called.
        mHandler = new MyHandler(this);
        return rootView;
    }

    /**
     * Builds the read-and-send dialog for one pass. It is not cancelable by the back key, so only
     * the send and close buttons end it, and both go through cancel() and therefore through the
     * listener that clears the static view fields.
     */
    private void showRFIDDialog(Pass pass) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        final View layout = inflater.inflate(R.layout.rfid_dialog, null);
        final AlertDialog dialog = builder.create();
        dialog.setView(layout);
        dialog.setCancelable(false);
        // These assignments overwrite the static fields, so a later dialog takes over where reader
        // replies are written.
        rfidEdit = layout.findViewById(R.id.rfidValue);
        ImageView readButton = layout.findViewById(R.id.read_rfid);
        sendButton = layout.findViewById(R.id.sendButton);
        Button button = layout.findViewById(R.id.closeButton);
        // Each read clears the previous value and disables send until a tag reply re-enables it in
        // processResponse. If the service is not bound, nothing is sent and send stays disabled.
        readButton.setOnClickListener(v -> {
            rfidEdit.setText("");
            sendButton.setBackgroundColor(getResources().getColor(R.color.light_grey));
            sendButton.setEnabled(false);
            if (usbService != null) {
                byte[] buff = RfidReader.getReaderStartInventoryCommand();
                usbService.write(buff);
            }
        });
        sendButton.setOnClickListener(v -> {
            String rfid = rfidEdit.getText().toString();
            // An empty field is ignored and the dialog stays open. Otherwise the presenter gets
            // the pass with the typed or read value and the dialog closes.
            if (rfid.length() > 0) {
                mRFIDPresenter.sendUpdateCarPass(pass, new RFIDValue(rfid));
                dialog.cancel();
            }
        });
        button.setOnClickListener(v -> {
            dialog.cancel();
        });
        // Clearing the statics makes processResponse skip the UI update for replies that arrive
        // after the dialog is gone.
        dialog.setOnCancelListener(dialogInterface -> {
            rfidEdit = null;
            sendButton = null;
        });
        dialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The order is load the list, register the USB receiver, then start and bind the service.
        // onPause reverses the last two, so each resume registers and binds again.
        mRFIDPresenter.loadPass();
        setFilters();
        startService(UsbService.class, usbConnection, null);
    }

    @Override
    public void onPause() {
        super.onPause();
        getActivity().unregisterReceiver(mUsbReceiver);
        getActivity().unbindService(usbConnection);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.filter_action, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mSocket != null) {
            mSocket.disconnect();
            mSocket.off("car_pass_add");
            mSocket.off("car_pass_delete");
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // mListener was set in onAttach, which the lifecycle calls before onActivityCreated.
        mListener.onFragmentChanged(getResources().getString(R.string.title_rfid), 5);
    }

    @Override
    public void startLoading() {
        toggleProgressVisibility(true);
    }

    @Override
    public void finishLoading() {
        toggleProgressVisibility(false);
    }

    /**
     * true hides the list and shows the refresh spinner; false does the reverse.
     */
    private void toggleProgressVisibility(boolean toggle) {
        mPassCarsView.setVisibility(toggle ? View.GONE : View.VISIBLE);
        mSwipeRefreshView.setRefreshing(toggle);
    }

    @Override
    public void failedLoading(String string) {
        // Dismisses any earlier error dialog so that only one is on screen.
        if (mErrorDialog != null) {
            mErrorDialog.dismiss();
        }
        // A message containing "409" is replaced by a fixed text; any other message is shown as
        // is. OK tells the presenter that the error was dismissed.
        mErrorDialog = new AlertDialog.Builder(getActivity())
                .setTitle(R.string.app_name)
                .setMessage(string.contains("409") ? "Этот автомобиль уже на территории" : string)
                .setPositiveButton("OK", (dialog, which) -> mRFIDPresenter.onErrorCancel())
                .show();
    }

    @Override
    public void hideError() {
        if (mErrorDialog != null && mErrorDialog.isShowing())
            mErrorDialog.dismiss();
    }

    @Override
    public void addCars(List<Pass> items) {
        this.cars = items;
        // Stamps the load time in dd.MM.yyyy HH:mm:ss format using the device locale.
        mStatusView.setText(new SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.getDefault()).format(new Date()));
        adapter.addAll(items);
    }

    /**
     * EventBus delivers on the main thread, and only between onStart and onStop while this
     * fragment is registered. A null pass is ignored.
     */
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessagePass(Pass pass) {
        if (pass != null) showRFIDDialog(pass);
    }


    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            mListener = (OnFragmentChangedListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement OnFragmentChangedListener");
        }
    }

    /**
     * Created on the main thread in onCreateView, so the Handler binds to the main looper and
     * handleMessage can touch views. Messages other than what == 0 are ignored.
     */
    private static class MyHandler extends Handler {

        private RFIDFragment fragment;

        public MyHandler(RFIDFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void handleMessage(Message msg) {
            // 0: data received from the reader
            if (msg.what == 0) {
                byte[] response = (byte[]) msg.obj;
                processResponse(response, fragment);
            }
        }
    }

    /**
     * The same five actions that the receiver's switch handles. Registering again without the
     * unregister in onPause would leak the receiver.
     */
    private void setFilters() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.felhr.usbservice.USB_PERMISSION_GRANTED");
        filter.addAction("com.felhr.usbservice.NO_USB");
        filter.addAction("com.felhr.usbservice.USB_DISCONNECTED");
        filter.addAction("com.felhr.usbservice.USB_NOT_SUPPORTED");
        filter.addAction("com.felhr.usbservice.USB_PERMISSION_NOT_GRANTED");
        getActivity().registerReceiver(mUsbReceiver, filter);
    }

    /**
     * Starts the service only when UsbService.SERVICE_CONNECTED is false, then always binds with
     * BIND_AUTO_CREATE. Only String values are copied from extras; for a key holding another type,
     * getString gives null. The only caller passes null extras.
     */
    private void startService(Class<?> service, ServiceConnection serviceConnection, Bundle extras) {
        if (!UsbService.SERVICE_CONNECTED) {
            Intent startService = new Intent(getActivity(), service);
            if (extras != null && !extras.isEmpty()) {
                Set<String> keys = extras.keySet();
                for (String key : keys) {
                    String extra = extras.getString(key);
                    startService.putExtra(key, extra);
                }
            }
            getActivity().startService(startService);
        }
        Intent bindingIntent = new Intent(getActivity(), service);
        getActivity().bindService(bindingIntent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Reads a reader reply: byte 0 minus 5 is the body length, byte 2 is the request code, byte 3
     * is the status, and the body starts at index 4. For example, if byte 0 is 9, dataLength is 4
     * and the body is range(4, 8). Replies with no body, or with a status other than 0 or 1, are
     * dropped.
     */
    static void processResponse(byte[] response, RFIDFragment fragment) {
        int dataLength = response[0] - 5;
        byte requestCode = response[2];
        byte status = response[3];
        if (dataLength > 0 && (status == 0 || status == 1)) {
            final byte[] actualData = ByteUtils.range(4, 4 + dataLength, response);
            Log.d("TESTLOG", "Resived data body:" + ByteUtils.byteArrayToHex(actualData));

            switch (requestCode) {
                case 1: // inventory
                    // Exactly one tag triggers a second command for that tag, whose reply comes
                    // back under code 2. More than one tag gives a toast and nothing is read. Zero
                    // tags do nothing.
                    int tagCount = RfidReader.getTagCount(actualData);
                    Tag[] tags = RfidReader.parseInventoryResult(actualData);
                    for (int i = 0; i < tags.length; i++)
                        Log.d("TESTLOG", "EPC: " + tags[i].getEpcString());
                    if (tagCount == 1) {
                        if (fragment.usbService != null) {
                            byte[] buff = RfidReader.getTagepcCommand(tags[0]);
                            fragment.usbService.write(buff);
                        }
                    } else if (tagCount > 1) {
                        Toast.makeText(fragment.getContext(), "В зоне действия больше одной метки", Toast.LENGTH_SHORT).show();
                    }
                    break;

                case 33: // reader info
                    Log.d("TESTLOG", RfidReader.parseInfoResult(actualData));
                    break;

                case 2: // tag EPC
                    // The body is turned into lowercase hex and placed in the dialog only if one
                    // is open, which also enables send. Otherwise the value is just logged.
                    String tid = ByteUtils.encodeHexString(actualData).toLowerCase();
                    //Отправить в форму для редактирования
                    if (rfidEdit != null) {
                        rfidEdit.setText(tid);
                        sendButton.setBackgroundColor(fragment.getResources().getColor(R.color.bugsee_screenshot_label_green_color));
                        sendButton.setEnabled(true);
                    }
                    Log.d("TESTLOG", "TID: " + ByteUtils.byteArrayToHex(actualData));
                    break;
            }
        }
    }
}
