/*
 * Drives the people-pass screens under Robolectric: it signs in, opens the people section and
 * checks two lists, the expected visitors and the journal of arrivals. Visitors are admitted
 * through the long-press dialogs, and the journal is fed by that admission, by socket pushes and
 * by the search field. The helpers are shared: day builds the date strings the period column is
 * compared with, and admit walks one row through both dialogs. The last test attaches a
 * PeoplePresenter to a bare PeopleView to check how passes become Visitor objects. Direct changes
 * to the Backend store are made while holding that store's lock.
 */
package ru.brarimex.security_manager.passes;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import ru.brarimex.security_manager.Backend;
import ru.brarimex.security_manager.Device;
import ru.brarimex.security_manager.R;
import ru.brarimex.security_manager.app.SecurityManagerApp;
import ru.brarimex.security_manager.presentation.model.Visitor;
import ru.brarimex.security_manager.presentation.presenter.people.PeoplePresenter;
import ru.brarimex.security_manager.presentation.view.people.PeopleView;
import ru.brarimex.security_manager.ui.activity.MainActivity;
import ru.brarimex.security_manager.ui.fragment.PassPeopleAllListFragment;
import ru.brarimex.security_manager.ui.fragment.PassPeopleListVisitorsViewFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static ru.brarimex.security_manager.Device.row;
import static ru.brarimex.security_manager.Device.text;

/** Expected visitors and their admission, the visitor journal. */
@RunWith(RobolectricTestRunner.class)
public class PeopleTest {

