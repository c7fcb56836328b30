/*
 * Checks the rules behind the car screen with the shared CarScreen helpers. These cover which
 * passes the list shows, search and zone filters, which arrivals are refused and with what
 * message, and arrivals without a pass or from a recognised plate. They also cover overstay alerts
 * from TimerService and departures queued while offline. Tests that need more data seed it with
 * seedPass before CarScreen.open, so the screen loads it with the rest. The overstay test skips
 * the screen and drives TimerService through the broadcast that the on-object tab would send.
 */
package ru.brarimex.security_manager.passes;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;

import ru.brarimex.security_manager.Backend;
import ru.brarimex.security_manager.Device;
import ru.brarimex.security_manager.R;
import ru.brarimex.security_manager.presentation.model.ArrivalRegister;
import ru.brarimex.security_manager.ui.activity.MainActivity;
import ru.brarimex.security_manager.ui.fragment.PassCarListFragment;
import ru.brarimex.security_manager.ui.fragment.PassCarListObjectFragment;
import ru.brarimex.security_manager.ui.service.TimerService;
import ru.brarimex.security_manager.util.UserUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.brarimex.security_manager.Device.row;
import static ru.brarimex.security_manager.Device.text;
import static ru.brarimex.security_manager.passes.CarScreen.dialog;
import static ru.brarimex.security_manager.passes.CarScreen.numbers;
import static ru.brarimex.security_manager.passes.CarScreen.stored;

