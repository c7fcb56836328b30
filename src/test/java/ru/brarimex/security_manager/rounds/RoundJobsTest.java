/*
 * Drives whole round journeys through the app's screens and the server's round records. The tests
 * list rounds online and from cache, and walk a round with a selfie, a checkpoint form, step
 * counts and GPS marks. They also finish a round offline and push it with the sync button, post
 * GPS fixes, and browse a day's history. Each test sets up the phone and the login through Patrol
 * and builds screens with Robolectric. Backend.await waits for the asynchronous network and
 * database work before any assertion on server JSON or local table rows.
 */
package ru.brarimex.security_manager.rounds;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import ru.brarimex.security_manager.Backend;
import ru.brarimex.security_manager.Device;
import ru.brarimex.security_manager.R;
import ru.brarimex.security_manager.ui.activity.MainActivity;
import ru.brarimex.security_manager.ui.activity.sub.AlcotesterActivity;
import ru.brarimex.security_manager.ui.activity.sub.RoundDetailActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.brarimex.security_manager.Device.click;
import static ru.brarimex.security_manager.Device.texts;
import static ru.brarimex.security_manager.rounds.Patrol.dialog;
import static ru.brarimex.security_manager.rounds.Patrol.has;
import static ru.brarimex.security_manager.rounds.Patrol.result;
import static ru.brarimex.security_manager.rounds.Patrol.round;

