/*
 * Opens the parking screen as a guard and checks its rows, the search by place number and one
 * renter's contact list. Each row pairs a parking place with one car of its renter.
 */
package ru.brarimex.security_manager.passes;

import android.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.HashSet;

import ru.brarimex.security_manager.Backend;
import ru.brarimex.security_manager.Device;
import ru.brarimex.security_manager.R;
import ru.brarimex.security_manager.ui.activity.MainActivity;

import static org.junit.Assert.assertEquals;
import static ru.brarimex.security_manager.Device.row;
import static ru.brarimex.security_manager.Device.text;

/** The parking places with their renters' cars, search by place, a renter's contact people. */
@RunWith(RobolectricTestRunner.class)
public class ParkingTest {

    @Test
    public void placesShowTheirRentersCarsSearchAndContacts() {
        MainActivity main = Device.signIn("guard", "guard123").get();
        Device.open(main, R.id.nav_parking);
        RecyclerView list = main.findViewById(R.id.parking_view);
        // The rows arrive asynchronously, so the test waits for the first before counting.
        Backend.await(() -> list.getAdapter().getItemCount() > 0);
        // places 12 and 13 of renter 1 hold its passes 1 and 3; place 21 of renter 2 its passes 2 and 4
        assertEquals(6, list.getAdapter().getItemCount());
        assertEquals("М/М: №12", text(row(list, 0), R.id.parking));
        assertEquals("ООО «Ромашка»", text(row(list, 0), R.id.name));
        assertEquals("офис 101", text(row(list, 0), R.id.flat));

        ((EditText) main.findViewById(R.id.searchView)).setText("21");
        // Searching "21" leaves the two rows of place 21.
        Backend.await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("М/М: №21", text(row(list, 0), R.id.parking));
        assertEquals("Промавтоматика", text(row(list, 0), R.id.name));
        // The two rows' order is not checked, so their plates are compared as sets.
        assertEquals(new HashSet<>(Arrays.asList("В456ОР99", "М001ММ50")),
                new HashSet<>(Arrays.asList(text(row(list, 0), R.id.number), text(row(list, 1), R.id.number))));

        row(list, 0).findViewById(R.id.btn_list_users).performClick();
        Backend.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ListView users = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The dialog lists the renter's single contact as name and phone on two lines.
        assertEquals(1, users.getAdapter().getCount());
        // the e-mail "nan" is left out
        assertEquals("Орлов Виктор\n+79006667788", users.getAdapter().getItem(0));
    }
}