    /**
     * Formats today shifted by offset days, so day(0) is today and day(1) is tomorrow. The pattern
     * and the default locale must match what the rows show, or the period comparisons fail.
     */
    static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offset);
        return new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(c.getTime());
    }

    /** Long-presses a visitor and answers the passport/card dialog, which hides the section not asked for, and the confirmation. */
    static void admit(RecyclerView rows, int row, int field, int hidden, String value) {
        // The long press opens the data dialog, which is fetched as the latest dialog, so no other
        // dialog may open in between.
        row(rows, row).performLongClick();
        Dialog data = ShadowDialog.getLatestDialog();
        // The section for the document not asked for is gone, which shows that the pass type
        // picked the field.
        assertEquals(View.GONE, data.findViewById(hidden).getVisibility());
        // OK is first pressed with the field still empty, to check the validation before the value
        // is typed.
        data.findViewById(R.id.okButton).performClick();
        // the required field left empty is marked and the dialog stays
        assertEquals(rows.getResources().getColor(R.color.red), ((EditText) data.findViewById(field)).getCurrentHintTextColor());
        assertTrue(data.isShowing());
        ((EditText) data.findViewById(field)).setText(value);
        // The second OK passes validation and opens the confirmation, answered with yes as the
        // latest dialog.
        data.findViewById(R.id.okButton).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
    }

    @Test
    public void expectedVisitorsAreAdmittedAndPushedPassesListed() {
        // The people section holds two lists, expected visitors and the journal, each found by its
        // fragment class.
        MainActivity main = Device.signIn("guard", "guard123").get();
        Device.open(main, R.id.nav_people);
        RecyclerView rows = CarScreen.list(main, PassPeopleAllListFragment.class);
        // There are three expected visitors: a one-time pass from today to tomorrow with no
        // arrival yet, one who has already arrived, and a permanent pass whose period shows text
        // instead of dates.
        Backend.await(() -> rows.getAdapter().getItemCount() == 3);
        assertEquals("Сидоров Алексей", text(row(rows, 0), R.id.fioVisitor));
        assertEquals("Разовый", text(row(rows, 0), R.id.type));
        assertEquals(day(0) + " - " + day(1), text(row(rows, 0), R.id.period));
        assertEquals("Внос: Ноутбук", text(row(rows, 0), R.id.propertyIn));
        assertEquals("Ответственный: Кузнецова Анна", text(row(rows, 0), R.id.responsible));
        assertEquals(View.GONE, row(rows, 0).findViewById(R.id.status_arrive).getVisibility());
        assertEquals(View.VISIBLE, row(rows, 1).findViewById(R.id.status_arrive).getVisibility());
        assertEquals("Постоянный пропуск", text(row(rows, 2), R.id.period));

        // the one-time type asks for the passport only
        admit(rows, 0, R.id.passportNumber, R.id.layoutCardId, "4510 999999");
        // Once admitted, the first row shows the arrival mark, and the server keeps the arrival at
        // index 1 of visitor_arrivals with the typed passport.
        Backend.await(() -> row(rows, 0).findViewById(R.id.status_arrive).getVisibility() == View.VISIBLE);
        JsonObject arrival = Backend.stored("visitor_arrivals").get(1).getAsJsonObject();
        assertEquals("Сидоров Алексей", arrival.get("fio").getAsString());
        assertEquals("4510 999999", arrival.get("passport").getAsString());

        // Pushes reach the list over the app's socket, so the test waits for the socket to connect
        // before adding a pass.
        Backend.await(() -> SecurityManagerApp.getSocket().connected());
        // A guest-card pass with one visitor is added to people_passes, and the list grows to four
        // with the new visitor last, at index 3.
        Backend.server().add("people_passes", new JsonParser().parse("{\"typeTitle\":\"Гостевая карта\","
                + "\"type\":{\"id\":2,\"cardId\":true,\"passportRegister\":false,\"propertyIn\":false,\"propertyOut\":false},"
                + "\"visitors\":[{\"id\":9,\"fio\":\"Ким Ольга\",\"arrivals_count\":0}]}").getAsJsonObject());
        Backend.await(() -> rows.getAdapter().getItemCount() == 4);
        assertEquals("Ким Ольга", text(row(rows, 3), R.id.fioVisitor));
    }

    @Test
    public void journalListsArrivalsSearchesAndRefreshes() {
        MainActivity main = Device.signIn("guard", "guard123").get();
        Device.open(main, R.id.nav_people);
        RecyclerView rows = CarScreen.list(main, PassPeopleAllListFragment.class);
        RecyclerView journal = CarScreen.list(main, PassPeopleListVisitorsViewFragment.class);
        // The journal starts with a single arrival that carries passport data.
        Backend.await(() -> rows.getAdapter().getItemCount() == 3 && journal.getAdapter().getItemCount() == 1);
        assertEquals("Николаева Мария", text(row(journal, 0), R.id.fioVisitor));
        assertEquals("Паспортные данные: 4511 654321", text(row(journal, 0), R.id.passport));

        // the guest card type asks for the card number only; the admission reaches the journal
        admit(rows, 2, R.id.cardId, R.id.layoutPassport, "C-77");
        Backend.await(() -> journal.getAdapter().getItemCount() == 2);
        assertEquals("C-77", Backend.stored("visitor_arrivals").get(1).getAsJsonObject().get("cardId").getAsString());

        // an arrival registered elsewhere is pushed
        Backend.await(() -> SecurityManagerApp.getSocket().connected());
        JsonObject other = new JsonParser().parse("{\"id\":50,\"fio\":\"Ким Ольга\",\"arriveTimestamp\":\"01.01.2026 10:00:00\","
                + "\"guardedObject\":\"/api/v2/guarded_objects/1\"}").getAsJsonObject();
        // The arrival is written into the store under its lock, like every direct store change
        // here, then pushed as people_arrive; the journal reaches three.
        synchronized (Backend.server().store()) {
            Backend.server().store().get("visitor_arrivals").add(other);
        }
        Backend.server().push("people_arrive", other);
        Backend.await(() -> journal.getAdapter().getItemCount() == 3);

        // The card-admitted arrival shows its number in row 1 under the card label.
        assertEquals("Номер пропуска: C-77", text(row(journal, 1), R.id.cardId));

        EditText search = ((View) journal.getParent().getParent()).findViewById(R.id.searchView);
        // Searching by a passport fragment leaves only the first arrival.
        search.setText("4511");
        Backend.await(() -> journal.getAdapter().getItemCount() == 1);
        assertEquals("Николаева Мария", text(row(journal, 0), R.id.fioVisitor));
        // the row that showed her passport now shows a visitor without one
        search.setText("ким");
        // The lower-case query matches a name written with a capital, and the reused row hides the
        // passport line that this visitor lacks.
        Backend.await(() -> "Ким Ольга".equals(text(row(journal, 0), R.id.fioVisitor)));
        assertEquals(View.GONE, row(journal, 0).findViewById(R.id.passport).getVisibility());
    }

    @Test
    public void passesFlattenIntoVisitorsWithTheirPassDetails() {
        // Only logIn is needed, because the presenter is driven directly with no screen open.
        Device.logIn("guard", "guard123");
        synchronized (Backend.server().store()) {
            // Two passes are appended. The pass with no visitors adds none, so the four visitors
            // expected are the three from the start data plus one.
            JsonArray passes = Backend.server().store().get("people_passes");
            // a one-day pass whose type keeps property out of the visitors, and a pass with no visitors
            passes.add(new JsonParser().parse("{\"id\":7,\"typeTitle\":\"Разовый\",\"organization\":\"ИП Ким\","
                    + "\"dateBegin\":\"05.03.2026 09:00:00\",\"dateEnd\":\"05.03.2026 18:00:00\",\"propertyIn\":\"Стол\","
                    + "\"type\":{\"id\":3,\"color\":\"FFFFFF\",\"passport\":true,\"passportRegister\":false,\"cardId\":false,"
                    + "\"propertyIn\":false,\"propertyOut\":false},\"visitors\":[{\"id\":20,\"fio\":\"Ким Ольга\",\"arrivals_count\":0}],"
                    + "\"guardedObject\":\"/api/v2/guarded_objects/1\"}"));
            passes.add(new JsonParser().parse("{\"id\":8,\"type\":{\"id\":3},\"guardedObject\":\"/api/v2/guarded_objects/1\"}"));
        }
        // The view collects whatever addVisitors hands it, and failedLoading turns a load error
        // into a test failure.
        List<Visitor> visitors = new ArrayList<>();
        new PeoplePresenter().attachView(new PeopleView() {
            public void startLoading() { }
            public void finishLoading() { }
            public void failedLoading(String message) { throw new AssertionError(message); }
            public void hideError() { }
            public void addVisitors(List<Visitor> list) { visitors.addAll(list); }
        });
        Backend.await(() -> visitors.size() == 4);
        // The added visitor comes last, at index 3. Its pass starts and ends on the same day, so
        // the period collapses to one date. Its type flags come from the nested type object.
        // propertyIn stays null because the type disallows property, even though the pass lists
        // some.
        Visitor kim = visitors.get(3);
        assertEquals("ИП Ким", kim.getOrganization());
        assertEquals("Разовый", kim.getType());
        assertEquals("05.03.2026", kim.getPeriod());
        assertEquals("FFFFFF", kim.getColor());
        assertTrue(kim.getPassport());
        assertFalse(kim.getPassportRegister() || kim.getCardId());
        assertNull(kim.getPropertyIn());
        // Index 2 is the guest-card visitor from the start data, whose type asks for a card.
        assertTrue(visitors.get(2).getCardId());
    }
}
