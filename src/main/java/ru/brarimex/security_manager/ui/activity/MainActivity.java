/*
 * Acts as the main screen: a navigation drawer swaps content fragments or starts sub-activities,
 * and the drawer header shows the stored user profile. NFC foreground dispatch is switched on in
 * onResume and off in onPause. Each discovered tag reaches handleIntent, which posts the tag ID as
 * an NfcEvent on the default EventBus. A location service is bound in the background, and the last
 * known location is saved on each resume. Logout, whether started from the drawer or by the
 * presenter through the LogoutView callback, clears the task and opens LoginActivity, which is
 * also where onCreate sends a user with no stored token.
 */
package ru.brarimex.security_manager.ui.activity;

import android.Manifest;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.MifareUltralight;
import android.os.Bundle;
import android.os.IBinder;
import android.support.design.widget.NavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.telephony.TelephonyManager;
import android.text.util.Linkify;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.arellomobile.mvp.MvpAppCompatActivity;
import com.arellomobile.mvp.presenter.InjectPresenter;
import com.bugsee.library.Bugsee;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.squareup.picasso.Picasso;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

import ru.brarimex.security_manager.R;
import ru.brarimex.security_manager.presentation.presenter.LogoutPresenter;
import ru.brarimex.security_manager.presentation.view.LogoutView;
import ru.brarimex.security_manager.ui.activity.sub.HealthTestActivity;
import ru.brarimex.security_manager.ui.activity.sub.PassWorkListActivity;
import ru.brarimex.security_manager.ui.activity.sub.ResultAlcotestActivity;
import ru.brarimex.security_manager.ui.activity.sub.chat.ChatSupportDialogsActivity;
import ru.brarimex.security_manager.ui.common.OnFragmentChangedListener;
import ru.brarimex.security_manager.ui.dialog.ObjectSelectDialog;
import ru.brarimex.security_manager.ui.fragment.CheckpointFragment;
import ru.brarimex.security_manager.ui.fragment.EventFragment;
import ru.brarimex.security_manager.ui.fragment.FaceRecognitionFragment;
import ru.brarimex.security_manager.ui.fragment.ObjectInfoFragment;
import ru.brarimex.security_manager.ui.fragment.ParkingFragment;
import ru.brarimex.security_manager.ui.fragment.PassCarFragment;
import ru.brarimex.security_manager.ui.fragment.PassPeopleFragment;
import ru.brarimex.security_manager.ui.fragment.RFIDFragment;
import ru.brarimex.security_manager.ui.fragment.ResultFragment;
import ru.brarimex.security_manager.ui.fragment.RoundFragment;
import ru.brarimex.security_manager.ui.fragment.StoreFragment;
import ru.brarimex.security_manager.ui.service.GPSService;
import ru.brarimex.security_manager.ui.service.TimerService;
import ru.brarimex.security_manager.util.AlarmHelper;
import ru.brarimex.security_manager.util.Base64;
import ru.brarimex.security_manager.util.NfcEvent;
import ru.brarimex.security_manager.util.RoundTransformation;
import ru.brarimex.security_manager.util.TokenUtil;
import ru.brarimex.security_manager.util.UserUtil;

