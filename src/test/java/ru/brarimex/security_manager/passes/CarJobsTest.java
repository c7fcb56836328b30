/*
 * Walks a guard through the car-pass screen under Robolectric. Each test opens the screen with
 * CarScreen.open and reads the plates of the "Cписок" or "На объекте" tab. It then taps rows or
 * dialog buttons, or changes the server through Backend.server(), and waits with Backend.await
 * until the rows or the records read back with stored match. Because the DeferredFilter shadow
 * publishes filter results on the main looper after the current task, search and zone changes are
 * awaited rather than read at once. close tears the screen down after every test, so each test
 * starts from its own fresh open.
 */
package ru.brarimex.security_manager.passes;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.Spinner;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import ru.brarimex.security_manager.Backend;
import ru.brarimex.security_manager.R;
import ru.brarimex.security_manager.ui.activity.MainActivity;
import ru.brarimex.security_manager.ui.fragment.PassCarFragment;
import ru.brarimex.security_manager.ui.fragment.PassCarListFragment;
import ru.brarimex.security_manager.ui.fragment.PassCarListObjectFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.brarimex.security_manager.Device.row;
import static ru.brarimex.security_manager.Device.text;
import static ru.brarimex.security_manager.passes.CarScreen.dialog;
import static ru.brarimex.security_manager.passes.CarScreen.numbers;
import static ru.brarimex.security_manager.passes.CarScreen.stored;

