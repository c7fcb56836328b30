/*
 * Checks two round rules on the round screen after changing server data through Patrol.template
 * and the store, before Patrol.rounds loads and caches the list. The first test submits a
 * checkpoint form with a required field left empty. The second leaves a running round and reopens
 * it from the list.
 */
package ru.brarimex.security_manager.rounds;

import android.support.v7.app.AlertDialog;

import com.google.gson.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import ru.brarimex.security_manager.Backend;
import ru.brarimex.security_manager.R;
import ru.brarimex.security_manager.ui.activity.MainActivity;
import ru.brarimex.security_manager.ui.activity.sub.RoundDetailActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static ru.brarimex.security_manager.Device.click;
import static ru.brarimex.security_manager.Device.texts;
import static ru.brarimex.security_manager.rounds.Patrol.dialog;
import static ru.brarimex.security_manager.rounds.Patrol.has;
import static ru.brarimex.security_manager.rounds.Patrol.result;

/** The rules a round walk rests on: a required field left empty, and a round reopened while it runs (its last point has no fieldset). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Patrol.ShadowTagTechnology.class)
public class RoundRulesTest {
    @Test
    public void emptyRequiredFieldAsksToSkipAndNoGoesBackToTheForm() {
        Patrol.phone();
        // With the start photo and geo collection off for template 1, the round starts without a
        // selfie step or its confirmation.
        Patrol.template(1, "startImage", false);
        Patrol.template(1, "collectGeo", false);
        ActivityController<RoundDetailActivity> screen = Patrol.open(Patrol.rounds(), 0, true);
        Backend.await(() -> texts(screen.get()).contains("Завершить обход") && has(result(3), "id"));

        Patrol.scan(screen, "04A1B2C3");
        AlertDialog fields = dialog();
        // Submitting the form with the required field untouched asks whether to skip the point.
        click(fields.getButton(AlertDialog.BUTTON_POSITIVE));
        AlertDialog skip = dialog();
        assertTrue(texts(skip).contains("Не заполнено поле - Двери закрыты\nПропустить точку?"));
        // Answering no keeps the form open so it can still be filled.
        click(skip.findViewById(R.id.no));
        assertTrue(fields.isShowing());

        click(fields.getButton(AlertDialog.BUTTON_POSITIVE));
        // Confirming the skip closes the form, and a skipped point does not count as passed, so
        // the screen shows 0 of 3.
        click(dialog().findViewById(R.id.yes));
        assertFalse(fields.isShowing());
        assertTrue(texts(screen.get()).contains("Пройдено точек: 0 из 3"));
    }

    @Test
    public void reopenedRoundResumesAndEndsWithItsLastCheckpoint() {
        Patrol.phone();
        // Geo collection on for template 2 gives passed points a GPS mark. Removing trek 5's
        // fieldset below makes the last point pass on scan, with no form.
        Patrol.template(2, "collectGeo", true);
        synchronized (Backend.server().store()) {
            for (JsonElement trek : Backend.server().store().get("round_treks")) {
                if (trek.getAsJsonObject().get("id").getAsLong() == 5) trek.getAsJsonObject().remove("fieldset");
            }
        }
        MainActivity main = Patrol.rounds();
        ActivityController<RoundDetailActivity> first = Patrol.open(main, 1, true);
        Backend.await(() -> texts(first.get()).contains("Завершить обход") && has(result(5), "id"));
        Patrol.scan(first, "04D4E5F6");
        Backend.await(() -> has(result(4), "passingTime"));
        // Destroying the screen leaves the round running, with one point passed.
        first.pause().stop().destroy();

        // Tapping the row itself, not its start button, reopens the running round. It resumes at 1
        // of 2 and still offers the finish button.
        ActivityController<RoundDetailActivity> again = Patrol.open(main, 1, false);
        Backend.await(() -> texts(again.get()).contains("Пройдено точек: 1 из 2"));
        assertTrue(texts(again.get()).contains("Завершить обход"));
        Patrol.scan(again, "04A1B2C3");
        // Passing the last point finishes the round by itself with finish_success, and trek 5
        // carries the fix that Patrol.phone set.
        Backend.await(() -> texts(again.get()).contains("Обход завершен") && has(Patrol.round(), "geoMarkFinish"));
        assertEquals("finish_success", Patrol.round().get("status").getAsString());
        assertEquals("55.75, 37.61", result(5).get("geoMark").getAsString());
    }
}
