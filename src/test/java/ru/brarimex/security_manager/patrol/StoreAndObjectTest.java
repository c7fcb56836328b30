/*
 * Checks the store screen's car-register list and the object card. Each test changes the Backend
 * store under its lock, then reloads by pulling to refresh, reopening the section or pressing the
 * retry action. Together they cover a refresh after a server change, the cache shown offline, the
 * error and retry path, and a retry after an offline start.
 */
package ru.brarimex.security_manager.patrol;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import ru.brarimex.security_manager.Backend;
import ru.brarimex.security_manager.Device;
import ru.brarimex.security_manager.R;
import ru.brarimex.security_manager.ui.activity.MainActivity;
import ru.brarimex.security_manager.ui.fragment.StoreFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The store's car registers and the object card. */
@RunWith(RobolectricTestRunner.class)
public class StoreAndObjectTest {
    @Test
    public void storeListsCarRegistersWithTheirStatus() {
        MainActivity main = Device.signIn("post", "post123").get();
        StoreFragment store = Device.open(main, R.id.nav_store);
        RecyclerView list = store.getView().findViewById(R.id.store_recycler_view);
        // There are five registers, one per status, in the order of the statuses array, and each
        // row's status text and icon are checked by index.
        Backend.await(() -> list.getAdapter().getItemCount() == 5);
        View first = Device.row(list, 0);
        assertEquals(Arrays.asList("VIN : JTNB11HK103000001", "Марка : Toyota Camry", "Номер : Т101ТТ77"),
                Arrays.asList(Device.text(first, R.id.vin_car), Device.text(first, R.id.model_car), Device.text(first, R.id.number_car)));
        String[] statuses = {"НА СКЛАДЕ", "НА ОБСЛУЖИВАНИИ", "ОЖИДАЕМ", "УБЫЛА", "ПРОДАНА"};
        int[] icons = {R.drawable.ic_directions_car_black_24dp, R.drawable.ic_build_black_24dp, R.drawable.ic_watch_later_black_24dp,
                R.drawable.ic_reply_black_24dp, R.drawable.ic_attach_money_black_24dp};
        for (int i = 0; i < statuses.length; i++) {
            View row = Device.row(list, i);
            assertEquals(statuses[i], Device.text(row, R.id.status));
            assertEquals(icons[i], shadowOf(((ImageView) row.findViewById(R.id.status_image)).getDrawable()).getCreatedFromResId());
        }

        // a status changed on the server shows after a refresh
        synchronized (Backend.server().store()) {
            // The raw value "left" set on the server shows after the pull as the same status text
            // as the fourth row.
            Backend.server().store().get("car_registers").get(0).getAsJsonObject().addProperty("status", "left");
        }
        Device.pull(store.getView().findViewById(R.id.store_template_swipe_refresh));
        Backend.await(() -> Device.text(Device.row(list, 0), R.id.status).equals("УБЫЛА"));
    }

    /** Offline the registers of the last load are shown; a server fault is told as the store's and retried. */
    @Test
    public void storeFallsBackToItsCacheOfflineAndRetriesAFault() {
        MainActivity main = Device.signIn("post", "post123").get();
        StoreFragment store = Device.open(main, R.id.nav_store);
        Backend.await(() -> store.getView().<RecyclerView>findViewById(R.id.store_recycler_view).getAdapter().getItemCount() == 5);

        // Reopening the section offline shows the no-connection message and still fills the list
        // with the five registers of the last load.
        Device.online(false);
        StoreFragment offline = Device.open(main, R.id.nav_store);
        Backend.await(() -> null != Device.find(main, "Отсутствует интернет-соединение"));
        RecyclerView cached = offline.getView().findViewById(R.id.store_recycler_view);
        Backend.await(() -> cached.getAdapter().getItemCount() == 5);
        assertEquals("Номер : Т505ТТ77", Device.text(Device.row(cached, 4), R.id.number_car));

        Device.online(true);
        synchronized (Backend.server().store()) {
            // A string id makes the load fail with the car-list message and an empty list. A
            // numeric id restored, followed by retry, brings back all five.
            Backend.server().store().get("car_registers").get(0).getAsJsonObject().addProperty("id", "broken");
        }
        StoreFragment faulty = Device.open(main, R.id.nav_store);
        Backend.await(() -> null != Device.find(main, "Ошибка загрузки списка автомобилей"));
        RecyclerView list = faulty.getView().findViewById(R.id.store_recycler_view);
        assertEquals(0, list.getAdapter().getItemCount());
        synchronized (Backend.server().store()) {
            Backend.server().store().get("car_registers").get(0).getAsJsonObject().addProperty("id", 1);
        }
        Device.find(main, "Повторить").performClick();
        Backend.await(() -> list.getAdapter().getItemCount() == 5);
    }

    @Test
    public void objectCardShowsAfterARetry() {
        MainActivity main = Device.signIn("post", "post123").get();
        // Opening the object card offline shows the no-connection message. Back online, the retry
        // shows the address and then the contacts' names and phones.
        Device.online(false);
        Device.open(main, R.id.nav_object);
        Backend.await(() -> null != Device.find(main, "Отсутствует интернет-соединение"));
        Device.online(true);
        Device.find(main, "Повторить").performClick();
        Backend.await(() -> null != Device.find(main, "г. Москва, ул. Северная, д. 1"));
        for (String shown : new String[]{"Соколов Андрей Павлович", "+79101234567", "Лебедева Ирина", "+79107654321"}) {
            // The shown text is passed as the assertion message, so a failure names the missing
            // text.
            assertNotNull(shown, Device.find(main, shown));
        }
    }
}