/** The car jobs as a guard does them, from the drawer's car item, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CarScreen.DeferredFilter.class)
public class CarJobsTest {

    /**
     * Runs after every test, including a failing one, so the activity left by CarScreen.open is
     * destroyed and stops taking the server's pushes before the next test opens its own.
     */
    @After
    public void close() {
        CarScreen.close();
    }

    @Test
    public void carTabListsPassesFollowsTheServerFiltersByZoneAndPutsBlacklistedCarsFirst() {
        // open returns only once the socket is connected and the list tab has at least one row, so
        // the list read below is already filled.
        MainActivity main = CarScreen.open();
        RecyclerView list = CarScreen.list(main, PassCarListFragment.class);
        // The row is found by its plate because its position depends on the list's ordering.
        View director = row(list, numbers(list).indexOf("А123ВС77"));
        assertEquals("ООО «Ромашка» - Ромашка", text(director, R.id.name));
        assertEquals("Постоянный", text(director, R.id.type));
        // Only checks that this approval is part of the approvals text.
        assertTrue(text(director, R.id.approvingText).contains("Соколов А.П.: Согласовано"));

        // the office adds a pass and withdraws one
        JsonObject added = stored("car_passes", 1);
        // The copy of pass 1 gets a new id, a new plate and an empty zone list, so it is a
        // distinct pass; the list shows it on top without a reload.
        added.addProperty("id", 5);
        added.addProperty("number", "Н555НН77");
        added.add("carZones", new JsonArray());
        Backend.server().add("car_passes", added);
        Backend.await(() -> numbers(list).get(0).equals("Н555НН77"));
        // Removing pass 4 makes М001ММ50 drop out, so that plate belongs to pass 4.
        Backend.server().remove("car_passes", 4);
        Backend.await(() -> !numbers(list).contains("М001ММ50"));

        CarScreen.chooseZone(main, "Зона Б");
        // With "Зона Б" ticked, only these two passes stay; Н555НН77, with its empty zone list, is
        // left out.
        Backend.await(() -> numbers(list).equals(Arrays.asList("Е789КХ177", "В456ОР99")));
        ((EditText) main.findViewById(R.id.searchView)).setText("77");
        // Adding the search "77" to the zone filter drops В456ОР99 and lists О666ОО77 ahead of
        // Е789КХ177, with the warning text on its row.
        Backend.await(() -> numbers(list).equals(Arrays.asList("О666ОО77", "Е789КХ177")));
        assertEquals("НЕ ПРОПУСКАТЬ!!!", text(row(list, 0), R.id.brick_text));
    }

    @Test
    public void arrivalFromAPassReachesTheServerAndUsesUpAOneDayPass() {
        MainActivity main = CarScreen.open();
        RecyclerView list = CarScreen.list(main, PassCarListFragment.class);
        // tap clicks the row and then lets pending main-thread work run, so the arrival dialog
        // already exists when dialog() reads it.
        CarScreen.tap(list, "В456ОР99");
        Dialog arrival = dialog();
        // An "Въезд" button marks the dialog as an arrival; the departure dialog in the last test
        // shows "Выезд" instead.
        assertEquals("Въезд", text(arrival.getWindow().getDecorView(), R.id.okButton));
        // The zone spinner starts on the pass's own zone.
        assertEquals("Зона Б", ((Spinner) arrival.findViewById(R.id.zoneSpinner)).getSelectedItem());
        arrival.findViewById(R.id.okButton).performClick();

        // Sending is asynchronous, so the test waits for the row to show that the one-day pass is
        // now used.
        Backend.await(() -> text(row(list, numbers(list).indexOf("В456ОР99")), R.id.brick_text).startsWith("ЭТА ЗАЯВКА УЖЕ ИСПОЛЬЗОВАЛАСЬ!!!"));
        // The new register is read back under id 4, the first id above the seeded registers 1 to
        // 3.
        JsonObject sent = stored("arrival_registers", 4);
        assertEquals(2, sent.get("pass").getAsInt());
        assertEquals("В456ОР99", sent.get("carNumber").getAsString());
        assertEquals("Зона Б", sent.getAsJsonObject("carZone").get("title").getAsString());

        CarScreen.tap(list, "В456ОР99");
        dialog().findViewById(R.id.okButton).performClick();
        // The second arrival is refused in the app with this message, and message() waits until
        // the dialog shows it.
        assertEquals("Этот автомобиль уже выполнял въезд - В456ОР99", CarScreen.message());
        // Nothing is stored under id 5, so the refused arrival never reaches the server.
        assertNull(stored("arrival_registers", 5));
    }

    @Test
    public void onObjectTabTimesTheCarsAlertsOnAnOverstayAndFollowsTheServer() {
        MainActivity main = CarScreen.open();
        RecyclerView onObject = CarScreen.list(main, PassCarListObjectFragment.class);
        // The tab lists the cars of registers 1 and 2: А123ВС77 and К321ЕН750.
        Backend.await(() -> numbers(onObject).equals(Arrays.asList("А123ВС77", "К321ЕН750")));
        View truck = row(onObject, 1);
        // The row's Chronometer base is elapsedRealtime minus the time on site, so subtracting it
        // gives that time; the test expects two hours, within one minute.
        long onSite = SystemClock.elapsedRealtime() - ((Chronometer) truck.findViewById(R.id.time)).getBase();
        assertTrue(onSite >= 2 * 3600000L && onSite < 2 * 3600000L + 60000);
        int red = main.getResources().getColor(R.color.red);
        // The overstaying truck's row is painted red, while the row in time (row 0) keeps colour
        // 0.
        assertEquals(red, ((ColorDrawable) truck.getBackground()).getColor());
        assertEquals(0, ((ColorDrawable) row(onObject, 0).getBackground()).getColor());

        NotificationManager notifications = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one alert is posted, for the overstaying truck.
        Backend.await(() -> shadowOf(notifications).getAllNotifications().size() == 1);
        Notification alert = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("К321ЕН750 превысил время нахождения на объекте", shadowOf(alert).getContentText());
        // Starting MainActivity with the alert's content intent opens the car screen in the
        // container.
        MainActivity opened = Robolectric.buildActivity(MainActivity.class, shadowOf(alert.contentIntent).getSavedIntent()).setup().get();
        assertTrue(opened.getSupportFragmentManager().findFragmentById(R.id.container) instanceof PassCarFragment);

        // another post lets a car in and another one out
        JsonObject arrived = stored("arrival_registers", 1);
        // The copy of register 1, with a new id and plate, is stored and then pushed as
        // "car_arrive", so it shows on top without a reload.
        arrived.addProperty("id", 4);
        arrived.addProperty("carNumber", "Р777РР77");
        Backend.server().add("arrival_registers", arrived);
        Backend.server().push("car_arrive", arrived);
        Backend.await(() -> numbers(onObject).get(0).equals("Р777РР77"));
        // Pushing register 2 as "car_depart" takes К321ЕН750 off the list.
        Backend.server().push("car_depart", stored("arrival_registers", 2));
        Backend.await(() -> numbers(onObject).equals(Arrays.asList("Р777РР77", "А123ВС77")));
    }

    @Test
    public void departuresByHandAndByPlateReachTheServerAndTheCarsLeave() {
        MainActivity main = CarScreen.open();
        // The tab itself is needed for recognise, which clicks the tab's camera button.
        PassCarListObjectFragment tab = CarScreen.tab(main, PassCarListObjectFragment.class);
        RecyclerView onObject = CarScreen.list(main, PassCarListObjectFragment.class);
        Backend.await(() -> onObject.getAdapter().getItemCount() == 2);

        CarScreen.tap(onObject, "А123ВС77");
        Dialog departure = dialog();
        assertEquals("Выезд", text(departure.getWindow().getDecorView(), R.id.okButton));
        // For a car chosen from the list, the plate field is locked.
        assertFalse(departure.findViewById(R.id.carNumber).isEnabled());
        departure.findViewById(R.id.okButton).performClick();
        // The test waits both for the server's departure timestamp and for the row to go.
        Backend.await(() -> stored("arrival_registers", 1).has("departureTimestamp") && !numbers(onObject).contains("А123ВС77"));
        // A departure started from the list is stored with departureRecognition false.
        assertFalse(stored("arrival_registers", 1).get("departureRecognition").getAsBoolean());

        // The plate is recognised in lower case, yet the dialog shows the listed upper-case plate,
        // so the match ignores case.
        CarScreen.recognise(main, tab, "к321ен750");
        assertEquals("К321ЕН750", text(dialog().getWindow().getDecorView(), R.id.carNumber));
        dialog().findViewById(R.id.okButton).performClick();
        Backend.await(() -> stored("arrival_registers", 2).has("departureTimestamp") && numbers(onObject).isEmpty());
        // A departure started from a recognised plate is stored with departureRecognition true.
        assertTrue(stored("arrival_registers", 2).get("departureRecognition").getAsBoolean());
    }
}