/** The round list, a round walked to its end, what is sent later, and a day's history. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Patrol.ShadowTagTechnology.class)
public class RoundJobsTest {
    @Test
    public void roundsOfTheObjectAreListedAndShownFromCacheOffline() {
        Device.logIn("guard", "guard123");
        List<String> shown = texts(Patrol.rounds());
        // The shown list is passed as the failure message, so a missed text prints everything the
        // screen showed.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Ночной обход", "Полный обход здания", "60 мин", "Проверка парковки")));
        assertFalse(shown.contains("0 мин"));

        Device.online(false);
        // A fresh main screen built offline still lists the rounds, which can only come from what
        // the first load cached, and it shows the no-connection message beside them.
        MainActivity offline = Robolectric.buildActivity(MainActivity.class).setup().get();
        Backend.await(() -> texts(offline).contains("Отсутствует интернет-соединение"));
        assertTrue(texts(offline).containsAll(Arrays.asList("Ночной обход", "Проверка парковки")));
    }

    @Test
    public void roundWithSelfieOrderFieldsStepsAndGeoMarksReachesTheServer() {
        Patrol.phone();
        ActivityController<RoundDetailActivity> screen = Patrol.open(Patrol.rounds(), 0, true);
        RoundDetailActivity round = screen.get();
        // Accepts the round screen's own confirmation, which starts the selfie screen. Its intent
        // is picked up and built here because Robolectric does not launch started activities by
        // itself.
        click(dialog().getButton(AlertDialog.BUTTON_POSITIVE));
        Intent selfie = Device.started(AlcotesterActivity.class);
        AlcotesterActivity selfieScreen = Robolectric.buildActivity(AlcotesterActivity.class, selfie).setup().get();
        Device.camera(selfieScreen);
        // Hands the selfie screen's result code back to the round screen as the system would. The
        // await then needs both the finish button and a server record for trek 3, so starting a
        // round creates results for its treks.
        shadowOf(round).receiveResult(selfie, shadowOf(selfieScreen).getResultCode(), null);
        Backend.await(() -> texts(round).contains("Завершить обход") && has(result(3), "id"));

        Patrol.scan(screen, "04D4E5F6");
        // Scanning the second point's tag first is refused with a toast that names the point due
        // next.
        assertEquals("Нарушен порядок прохождения точек. Следующая точка по порядку - Главный вход", ShadowToast.getTextOfLatestToast());
        // The counter reports steps since boot, so 5000 is only the baseline from which the next
        // difference is taken.
        Patrol.steps(5000);
        Patrol.scan(screen, "04A1B2C3");
        AlertDialog fields = dialog();
        // Tapping ok and attaching a photo fill the form that is read back below as f_1 (true) and
        // f_2 (a file).
        click(fields.findViewById(R.id.ok));
        click(fields.findViewById(R.id.img_button));
        Device.photo(round);
        // A reading of 5120 at submission gives this point 5120 - 5000 = 120 steps, the count
        // asserted for trek 1.
        Patrol.steps(5120);
        click(fields.getButton(AlertDialog.BUTTON_POSITIVE));
        // Waits until the row under "Главный вход" reports it was sent, before the next point is
        // scanned.
        Backend.await(() -> Device.text((View) Device.find(round, "Главный вход").getParent(), R.id.description_checkpoint).trim().equals("Успешно отправлено"));
        // The next reading gives trek 2 a count of 5200 - 5120 = 80.
        Patrol.steps(5200);
        // The tag that was refused earlier is now next in order and passes without a form being
        // filled.
        Patrol.scan(screen, "04D4E5F6");
        Backend.await(() -> has(result(1), "passingTime") && has(result(2), "passingTime") && texts(round).contains("Пройдено точек: 2 из 3"));

        // With a point still unpassed, the finish button asks for a reason for ending early.
        click(round.findViewById(R.id.start));
        ((EditText) dialog().findViewById(R.id.reason)).setText("Сработала сигнализация");
        click(dialog().getButton(AlertDialog.BUTTON_POSITIVE));
        Backend.await(() -> texts(round).contains("Обход завершен") && has(round(), "geoMarkFinish"));
        JsonObject r = round();
        // Ending early records finish_error, and GPS marks are sent as "latitude, longitude" from
        // the fix that Patrol.phone set.
        assertEquals(Arrays.asList(1L, "Сработала сигнализация", "finish_error", "55.75, 37.61"), Arrays.asList(r.get("roundTemplate").getAsLong(),
                r.get("earlyEndedReason").getAsString(), r.get("status").getAsString(), r.get("geoMarkBegin").getAsString()));
        assertFalse(r.get("base64startImageFile").getAsString().isEmpty() || !has(r, "dateFinish"));
        JsonObject values = result(1).getAsJsonObject("fieldsetValue").getAsJsonObject("fieldValues");
        assertTrue(values.getAsJsonObject("f_1").get("value").getAsBoolean());
        assertFalse(values.getAsJsonObject("f_2").getAsJsonArray("files").get(0).getAsString().isEmpty());
        assertEquals("55.75, 37.61", result(1).get("geoMark").getAsString());
        assertEquals(120, result(1).get("stepCount").getAsInt());
        assertEquals(80, result(2).get("stepCount").getAsInt());
        // Trek 3 was never scanned, so it has no passing time.
        assertFalse(has(result(3), "passingTime"));
    }

    /** Also the sync button's states: pending (3), failed (2), sent (1), nothing left (0), and a failed round update tried again. */
    @Test
    public void roundFinishedOfflineIsKeptAndSentByTheSyncButton() {
        Patrol.phone();
        // The round is started while online, so its server records exist before the connection
        // drops.
        ActivityController<RoundDetailActivity> screen = Patrol.open(Patrol.rounds(), 1, true);
        Backend.await(() -> texts(screen.get()).contains("Завершить обход") && has(result(5), "id"));
        Device.online(false);
        // Both points are scanned in order while offline, and the round is ended with a reason;
        // all of it stays on the phone.
        Patrol.scan(screen, "04D4E5F6");
        Patrol.scan(screen, "04A1B2C3");
        click(screen.get().findViewById(R.id.start));
        ((EditText) dialog().findViewById(R.id.reason)).setText("Нет связи");
        click(dialog().getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(texts(screen.get()).contains("Обход завершен"));
        screen.pause().stop().destroy();
        // With the screen destroyed, the server still has neither a passed trek 4 nor a finish
        // date for the round.
        assertFalse(has(result(4), "passingTime") || has(round(), "dateFinish"));
        MainActivity offline = Robolectric.buildActivity(MainActivity.class).setup().get();
        Button unsent = offline.findViewById(R.id.btnSync);
        assertTrue(unsent.isEnabled() && unsent.getText().toString().equals("Отправить результаты обходов"));
        // Pressed offline, the sync button reports the missing connection instead of sending.
        click(unsent);
        assertTrue(texts(offline).contains("Отсутствует соединение с интернетом. Исправьте это и повторите попытку!"));

        Device.online(true);
        MainActivity main = Patrol.rounds();
        Button sync = main.findViewById(R.id.btnSync);
        Backend.await(() -> sync.isEnabled() && sync.getText().toString().equals("Отправить результаты обходов"));
        JsonObject lost = result(4);
        // Deleting trek 4's server record makes its upload fail. Trek 5 is still sent, so one
        // failed checkpoint does not stop the rest, but the sync as a whole reports an error.
        Backend.server().remove("checkpoint_results", lost.get("id").getAsLong());
        click(sync);
        Backend.await(() -> texts(main).contains("Ошибка синхронизации. Повторите попытку") && has(result(5), "passingTime"));
        Backend.server().add("checkpoint_results", lost);
        JsonObject record = round();
        // With the checkpoint restored and the round record removed, the next sync sends trek 4
        // but cannot update the round, which leaves progressSynch at 0 on the local row.
        Backend.server().remove("round_results", 3);
        click(sync);
        Backend.await(() -> has(result(4), "passingTime") && Device.rows("round_results", "id = 3 AND progressSynch = 0") == 1);
        Backend.server().add("round_results", record);
        click(sync);
        // Once the round record is back, the round update is tried again and the local row is
        // marked synch = 1.
        Backend.await(() -> has(round(), "dateFinish") && Device.rows("round_results", "id = 3 AND synch = 1") == 1);
        assertEquals("Нет связи", round().get("earlyEndedReason").getAsString());
        // The round was ended with a reason, but all its points were passed, so the status sent is
        // finish_success.
        assertEquals("finish_success", round().get("status").getAsString());
        click(sync);
        // A final press with nothing left puts the button into its sent state, disables it and
        // shows a confirmation dialog.
        Backend.await(() -> sync.getText().toString().equals("Результаты отправлены") && !sync.isEnabled());
        assertTrue(texts(dialog()).contains("Результаты успешно отправлены. Проверьте результаты обходов!"));
    }

    @Test
    public void gpsServicePostsEachFixAndKeepsTheOnesItCouldNotSend() {
        Device.logIn("guard", "guard123");
        Device.idle();
        Patrol.locate(55.75, 37.61);
        // The fix is posted to the server's geotracks as soon as it arrives.
        Backend.await(() -> Backend.stored("geotracks", "latitude", 55).size() == 1);
        Device.online(false);
        // The main looper's clock moves on a minute before the second fix. That fix comes while
        // offline, so it lands in the local geo_track table.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        Patrol.locate(56.5, 37.62);
        Backend.await(() -> Device.rows("geo_track") == 1);
        Device.online(true);
        // Five minutes later, back online, the kept fix is posted with its own coordinates.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        Backend.await(() -> Backend.stored("geotracks", "latitude", 56).size() == 1);
        assertEquals(37.62, Backend.stored("geotracks", "latitude", 56).get(0).get("longitude").getAsDouble(), 0.001);
    }

    @Test
    public void pickedDayShowsItsRoundsWithStatusChartAndCheckpoints() {
        Patrol.phone();
        // Starting a round today gives the history a running entry for today; yesterday's entry
        // comes from records the server already holds.
        Patrol.open(Patrol.rounds(), 1, true);
        Backend.await(() -> has(round(), "dateBegin"));
        MainActivity main = Patrol.rounds();
        Device.open(main, R.id.nav_history);
        // Day cells show weekday, day and month on three lines in the default locale, so the
        // expected text is built with the same pattern.
        SimpleDateFormat cell = new SimpleDateFormat("EEE\nd\nMMM", Locale.getDefault());
        Calendar day = Calendar.getInstance();
        Backend.await(() -> texts(main).contains(cell.format(day.getTime())));
        click(Device.find(main, cell.format(day.getTime())));
        Backend.await(() -> texts(main).contains("Выполняется"));
        day.add(Calendar.DATE, -1);
        click(Device.find(main, cell.format(day.getTime())));
        Backend.await(() -> texts(main).contains("Ночной обход"));
        assertTrue(texts(main).containsAll(Arrays.asList("Время начала: 22:00", "Завершен с ошибками")));
        // Only the rounds of the picked day are listed, so today's parking round is absent from
        // yesterday.
        assertFalse(texts(main).contains("Обход парковки"));

        View row = ((RecyclerView) main.findViewById(R.id.history_recycler_view)).getChildAt(0);
        // Expands the row. It shows 1 of 3 points passed, a 30-minute duration, and a second chart
        // slice of 3 - 1 = 2 for the points not passed.
        click(row.findViewById(R.id.action_detail));
        assertEquals("1/3", ((TextView) row.findViewById(R.id.count)).getText().toString());
        assertEquals("30 мин", ((TextView) row.findViewById(R.id.duration)).getText().toString());
        PieChart chart = row.findViewById(R.id.chart);
        assertEquals(2f, chart.getData().getDataSet().getValues().get(1).getValue(), 0);
        click(row);
        // Tapping the row lists each checkpoint with its passed or not-passed state.
        assertTrue(texts(dialog()).containsAll(Arrays.asList("Главный вход", "Пройдено", "Серверная", "Не пройдено")));
    }
}
