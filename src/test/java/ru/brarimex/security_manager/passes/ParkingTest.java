package ru.brarimex.security_manager.passes;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.HashSet;

import ru.brarimex.security_manager.Backend;
import ru.brarimex.security_manager.R;
import ru.brarimex.security_manager.ui.activity.LoginActivity;
import ru.brarimex.security_manager.ui.activity.MainActivity;
import ru.brarimex.security_manager.ui.service.GPSService;
import ru.brarimex.security_manager.util.TokenUtil;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J20: the parking places with their renters' cars, search by place, a renter's contact people. */
@RunWith(RobolectricTestRunner.class)
public class ParkingTest {

    /** Logs in as the guard through the login screen. */
    static void logIn() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        ((EditText) login.findViewById(R.id.username)).setText("guard");
        ((EditText) login.findViewById(R.id.password)).setText("guard123");
        login.findViewById(R.id.sign_in).performClick();
        Backend.await(() -> login.isFinishing() && !TokenUtil.getToken().isEmpty());
    }

    /** Logs in and opens the main screen's drawer item. */
    static MainActivity openFromDrawer(int item) {
        logIn();
        // what a device does when MainActivity binds its location service
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, GPSService.class),
                Robolectric.buildService(GPSService.class).create().get().onBind(null));
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** A row of the list as laid out now. */
    static View row(RecyclerView list, int row) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        return list.getChildAt(row);
    }

    static String text(RecyclerView list, int row, int id) {
        return ((TextView) row(list, row).findViewById(id)).getText().toString();
    }

    @Before
    public void setUp() {
        Backend.reset();
    }

    @Test
    public void placesShowTheirRentersCarsSearchAndContacts() {
        MainActivity main = openFromDrawer(R.id.nav_parking);
        RecyclerView list = main.findViewById(R.id.parking_view);
        Backend.await(() -> list.getAdapter().getItemCount() > 0);
        // places 12 and 13 of renter 1 hold its passes 1 and 3; place 21 of renter 2 its passes 2 and 4
        assertEquals(6, list.getAdapter().getItemCount());
        assertEquals("М/М: №12", text(list, 0, R.id.parking));
        assertEquals("ООО «Ромашка»", text(list, 0, R.id.name));
        assertEquals("офис 101", text(list, 0, R.id.flat));

        ((EditText) main.findViewById(R.id.searchView)).setText("21");
        Backend.await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("М/М: №21", text(list, 0, R.id.parking));
        assertEquals("Промавтоматика", text(list, 0, R.id.name));
        assertEquals(new HashSet<>(Arrays.asList("В456ОР99", "М001ММ50")),
                new HashSet<>(Arrays.asList(text(list, 0, R.id.number), text(list, 1, R.id.number))));

        row(list, 0).findViewById(R.id.btn_list_users).performClick();
        Backend.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ListView users = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals(1, users.getAdapter().getCount());
        // the e-mail "nan" is left out
        assertEquals("Орлов Виктор\n+79006667788", users.getAdapter().getItem(0));
    }
}
