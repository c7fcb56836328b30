package ru.brarimex.security_manager.rounds;

import android.Manifest;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.Button;
import android.widget.EditText;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;

import ru.brarimex.security_manager.Backend;
import ru.brarimex.security_manager.R;
import ru.brarimex.security_manager.ui.activity.MainActivity;
import ru.brarimex.security_manager.ui.activity.sub.RoundDetailActivity;
import ru.brarimex.security_manager.ui.service.GPSService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.brarimex.security_manager.rounds.Patrol.click;
import static ru.brarimex.security_manager.rounds.Patrol.dialog;
import static ru.brarimex.security_manager.rounds.Patrol.has;
import static ru.brarimex.security_manager.rounds.Patrol.result;
import static ru.brarimex.security_manager.rounds.Patrol.texts;

/** J8: what could not be sent is kept and sent later, by the sync button (its status codes) and by GPSService. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Patrol.ShadowTagTechnology.class)
public class RoundSyncTest {
    @Test
    public void roundFinishedOfflineIsKeptAndSentByTheSyncButton() {
        Patrol.phone();
        ActivityController<RoundDetailActivity> screen = Patrol.open(Patrol.rounds(), 1, true);
        RoundDetailActivity round = screen.get();
        Backend.await(() -> texts(round).contains("Завершить обход") && has(result(5), "id"));

        Patrol.online(false);
        Patrol.scan(screen, "04D4E5F6");
        Patrol.scan(screen, "04A1B2C3");
        click(round.findViewById(R.id.start));
        ((EditText) dialog().findViewById(R.id.reason)).setText("Нет связи");
        click(dialog().getButton(AlertDialog.BUTTON_POSITIVE));
        Backend.await(() -> texts(round).contains("Обход завершен"));
        screen.pause().stop().destroy();
        assertFalse(has(result(4), "passingTime") || has(Patrol.stored("round_results", "id", 3).get(0), "dateFinish"));

        // Back online, the list screen finds the kept results (3) and the button sends them; a result
        // the server no longer has fails the sync (2), and once it is back everything goes (1, then 0).
        Patrol.online(true);
        MainActivity main = Patrol.rounds();
        Button sync = main.findViewById(R.id.btnSync);
        Backend.await(() -> sync.isEnabled() && sync.getText().toString().equals("Отправить результаты обходов"));
        JsonObject lost = result(4);
        Backend.server().remove("checkpoint_results", lost.get("id").getAsLong());
        click(sync);
        Backend.await(() -> texts(main).contains("Ошибка синхронизации. Повторите попытку") && has(result(5), "passingTime"));
        Backend.server().add("checkpoint_results", lost);
        click(sync);
        Backend.await(() -> has(Patrol.stored("round_results", "id", 3).get(0), "dateFinish") && has(result(4), "passingTime"));
        JsonObject sent = Patrol.stored("round_results", "id", 3).get(0);
        assertEquals("Нет связи", sent.get("earlyEndedReason").getAsString());
        assertEquals("finish_success", sent.get("status").getAsString());
        click(sync);
        Backend.await(() -> sync.getText().toString().equals("Результаты отправлены"));
        assertFalse(sync.isEnabled());
        assertTrue(texts(dialog()).contains("Результаты успешно отправлены. Проверьте результаты обходов!"));
    }

    @Test
    public void gpsServicePostsEachFixAndKeepsTheOnesItCouldNotSend() {
        Patrol.login();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Patrol.service(GPSService.class);
        shadowOf(Looper.getMainLooper()).idle();
        Patrol.locate(55.75, 37.61);
        Backend.await(() -> Patrol.stored("geotracks", "latitude", 55).size() == 1);

        Patrol.online(false);
        Patrol.locate(56.5, 37.62);
        Backend.await(() -> Patrol.rows("geo_track") == 1);
        Patrol.online(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        Backend.await(() -> Patrol.stored("geotracks", "latitude", 56).size() == 1);
        List<JsonObject> sent = Patrol.stored("geotracks", "latitude", 56);
        assertEquals(37.62, sent.get(0).get("longitude").getAsDouble(), 0.001);
    }
}