/** The rules under the car jobs: which passes and cars are listed, which arrivals go through, overstays, the departure queue. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CarScreen.DeferredFilter.class)
public class CarRulesTest {

    /**
     * Destroys the screen after every test, so a test that reopens it mid-way still leaves none
     * behind.
     */
    @After
    public void close() {
        CarScreen.close();
    }

    /** Stores a copy of pass 2 (one-time type, renter Промавтоматика) with these changes. */
    private static void seedPass(long id, String number, String... changes) {
        // Pass 2 is the template; stored returns a copy, so editing it changes nothing on the
        // server until add.
        JsonObject pass = stored("car_passes", 2);
        pass.addProperty("id", id);
        pass.addProperty("number", number);
        // changes are read as name/value pairs and need an even length; a null value removes the
        // property, so ("dateBegin", null, "dateEnd", null) strips both dates.
        for (int i = 0; i < changes.length; i += 2) {
            if (changes[i + 1] == null) pass.remove(changes[i]);
            else pass.addProperty(changes[i], changes[i + 1]);
        }
        // Seeding must happen before CarScreen.open, because the list is loaded when the screen
        // opens.
        Backend.server().add("car_passes", pass);
    }

    private static String day(int days) {
        // The multiplication is done in long because 86400000L is long, so day(-1) gives this
        // moment yesterday, in the same text format as the pass dates.
        return new SimpleDateFormat("dd.MM.yyyy HH:mm:ss").format(new Date(System.currentTimeMillis() + days * 86400000L));
    }

    @Test
    public void onlyApprovedPassesAreListedAndOneWithoutDatesCountsForToday() {
        // A pass still "На согласовании" must not be listed.
        seedPass(6, "Х600ХХ77", "workflowState", "На согласовании");
        // A pass with no workflow state and no dates is listed.
        seedPass(7, "Х700ХХ77", "workflowState", null, "dateBegin", null, "dateEnd", null);
        MainActivity main = CarScreen.open();
        RecyclerView list = CarScreen.list(main, PassCarListFragment.class);
        // Х600ХХ77 is missing and the dateless Х700ХХ77 comes first.
        assertEquals(Arrays.asList("Х700ХХ77", "М001ММ50", "Е789КХ177", "В456ОР99", "А123ВС77"), numbers(list));
        // The dateless pass shows today's date alone as its range.
        assertEquals(new SimpleDateFormat("dd.MM.yyyy").format(new Date()), text(row(list, 0), R.id.dateRange));
    }

    @Test
    public void aPassWithoutATypeIsListedAndItsCarArrivesAndLeaves() {
        // A pass with its type removed must still be listed and usable.
        seedPass(6, "Х600ХХ77", "type", null);
        MainActivity main = CarScreen.open();
        RecyclerView list = CarScreen.list(main, PassCarListFragment.class);
        assertEquals("Х600ХХ77", numbers(list).get(0));
        CarScreen.tap(list, "Х600ХХ77");
        dialog().findViewById(R.id.okButton).performClick();
        // The test waits for the register itself, since nothing on screen changes for this pass.
        Backend.await(() -> stored("arrival_registers", 4) != null);
        assertEquals(6, stored("arrival_registers", 4).get("pass").getAsInt());

        // the reopened screen loads the cars on the object afresh
        CarScreen.close();
        // Closing and reopening makes the on-object tab load from the server, where the new
        // arrival now is.
        RecyclerView onObject = CarScreen.list(CarScreen.open(), PassCarListObjectFragment.class);
        Backend.await(() -> numbers(onObject).contains("Х600ХХ77"));
        CarScreen.tap(onObject, "Х600ХХ77");
        dialog().findViewById(R.id.okButton).performClick();
        Backend.await(() -> stored("arrival_registers", 4).has("departureTimestamp"));
    }

    @Test
    public void searchMatchesModelRenterBrandTypeAndParkingPlace() {
        MainActivity main = CarScreen.open();
        RecyclerView list = CarScreen.list(main, PassCarListFragment.class);
        EditText search = main.findViewById(R.id.searchView);
        // Each case is a query followed by the exact plates expected, in order; "13" matches the
        // parking place 13 and "разовый" matches the pass type.
        String[][] cases = {{"газ", "В456ОР99"}, {"промавтоматика", "М001ММ50", "В456ОР99"}, {"па", "М001ММ50", "В456ОР99"},
                {"разовый", "В456ОР99"}, {"13", "Е789КХ177", "А123ВС77"}};
        for (String[] c : cases) {
            search.setText(c[0]);
            // The lambda captures this iteration's c, and the wait fails unless the list equals
            // the tail of the case.
            Backend.await(() -> numbers(list).equals(Arrays.asList(c).subList(1, c.length)));
        }
    }

    @Test
    public void zoneFilterAlsoNarrowsTheCarsOnTheObject() {
        MainActivity main = CarScreen.open();
        RecyclerView onObject = CarScreen.list(main, PassCarListObjectFragment.class);
        // The copy of register 2 gets a new id and plate and loses its zone, and is pushed as
        // "car_arrive", making three cars on the object.
        JsonObject zoneless = stored("arrival_registers", 2);
        zoneless.addProperty("id", 4);
        zoneless.addProperty("carNumber", "Т400ТТ77");
        zoneless.remove("carZone");
        Backend.server().add("arrival_registers", zoneless);
        Backend.server().push("car_arrive", zoneless);
        Backend.await(() -> onObject.getAdapter().getItemCount() == 3);
        CarScreen.chooseZone(main, "Зона А");
        // The refresh makes the on-object tab rebuild its list under the zone just chosen in the
        // list tab.
        CarScreen.refresh(CarScreen.tab(main, PassCarListObjectFragment.class));
        // Only the car in "Зона А" stays; the zoneless car is filtered out too.
        Backend.await(() -> numbers(onObject).equals(Collections.singletonList("А123ВС77")));
    }

    @Test
    public void arrivalsOfCarsOnTheObjectOrOfUnpaidPassesAreRefusedAndExplained() {
        // Pass 6 began yesterday, ends in two days and has one arrival recorded already.
        seedPass(6, "У600УУ77", "dateBegin", day(-1), "dateEnd", day(2), "arrivalsCount", "1");
        MainActivity main = CarScreen.open();
        RecyclerView list = CarScreen.list(main, PassCarListFragment.class);
        // Each case pairs a plate with the refusal it must give: the car already on site, then the
        // unpaid pass.
        String[][] cases = {{"А123ВС77", "Этот автомобиль уже на территории"}, {"М001ММ50", "Заявка на автомобиль не оплачена"}};
        for (String[] c : cases) {
            CarScreen.tap(list, c[0]);
            dialog().findViewById(R.id.okButton).performClick();
            assertEquals(c[1], CarScreen.message());
            // The refusal dialog is dismissed so the next tap's dialog becomes the latest one.
            dialog().dismiss();
        }
        // a one-time pass used before, but good for several days, lets the car in again
        CarScreen.tap(list, "У600УУ77");
        dialog().findViewById(R.id.okButton).performClick();
        Backend.await(() -> stored("arrival_registers", 4) != null);
        // The stored register points at pass 6, so the earlier use did not block this arrival.
        assertEquals(6, stored("arrival_registers", 4).get("pass").getAsInt());
    }

    @Test
    public void aVehicleWithoutPassArrivesWithItsRenterCategoryAndPhoto() throws Exception {
        MainActivity main = CarScreen.open();
        View types = main.findViewById(R.id.buttonCarOtherTypes);
        // The button is awaited because it only becomes visible some time after the screen opens.
        Backend.await(() -> types.getVisibility() == View.VISIBLE);
        types.performClick();
        ListView choices = ((AlertDialog) dialog()).getListView();
        assertEquals("Грузовой без заявки", choices.getAdapter().getItem(0));
        choices.performItemClick(null, 0, 0);
        Backend.await(() -> dialog().findViewById(R.id.carNumber) != null);
        Dialog arrival = dialog();

        // Pressing OK on the empty form only shows the error view.
        arrival.findViewById(R.id.okButton).performClick();
        assertEquals(View.VISIBLE, arrival.findViewById(R.id.viewError).getVisibility());
        ((EditText) arrival.findViewById(R.id.carNumber)).setText("С010СС99");
        ((EditText) arrival.findViewById(R.id.carBrand)).setText("МАЗ");
        Spinner renters = arrival.findViewById(R.id.rentersSpinner);
        // The renter spinner starts on its "Не выбрано" placeholder; position 2 is the renter
        // asserted below.
        assertEquals("Не выбрано", renters.getSelectedItem());
        renters.setSelection(2);
        ((Spinner) arrival.findViewById(R.id.carCategorySpinner)).setSelection(1);
        Device.cameraApp();
        arrival.findViewById(R.id.img_button).performClick();
        // The photo taken here is sent with the arrival as "arrival_4.jpg" and a non-empty base64
        // image.
        Device.camera(main);
        arrival.findViewById(R.id.okButton).performClick();

        Backend.await(() -> stored("arrival_registers", 4) != null);
        JsonObject sent = stored("arrival_registers", 4);
        // An arrival without a pass has no pass id and carries passTypeId 3 instead.
        assertFalse(sent.has("pass"));
        assertEquals(3, sent.get("passTypeId").getAsInt());
        assertEquals("Промавтоматика", sent.getAsJsonObject("carPass").getAsJsonObject("renter").get("name").getAsString());
        assertEquals("Грузовой", sent.getAsJsonObject("carCategory").get("title").getAsString());
        assertEquals("arrival_4.jpg", sent.get("arrivePhotoName").getAsString());
        assertTrue(sent.get("arriveBase64image").getAsString().length() > 0);
    }

    @Test
    public void aRecognisedPlateOpensItsPassOrSaysNoneMatches() {
        MainActivity main = CarScreen.open();
        PassCarListFragment tab = CarScreen.tab(main, PassCarListFragment.class);
        CarScreen.recognise(main, tab, "е789кх177");
        assertEquals("Е789КХ177", text(dialog().getWindow().getDecorView(), R.id.carNumber));
        dialog().findViewById(R.id.okButton).performClick();
        Backend.await(() -> stored("arrival_registers", 4) != null);
        // The recognised lower-case plate resolves to pass 3, and the arrival is flagged
        // arriveRecognition.
        assertEquals(3, stored("arrival_registers", 4).get("pass").getAsInt());
        assertTrue(stored("arrival_registers", 4).get("arriveRecognition").getAsBoolean());

        CarScreen.recognise(main, tab, "Т000ТТ00");
        // An unknown plate opens no dialog; a snackbar on the tab says nothing matched.
        Backend.await(() -> text(tab.getView(), android.support.design.R.id.snackbar_text).equals("Транспорт не найден. Используйте поле поиска"));
    }

    @Test
    public void anOverstayingCarIsAlertedOnceWhenItsTimeRunsOut() throws InterruptedException {
        // Creates the service directly; the broadcast below reaches it without any screen open.
        Robolectric.setupService(TimerService.class);
        long now = System.currentTimeMillis();
        // К321ЕН750 is 90 minutes past its 30; А123ВС77 hits its 30 minutes 2 seconds from now;
        // В456ОР99 has just arrived with 120, so at first only the truck is overdue.
        ArrayList<ArrivalRegister> cars = new ArrayList<>(Arrays.asList(car(1, "К321ЕН750", now - 120 * 60000L, 30),
                car(2, "А123ВС77", now - 30 * 60000L + 2000, 30), car(3, "В456ОР99", now, 120)));
        Context app = RuntimeEnvironment.getApplication();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The list travels as a Parcelable extra "carsList" under the on-object tab's receiver
        // action.
        Intent list = new Intent(PassCarListObjectFragment.str_receiver).putParcelableArrayListExtra("carsList", cars);
        app.sendBroadcast(list);
        // Idling the main looper delivers the broadcast and runs the service's check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        // Here notification ids match car ids, so id 1 is the truck's alert.
        Notification first = shadowOf(notifications).getNotification(1);

        // A real 2.5-second sleep moves System.currentTimeMillis past А123ВС77's deadline; idleFor
        // then advances the looper clock for the service's timed work.
        Thread.sleep(2500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        app.sendBroadcast(list);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, shadowOf(notifications).getAllNotifications().size());
        // The truck's alert is the same object as before, so an overdue car is alerted only once.
        assertSame(first, shadowOf(notifications).getNotification(1));
        assertEquals("А123ВС77 превысил время нахождения на объекте", shadowOf(shadowOf(notifications).getNotification(2)).getContentText());
    }

    /**
     * Builds a car on the object from its id, plate, arrival time in milliseconds and allowed
     * minutes on site.
     */
    private static ArrivalRegister car(int id, String number, long arrived, int minutes) {
        ArrivalRegister car = new ArrivalRegister();
        car.setId(id);
        car.setCarNumber(number);
        car.setArriveTimestamp(new Date(arrived));
        car.setTimeOnObject(minutes);
        return car;
    }

    @Test
    public void aDepartureThatFailedIsQueuedAndSentWithTheNextOne() {
        MainActivity main = CarScreen.open();
        RecyclerView onObject = CarScreen.list(main, PassCarListObjectFragment.class);
        Backend.await(() -> onObject.getAdapter().getItemCount() == 2);
        // Offline, the departure fails with the connection message, is queued in UserUtil and
        // leaves the car listed.
        Device.online(false);
        CarScreen.tap(onObject, "А123ВС77");
        dialog().findViewById(R.id.okButton).performClick();
        assertEquals("Отсутствует интернет-соединение", CarScreen.message());
        assertEquals(1, UserUtil.getArrivals().length);
        assertTrue(numbers(onObject).contains("А123ВС77"));

        // the queued departure keeps its own car when another car leaves next
        Device.online(true);
        // Going back online and dismissing the error leaves the queued departure waiting for the
        // next send.
        dialog().dismiss();
        CarScreen.tap(onObject, "К321ЕН750");
        dialog().findViewById(R.id.okButton).performClick();
        // The next departure also sends the queued one, after which getArrivals returns null and
        // both cars are gone.
        Backend.await(() -> UserUtil.getArrivals() == null && numbers(onObject).isEmpty());
        assertTrue(stored("arrival_registers", 1).has("departureTimestamp"));
        assertTrue(stored("arrival_registers", 2).has("departureTimestamp"));
    }
}
