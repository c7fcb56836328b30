/*
 * Checks the work-pass list activity on a phone and on a tablet. The list follows socket pushes
 * that add and remove passes, and tapping a row shows a PassWorkDetailFragment. The detail helper
 * looks for that fragment in whichever container the current layout has, so both tests share it.
 * day is borrowed from PeopleTest for the date texts.
 */
package ru.brarimex.security_manager.passes;

import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ru.brarimex.security_manager.Backend;
import ru.brarimex.security_manager.Device;
import ru.brarimex.security_manager.R;
import ru.brarimex.security_manager.app.SecurityManagerApp;
import ru.brarimex.security_manager.ui.activity.MainActivity;
import ru.brarimex.security_manager.ui.activity.sub.PassWorkListActivity;
import ru.brarimex.security_manager.ui.fragment.PassWorkDetailFragment;

import static org.junit.Assert.assertEquals;
import static ru.brarimex.security_manager.Device.row;
import static ru.brarimex.security_manager.Device.text;
import static ru.brarimex.security_manager.passes.PeopleTest.day;

/** The work passes, one pass in detail; two panes on a tablet. */
@RunWith(RobolectricTestRunner.class)
public class WorkTest {

    /**
     * The two-pane layout has a work_detail_container, and the detail fragment lives there.
     * Otherwise the detail is looked up in the list container.
     */
    static View detail(PassWorkListActivity activity) {
        Device.idle();
        Fragment f = activity.getSupportFragmentManager().findFragmentById(
                activity.findViewById(R.id.work_detail_container) != null ? R.id.work_detail_container : R.id.work_list_container);
        return ((PassWorkDetailFragment) f).getView();
    }

    @Test
    public void workPassesListFollowPushesAndOpenInDetail() {
        MainActivity main = Device.signIn("guard", "guard123").get();
        Device.open(main, R.id.nav_work);
        PassWorkListActivity work = Device.next(PassWorkListActivity.class).get();
        RecyclerView list = work.findViewById(R.id.pass_car_recycler_view);
        // There are two passes: the first is temporary over seven days, with its worker count in
        // the company line, and the second is permanent.
        Backend.await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("ООО «ЭлектроМонтаж» (2 чел.)", text(row(list, 0), R.id.company));
        assertEquals(day(0) + " - " + day(7), text(row(list, 0), R.id.period));
        assertEquals("Постоянный пропуск", text(row(list, 1), R.id.period));

        Backend.await(() -> SecurityManagerApp.getSocket().connected());
        // A pushed pass appears as a third row, and removing id 3 brings the count back to two.
        Backend.server().add("work_passes", new JsonParser().parse("{\"company\":\"ООО «Кровля»\","
                + "\"visitors\":[{\"id\":30,\"fio\":\"Лебедев Ян\"}]}").getAsJsonObject());
        Backend.await(() -> list.getAdapter().getItemCount() == 3);
        Backend.server().remove("work_passes", 3);
        Backend.await(() -> list.getAdapter().getItemCount() == 2);

        // Opening the first pass shows its type, its second worker in the visitors list, the
        // place, the company, both responsible people, an end date seven days on and the start
        // field's hint.
        row(list, 0).performClick();
        View detail = detail(work);
        assertEquals("Временный", text(detail, R.id.type_title));
        RecyclerView visitors = detail.findViewById(R.id.visitors_list);
        assertEquals("Зайцев Дмитрий", text(row(visitors, 1), R.id.fio));
        assertEquals("Серверная, 3 этаж", text(detail, R.id.work_place));
        assertEquals("ООО «ЭлектроМонтаж»", text(detail, R.id.company_name));
        assertEquals("Волков Игорь", text(detail, R.id.company_responsible_fio));
        assertEquals("Кузнецова Анна", text(detail, R.id.responsible_fio));
        assertEquals(day(7), text(detail, R.id.date_end));
        assertEquals("Начало периода", ((TextInputLayout) detail.findViewById(R.id.wrapper_date_start)).getHint().toString());
    }

    @Test
    @Config(qualifiers = "sw600dp-land")
    public void tabletShowsListAndFirstPassSideBySide() {
        // The sw600dp-land qualifier picks the two-pane layout, and the activity is set up
        // directly after logIn, without going through the main screen.
        Device.logIn("guard", "guard123");
        PassWorkListActivity work = Robolectric.setupActivity(PassWorkListActivity.class);
        RecyclerView list = work.findViewById(R.id.pass_car_recycler_view);
        // The first pass fills the detail pane without any tap.
        Backend.await(() -> list.getAdapter().getItemCount() == 2 && detail(work) != null);
        assertEquals("ООО «ЭлектроМонтаж»", text(detail(work), R.id.company_name));

        // a pass with one visitor and no dates
        row(list, 1).performClick();
        // The second pass has one visitor, shown in a single name field with the list hidden. It
        // has no start date, so that field is hidden, while the list container stays visible
        // beside the detail.
        View detail = detail(work);
        assertEquals("Гусев Павел", text(detail, R.id.visitor_fio));
        assertEquals(View.GONE, detail.findViewById(R.id.visitors_list).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.wrapper_date_start).getVisibility());
        assertEquals(View.VISIBLE, work.findViewById(R.id.work_list_container).getVisibility());
    }
}