public class MainActivity extends MvpAppCompatActivity
        implements LogoutView, NavigationView.OnNavigationItemSelectedListener, OnFragmentChangedListener {

    public static final int FRAGMENT_MAIN_ROUND = 1;
    public static final int FRAGMENT_MAIN_HISTORY = 2;
    public static final int FRAGMENT_MAIN_CHECKPOINT = 3;
    public static final int FRAGMENT_MAIN_EVENT = 4;
    public static final int FRAGMENT_MAIN_PASS_CAR = 5;
    public static final int FRAGMENT_MAIN_PASS_PEOPLE = 6;
    public static final int FRAGMENT_MAIN_STORE = 7;
    public static final int FRAGMENT_MAIN_PASS_WORK = 7;
    public static final int FRAGMENT_MAIN_PARKING = 5;

    private NavigationView navigationView;
    private FragmentManager fragmentManager;
    /**
     * Set during super.onCreate by the generated binder, so it can be used anywhere after that
     * call in onCreate.
     */
    @InjectPresenter
    LogoutPresenter logoutPresenter;
    private FirebaseAnalytics mFirebaseAnalytics;

    private NfcAdapter mAdapter;
    private PendingIntent mPendingIntent;

    private IntentFilter[] mFilters;
    private String[][] mTechLists;
    private FusedLocationProviderClient mFusedLocationClient;
    /**
     * Filled and cleared only by mServiceConnection's callbacks; it stays null until the bind
     * started in onCreate connects.
     */
    private GPSService mService = null;
    private boolean mBound = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run first: the MVP base class injects logoutPresenter here, and the presenter is
        // used further down.
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);

        setContentView(R.layout.activity_main);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // Runs before the token check, so the location prompt can show even when the user is about
        // to be redirected to login.
        requestLocationUpdatesPermission();
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);

        // With no token, CLEAR_TASK drops this task, including this activity, and starts
        // LoginActivity. The early return skips all remaining setup, so fragmentManager, the
        // drawer and NFC stay uninitialised.
        if (TokenUtil.getToken().isEmpty()) {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            return;
        }

        // Runs once per install. The persisted flag stops the gallery-clearing alarm and the boot
        // receiver from being registered again on later launches.
        if (!UserUtil.getAlarmClearingProcess()) {
            AlarmHelper.sheduleClearImagesGallery(getApplicationContext());
            AlarmHelper.enableBootReceiver(getApplicationContext());
            UserUtil.setAlarmClearingProcess(true);
        }

        fragmentManager = getSupportFragmentManager();
        // Only on a fresh start. After a recreation the fragment manager restores the previous
        // fragment itself, so a new RoundFragment is not added.
        if (savedInstanceState == null) {
            getSupportActionBar().setTitle(R.string.title_route);
            navigateToRound();
        }

        // A TimerService launch with FLAG_OPEN true replaces the route fragment just added with
        // the car-pass fragment. The intent is kept across recreation, so a rotation repeats this
        // replacement.
        if (getIntent() != null && getIntent().getBooleanExtra(TimerService.FLAG_OPEN, false)) {
            getSupportActionBar().setTitle(R.string.title_car);
            navigateToCar();
        }

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // These calls only hide items. Every item stays visible unless the matching UserUtil check
        // returns false.
        changeVisibilityRFIDItem(navigationView);
        changeVisibilityFaceItem(navigationView);
        changeVisibilityHealthItem(navigationView);

        setUserProfile();

        mAdapter = NfcAdapter.getDefaultAdapter(this);
        // These three presenter calls run before the NFC check, so they happen whether or not the
        // device has an adapter.
        logoutPresenter.getUserCarZones();
        logoutPresenter.getCarCategories();
        logoutPresenter.getUserRole();
        // Without an adapter, mPendingIntent, mFilters and mTechLists stay null. onResume and
        // onPause guard on mAdapter for that reason.
        if (mAdapter == null) {
            Toast.makeText(this, "Включите NFC модуль", Toast.LENGTH_LONG).show();
        } else {
            // SINGLE_TOP makes a dispatched tag reuse this instance through onNewIntent instead of
            // stacking a new activity.
            mPendingIntent = PendingIntent.getActivity(this, 0,
                    new Intent(this, getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), 0);

            IntentFilter ndef = new IntentFilter(NfcAdapter.ACTION_TECH_DISCOVERED);
            try {
                ndef.addDataType("*/*");    /* Handles all MIME based dispatches.
                                       You should specify only the ones that you need. */
            } catch (IntentFilter.MalformedMimeTypeException e) {
                throw new RuntimeException("fail", e);
            }
            mFilters = new IntentFilter[] {
                    ndef,
            };

            // Together with the TECH_DISCOVERED filter, dispatch is limited to tags that expose
            // the MifareUltralight technology.
            mTechLists = new String[][] { new String[] { MifareUltralight.class.getName() } };
            // Handles an NFC intent that launched the activity itself. Later tags arrive through
            // onNewIntent.
            handleIntent(getIntent());
        }

        //bind the service instance
        new Thread() {
            public void run() {
                // Bound through the application context, so the binding is not tied to this
                // activity's lifecycle. BIND_AUTO_CREATE starts GPSService if it is not running.
                getApplicationContext().bindService(new Intent(getApplicationContext(), GPSService.class), mServiceConnection, Context.BIND_AUTO_CREATE);
            }
        }.start();
    }

    //service connection for updating the GPSService instance
    private final ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            // The cast assumes GPSService returns its LocalBinder from onBind, which is the usual
            // case for a service in the same process.
            GPSService.LocalBinder binder = (GPSService.LocalBinder) service;
            mService = binder.getService();
            mBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            mService = null;
            mBound = false;
        }
    };

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * commitAllowingStateLoss lets these replacements run even after the state has been saved, for
     * example when the activity is recreated from an intent. The cost is that the transaction may
     * be lost if the activity is then restored.
     */
    public void navigateToRound(){
        fragmentManager.beginTransaction()
                .replace(R.id.container, RoundFragment.newInstance(),null)
                .commitAllowingStateLoss();
    }
    public void navigateToCar(){
        fragmentManager.beginTransaction()
                .replace(R.id.container, PassCarFragment.newInstance(),null)
                .commitAllowingStateLoss();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        return true;
    }

    /**
     * Shows the RFID item only to users flagged as position managers. The face-recognition and
     * health items below use the admin flag instead.
     */
    private void changeVisibilityRFIDItem(NavigationView navigationView) {
        Menu nav_Menu = navigationView.getMenu();
        MenuItem menuItem = nav_Menu.findItem(R.id.nav_rfid);

        boolean isAdmin = UserUtil.getUserPositionManage();
        if (!isAdmin) {
            menuItem.setVisible(false);
        }
    }

    private void changeVisibilityFaceItem(NavigationView navigationView) {
        Menu nav_Menu = navigationView.getMenu();
        MenuItem menuItem = nav_Menu.findItem(R.id.nav_recognition);

        boolean isAdmin = UserUtil.getUserAdmin();
        if (!isAdmin) {
            menuItem.setVisible(false);
        }
    }

    private void changeVisibilityHealthItem(NavigationView navigationView) {
        Menu nav_Menu = navigationView.getMenu();
        MenuItem menuItem = nav_Menu.findItem(R.id.nav_health);

        boolean isAdmin = UserUtil.getUserAdmin();
        if (!isAdmin) {
            menuItem.setVisible(false);
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        Fragment fragment = null;

        // Handle navigation view item clicks here.
        switch (item.getItemId()) {
            case R.id.chat_object:
                startActivityForResult(new Intent(this, ChatSupportDialogsActivity.class), 200);
                ((DrawerLayout) findViewById(R.id.drawer_layout)).closeDrawer(GravityCompat.START);
                return true;
            case R.id.nav_alcotest:
                startActivityForResult(new Intent(this, ResultAlcotestActivity.class), 500);
                ((DrawerLayout) findViewById(R.id.drawer_layout)).closeDrawer(GravityCompat.START);
                return true;
            case R.id.nav_checkpoint:
                fragment = CheckpointFragment.newInstance();
                break;
            case R.id.nav_event:
                fragment = EventFragment.newInstance();
                break;
            case R.id.nav_recognition:
                fragment = FaceRecognitionFragment.newInstance();
                break;
            case R.id.nav_history:
                fragment = ResultFragment.newInstance();
                break;
            case R.id.nav_health:
                startActivityForResult(new Intent(this, HealthTestActivity.class), 300);
                ((DrawerLayout) findViewById(R.id.drawer_layout)).closeDrawer(GravityCompat.START);
                return true;
            case R.id.nav_object:
                fragment = ObjectInfoFragment.newInstance();
                break;
            case R.id.nav_parking:
                fragment = ParkingFragment.newInstance();
                break;
            case R.id.nav_people:
                fragment = PassPeopleFragment.newInstance();
                break;
            case R.id.nav_pass:
                fragment = PassCarFragment.newInstance();
                break;
            case R.id.nav_round:
                fragment = RoundFragment.newInstance();
                break;
            case R.id.nav_store:
                fragment = StoreFragment.newInstance();
                break;
            case R.id.nav_work:
                startActivityForResult(new Intent(this, PassWorkListActivity.class), 100);
                ((DrawerLayout) findViewById(R.id.drawer_layout)).closeDrawer(GravityCompat.START);
                return true;
            case R.id.nav_profile:
                // Returning false keeps the profile item from being shown as selected. The
                // presenter is expected to call back logout() to leave the screen.
                logoutPresenter.logout();
                return false;
            case R.id.nav_rfid:
                fragment = RFIDFragment.newInstance();
                break;
        }

        // The clicked item's title becomes the toolbar title. addToBackStack lets Back return to
        // the previous fragment before leaving the activity.
        getSupportActionBar().setTitle(item.getTitle());
        fragmentManager.beginTransaction()
                .replace(R.id.container, fragment,null)
                .addToBackStack(null)
                .commitAllowingStateLoss();
        ((DrawerLayout) findViewById(R.id.drawer_layout)).closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public void onFragmentChanged(String title, int mode) {
        // Fragments report their title here. The mode argument is not used.
        getSupportActionBar().setTitle(title);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // action_object is consumed without doing anything. Any other id returns false, so the
        // system can handle it.
        if (id == R.id.action_object) {
            return true;
        }

        return false;
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // An open drawer absorbs the first Back press. Only a second press pops the fragment back
        // stack or finishes the activity.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Tags dispatched while the activity is in the foreground arrive here, because the
        // PendingIntent uses SINGLE_TOP.
        handleIntent(intent);
    }

    private int count = 1;
    public void handleIntent(Intent intent) {

        String action = intent.getAction();
        // Every other action is ignored, including the normal launcher intent passed in from
        // onCreate.
        if (NfcAdapter.ACTION_TECH_DISCOVERED.equals(action)) {

            Tag tagFromIntent = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
            MifareUltralight mfu = MifareUltralight.get(tagFromIntent);

            try{

                // The type checks below only write log lines. The ID that is sent out comes from
                // the intent's EXTRA_ID, not from the page read.
                mfu.connect();

                if(mfu.getType() == MifareUltralight.TYPE_ULTRALIGHT){
                    Log.d("NFC", "type is ULTRALIGHT");
                }
                if(mfu.getType() == MifareUltralight.TYPE_ULTRALIGHT_C){
                    Log.d("NFC", "type is ULTRALIGHT_C");
                }
                if(mfu.getType() == MifareUltralight.TYPE_UNKNOWN){
                    Log.d("NFC", "type is UNKNOWN");
                }

                mfu.readPages(0);
                byte[] tag = intent.getByteArrayExtra(NfcAdapter.EXTRA_ID);

                Base64 base64 = new Base64();
                String tagString = base64.byteArrayToHexString(tag);
                Log.d("NFC", tagString);
                // Subscribers registered on the default EventBus, typically the visible fragment,
                // receive the tag ID as a hex string.
                EventBus.getDefault().post(new NfcEvent(tagString));
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    mfu.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onPause(){
        super.onPause();
        UserUtil.setUserImportant(false);
        count = 0;
        // Foreground dispatch has to be switched off while paused. It is enabled again in
        // onResume.
        if(mAdapter!= null) mAdapter.disableForegroundDispatch(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Routes tags matching mFilters and mTechLists to this activity while it is in front,
        // ahead of other apps.
        if(mAdapter!= null) mAdapter.enableForegroundDispatch(this, mPendingIntent, mFilters, mTechLists);

        // The location lookup runs only if at least one location permission is granted. Otherwise
        // the method returns, and the stored location keeps its last value.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        mFusedLocationClient.getLastLocation().addOnSuccessListener(this, location -> {
            if (location != null) {
                // Saved as "latitude,longitude". For example, 55.75 and 37.62 become
                // "55.75,37.62". A null result, which happens when no fix is known, leaves the
                // previous value in place.
                UserUtil.setLocationDevice(String.valueOf(location.getLatitude()) + "," +
                        String.valueOf(location.getLongitude()));
            }
        });
    }

    @Override
    public void logout() {
        // Called by the presenter. CLEAR_TASK removes this activity and its back stack, so Back
        // cannot return here after logout.
        Intent intent = new Intent(this, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    private void setUserProfile() {
        View header = navigationView.getHeaderView(0);
        TextView usernameText = header.findViewById(R.id.userNameText);
        TextView userPositionText = header.findViewById(R.id.userPosition);
        ImageView userImage = header.findViewById(R.id.userImageView);
        TextView currentObject = header.findViewById(R.id.current_object);
        TextView versionName = header.findViewById(R.id.versionName);
        TextView phone = header.findViewById(R.id.phone);
        // Turns phone numbers already present in the header's phone view into tappable links.
        final int phoneMask = Linkify.PHONE_NUMBERS;
        Linkify.addLinks(phone, phoneMask);
        phone.setLinksClickable(true);

        try {
            // The app's versionName is saved for other code and shown with a prefix. If the
            // package lookup fails, it is only printed and the label keeps its layout text.
            String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            UserUtil.setVersionApp(version);
            String str = "версия " + version;
            versionName.setText(str);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        TelephonyManager tMgr =(TelephonyManager)getSystemService(TELEPHONY_SERVICE);
        // The line number is read only when READ_PHONE_STATE is granted. A null or empty number is
        // not stored, so any earlier stored value stays.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED) {
            String mPhoneNumber = tMgr.getLine1Number();
            if (mPhoneNumber != null && !mPhoneNumber.isEmpty()) {
                UserUtil.setPhoneNumber(mPhoneNumber);
            }
        }

        currentObject.setOnClickListener(view -> {
            ObjectSelectDialog dialog = new ObjectSelectDialog();
            dialog.show(fragmentManager,null);
        });

        usernameText.setText(UserUtil.getUsername());
        userPositionText.setText(UserUtil.getUserPosition());
        currentObject.setText(UserUtil.getUserObject());
        // Sends the stored object name, plus the IMEI when it differs from the literal "imei", to
        // the crash-reporting library.
        Bugsee.setEmail(UserUtil.getUserObject());
        if (!UserUtil.getIMEIDevice().equals("imei")) {
            Bugsee.setAttribute("IMEI", UserUtil.getIMEIDevice());
        }

        // A remote photo is loaded only when an image name is stored. The base URL comes from the
        // security_manager.images_url system property, falling back to a built-in default, and the
        // placeholder covers both loading and errors.
        if (!UserUtil.getUserImage().isEmpty()){
            Picasso.with(this)
                    .load(System.getProperty("security_manager.images_url", "https://app.example/") + "upload/images/users/"+UserUtil.getUserImage())
                    .placeholder(R.drawable.placeholder_account)
                    .error(R.drawable.placeholder_account)
                    .transform(new RoundTransformation())
                    .into(userImage);
        }
        userImage.setOnClickListener(view -> {
        });
    }

    /**
     * Prompts only when neither location permission is held, and asks for fine location only, with
     * request code 0.
     */
    private void requestLocationUpdatesPermission() {
        if (ActivityCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this,
                        Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{
                    android.Manifest.permission.ACCESS_FINE_LOCATION}, 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 100 is the work-pass list. Returning from it, with any result, resets the screen to
        // the route fragment and title. Every other request code goes to the default handling.
        if (requestCode == 100) {
            getSupportActionBar().setTitle(R.string.title_route);
            navigateToRound();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
