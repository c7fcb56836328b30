/*
 * Checks the Gson that RetrofitModule provides in both directions. A RoundResult goes out with
 * formatted dates, the device under another key, and local-only and null fields left out; it comes
 * back with the server id as systemId and its checkpoint results. Round treks are read with the
 * template given as a string, a number or an object, and with the fieldset object kept as JSON
 * text for the round screen's own Gson. An ArrivalRegister leaves zero ids out and reads its id
 * from a path string.
 */
package ru.brarimex.security_manager.di.module;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;

import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import ru.brarimex.security_manager.fieldset.FieldSet;
import ru.brarimex.security_manager.fieldset.FieldSetAdapter;
import ru.brarimex.security_manager.presentation.model.ArrivalRegister;
import ru.brarimex.security_manager.presentation.model.RoundResult;
import ru.brarimex.security_manager.presentation.model.RoundTrek;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/** The Gson the app's Retrofit converts with: dates, the prefix naming, round treks and zero ids. */
public class AppGsonTest {
    /**
     * The Gson under test is the one RetrofitModule builds, so any adapters and naming rules it
     * registers apply here.
     */
    private final Gson gson = new RetrofitModule().provideGson();
    /**
     * GregorianCalendar months start at 0, so month 1 is the second month and appears as "02" in
     * the formatted string.
     */
    private final Date time = new GregorianCalendar(2023, 1, 1, 10, 20, 30).getTime();

    @Test
    public void roundResultGoesOutAndComesBackWithDatesAndPrefixNamedDevice() {
        RoundResult result = new RoundResult();
        result.setName("local only");
        result.setRoundTemplate(2);
        result.setDateBegin(time);
        result.setDevice("Pixel 4");
        JsonObject json = gson.toJsonTree(result).getAsJsonObject();
        // Dates are written as day.month.year hour:minute:second, matching the fields given to the
        // calendar above.
        assertEquals("01.02.2023 10:20:30", json.get("dateBegin").getAsString());
        assertEquals(2, json.get("roundTemplate").getAsLong());
        // The device value is written under the key "vice", not "device".
        assertEquals("Pixel 4", json.get("vice").getAsString());
        // The name is never sent, and a null finish date is dropped because Gson omits nulls
        // unless told otherwise.
        assertFalse(json.has("name") || json.has("device") || json.has("dateFinish"));

        // On the way in, the JSON "id" becomes systemId and "checkpointResults" fills the
        // checkpoints list, with dates parsed in the same format.
        RoundResult back = gson.fromJson("{\"id\": 9, \"dateBegin\": \"01.02.2023 10:20:30\", \"dateFinish\": null, \"vice\": \"Pixel 4\","
                + " \"checkpointResults\": [{\"id\": 3, \"passingTime\": \"01.02.2023 10:20:30\", \"stepCount\": 120}]}", RoundResult.class);
        assertEquals(9, back.getSystemId());
        assertEquals(time, back.getDateBegin());
        assertNull(back.getDateFinish());
        assertEquals("Pixel 4", back.getDevice());
        assertEquals(time, back.checkpoints.get(0).getPassingTime());
        assertEquals(120, back.checkpoints.get(0).getStepCount());
    }

    @Test
    public void roundTreksKeepTheFieldsetAsTextAndTakeTheTemplateInAnyForm() {
        // The template comes in three shapes, a path ending in a number, a bare number and an
        // object with an id, and each becomes that number: 5, 6 and 7.
        List<RoundTrek> treks = gson.fromJson("["
                + "{\"id\": 1, \"checkPointId\": 3, \"roundTemplate\": \"/api/v1/round_templates/5\", \"deltaTime\": 300, \"sort\": 2,"
                + " \"fieldset\": {\"id\": 2, \"name\": \"Отметка\", \"active\": true, \"fields\": []}},"
                + "{\"id\": 2, \"roundTemplate\": 6, \"checkpoint\": {\"id\": 4, \"name\": \"Вход\"}, \"fieldset\": null},"
                + "{\"id\": 3, \"checkPointId\": 1, \"roundTemplate\": {\"id\": 7, \"name\": \"Ночной\"}}]",
                new TypeToken<List<RoundTrek>>() { }.getType());
        RoundTrek first = treks.get(0);
        assertEquals(5, first.getRoundTemplate());
        assertEquals(3, first.getCheckPointId());
        assertEquals(300, first.getDeltaTime());
        assertEquals(2, first.getSort());
        // The text is what the round screen parses with FieldSetAdapter when a checkpoint is scanned.
        FieldSet fieldSet = new GsonBuilder().registerTypeAdapter(FieldSet.class, new FieldSetAdapter()).create()
                .fromJson(first.getFieldset(), FieldSet.class);
        assertEquals("Отметка", fieldSet.getName());
        assertEquals(0, fieldSet.getFields().size());

        assertEquals(6, treks.get(1).getRoundTemplate());
        // With no checkPointId given, the id of the nested checkpoint object, 4, is used.
        assertEquals(4, treks.get(1).getCheckPointId());
        // A JSON null fieldset stays null instead of becoming the text "null".
        assertNull(treks.get(1).getFieldset());
        assertEquals(7, treks.get(2).getRoundTemplate());
    }

    @Test
    public void arrivalLeavesOutZeroIdsAndReadsThemFromIris() {
        ArrivalRegister<Integer, Integer> arrival = new ArrivalRegister<>();
        arrival.setCarNumber("А123ВС77");
        JsonObject json = gson.toJsonTree(arrival).getAsJsonObject();
        // A new arrival has zero ids, and neither the id nor the pass key is written for a zero.
        assertFalse(json.has("id") || json.has("pass"));
        arrival.setPassId(12);
        // Once it is non-zero, the pass id is written under the key "pass".
        assertEquals(12, gson.toJsonTree(arrival).getAsJsonObject().get("pass").getAsInt());

        // The id arrives as a path string, and the number at its end, 31, becomes the id.
        ArrivalRegister<?, ?> back = gson.fromJson("{\"id\": \"/api/v2/arrival_registers/31\", \"pass\": 12}", ArrivalRegister.class);
        assertEquals(31, back.getId());
        assertEquals(12, back.getPassId());
    }
}
