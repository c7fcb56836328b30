package ru.brarimex.security_manager.passes;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ru.brarimex.security_manager.Backend;
import ru.brarimex.security_manager.R;
import ru.brarimex.security_manager.app.SecurityManagerApp;
import ru.brarimex.security_manager.ui.activity.MainActivity;
import ru.brarimex.security_manager.ui.activity.sub.PassWorkListActivity;
import ru.brarimex.security_manager.ui.fragment.PassWorkDetailFragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static ru.brarimex.security_manager.passes.ParkingTest.logIn;
import static ru.brarimex.security_manager.passes.ParkingTest.openFromDrawer;
import static ru.brarimex.security_manager.passes.ParkingTest.row;
import static ru.brarimex.security_manager.passes.ParkingTest.text;
import static ru.brarimex.security_manager.passes.PeopleTest.day;

/** J23: the work passes, one pass in detail; two panes on a tablet. */
@RunWith(RobolectricTestRunner.class)
public class WorkTest {

    @Before
    public void setUp() {
        Backend.reset();
    }

    static String field(View detail, int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    static View detail(PassWorkListActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        Fragment f = activity.getSupportFragmentManager().findFragmentById(
                activity.findViewById(R.id.work_detail_container) != null ? R.id.work_detail_container : R.id.work_list_container);
        return ((PassWorkDetailFragment) f).getView();
    }

    @Test
    public void workPassesListFollowPushesAndOpenInDetail() {
        MainActivity main = openFromDrawer(R.id.nav_work);
        Intent started = shadowOf(main).getNextStartedActivityForResult().intent;
        PassWorkListActivity work = Robolectric.buildActivity(PassWorkListActivity.class, started).setup().get();
        RecyclerView list = work.findViewById(R.id.pass_car_recycler_view);
        Backend.await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("ООО «ЭлектроМонтаж» (2 чел.)", text(list, 0, R.id.company));
        assertEquals(day(0) + " - " + day(7), text(list, 0, R.id.period));
        assertEquals("Постоянный пропуск", text(list, 1, R.id.period));

        Backend.await(() -> SecurityManagerApp.getSocket().connected());
        Backend.server().add("work_passes", new JsonParser().parse("{\"company\":\"ООО «Кровля»\","
                + "\"visitors\":[{\"id\":30,\"fio\":\"Лебедев Ян\"}]}").getAsJsonObject());
        Backend.await(() -> list.getAdapter().getItemCount() == 3);
        Backend.server().remove("work_passes", 3);
        Backend.await(() -> list.getAdapter().getItemCount() == 2);

        row(list, 0).performClick();
        View detail = detail(work);
        assertEquals("Временный", field(detail, R.id.type_title));
        RecyclerView visitors = detail.findViewById(R.id.visitors_list);
        assertEquals("Зайцев Дмитрий", text(visitors, 1, R.id.fio));
        assertEquals("Серверная, 3 этаж", field(detail, R.id.work_place));
        assertEquals("ООО «ЭлектроМонтаж»", field(detail, R.id.company_name));
        assertEquals("Волков Игорь", field(detail, R.id.company_responsible_fio));
        assertEquals("Кузнецова Анна", field(detail, R.id.responsible_fio));
        assertEquals(day(7), field(detail, R.id.date_end));
        assertEquals("Начало периода", ((TextInputLayout) detail.findViewById(R.id.wrapper_date_start)).getHint().toString());
    }

    @Test
    @Config(qualifiers = "sw600dp-land")
    public void tabletShowsListAndFirstPassSideBySide() {
        logIn();
        PassWorkListActivity work = Robolectric.setupActivity(PassWorkListActivity.class);
        RecyclerView list = work.findViewById(R.id.pass_car_recycler_view);
        Backend.await(() -> list.getAdapter().getItemCount() == 2 && detail(work) != null);
        assertEquals("ООО «ЭлектроМонтаж»", field(detail(work), R.id.company_name));

        // a pass with one visitor and no dates
        row(list, 1).performClick();
        View detail = detail(work);
        assertEquals("Гусев Павел", field(detail, R.id.visitor_fio));
        assertEquals(View.GONE, detail.findViewById(R.id.visitors_list).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.wrapper_date_start).getVisibility());
        assertEquals(View.VISIBLE, work.findViewById(R.id.work_list_container).getVisibility());
    }
}
