package ru.brarimex.security_manager.rounds;

import android.content.Intent;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import ru.brarimex.security_manager.Backend;
import ru.brarimex.security_manager.R;
import ru.brarimex.security_manager.ui.activity.sub.AlcotesterActivity;
import ru.brarimex.security_manager.ui.activity.sub.PhotoActivity;
import ru.brarimex.security_manager.ui.activity.sub.RoundDetailActivity;

import static android.app.Activity.RESULT_OK;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.brarimex.security_manager.rounds.Patrol.click;
import static ru.brarimex.security_manager.rounds.Patrol.dialog;
import static ru.brarimex.security_manager.rounds.Patrol.has;
import static ru.brarimex.security_manager.rounds.Patrol.result;
import static ru.brarimex.security_manager.rounds.Patrol.texts;

/** J7: walking a round from the list's start button to its finish by hand, and what the server keeps of it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Patrol.ShadowTagTechnology.class)
public class RoundWalkTest {
    @Test
    public void roundWithSelfieOrderFieldsStepsAndGeoMarksReachesTheServer() {
        Patrol.phone();
        ActivityController<RoundDetailActivity> screen = Patrol.open(Patrol.rounds(), 0, true);
        RoundDetailActivity round = screen.get();

        // The selfie: the round-mode alcotester screen takes it with the camera app.
        click(dialog().getButton(AlertDialog.BUTTON_POSITIVE));
        Intent selfie = Patrol.started(round, AlcotesterActivity.class);
        AlcotesterActivity selfieScreen = Robolectric.buildActivity(AlcotesterActivity.class, selfie).setup().get();
        Intent capture = Patrol.started(selfieScreen, MediaStore.ACTION_IMAGE_CAPTURE);
        Patrol.takePhoto(capture);
        shadowOf(selfieScreen).receiveResult(capture, RESULT_OK, null);
        shadowOf(round).receiveResult(selfie, shadowOf(selfieScreen).getResultCode(), null);
        Backend.await(() -> texts(round).contains("Завершить обход") && has(result(3), "id"));

        Patrol.scan(screen, "04D4E5F6");
        assertEquals("Нарушен порядок прохождения точек. Следующая точка по порядку - Главный вход", ShadowToast.getTextOfLatestToast());

        Patrol.steps(5000);
        Patrol.scan(screen, "04A1B2C3");
        AlertDialog fields = dialog();
        click(fields.findViewById(R.id.ok));
        click(fields.findViewById(R.id.img_button));
        Intent photo = Patrol.started(round, PhotoActivity.class);
        PhotoActivity photoScreen = Robolectric.buildActivity(PhotoActivity.class, photo).setup().get();
        capture = Patrol.started(photoScreen, MediaStore.ACTION_IMAGE_CAPTURE);
        Patrol.takePhoto(capture);
        shadowOf(photoScreen).receiveResult(capture, RESULT_OK, null);
        click(photoScreen.findViewById(R.id.button_ok));
        shadowOf(round).receiveResult(photo, RESULT_OK, shadowOf(photoScreen).getResultIntent());
        Patrol.steps(5120);
        click(fields.getButton(AlertDialog.BUTTON_POSITIVE));
        Backend.await(() -> has(result(1), "passingTime"));

        Patrol.steps(5200);
        Patrol.scan(screen, "04D4E5F6");
        Backend.await(() -> has(result(2), "passingTime") && texts(round).contains("Пройдено точек: 2 из 3"));

        click(round.findViewById(R.id.start));
        AlertDialog stop = dialog();
        ((EditText) stop.findViewById(R.id.reason)).setText("Сработала сигнализация");
        click(stop.getButton(AlertDialog.BUTTON_POSITIVE));
        Backend.await(() -> texts(round).contains("Обход завершен") && has(Patrol.stored("round_results", "id", 3).get(0), "geoMarkFinish"));

        JsonObject r = Patrol.stored("round_results", "id", 3).get(0);
        assertEquals(1, r.get("roundTemplate").getAsInt());
        assertEquals("Сработала сигнализация", r.get("earlyEndedReason").getAsString());
        assertEquals("finish_error", r.get("status").getAsString());
        assertEquals("55.75, 37.61", r.get("geoMarkBegin").getAsString());
        assertFalse(r.get("base64startImageFile").getAsString().isEmpty());
        assertTrue(has(r, "dateFinish"));
        JsonObject values = result(1).getAsJsonObject("fieldsetValue").getAsJsonObject("fieldValues");
        assertTrue(values.getAsJsonObject("f_1").get("value").getAsBoolean());
        assertFalse(values.getAsJsonObject("f_2").getAsJsonArray("files").get(0).getAsString().isEmpty());
        assertEquals(120, result(1).get("stepCount").getAsInt());
        assertEquals(80, result(2).get("stepCount").getAsInt());
        assertEquals("55.75, 37.61", result(1).get("geoMark").getAsString());
        assertFalse(has(result(3), "passingTime"));
    }
}
