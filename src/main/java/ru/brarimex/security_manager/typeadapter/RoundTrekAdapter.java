/*
 * Converts RoundTrek to and from the server's JSON, field by field. Reading is lenient: numeric
 * fields go through readLong, the fieldset is captured as text whatever its JSON type, and unknown
 * keys are skipped. checkPointId is settled only after the object ends. Writing emits the stored
 * fieldset text as raw JSON and serializes any checkpoint with a default Gson.
 */
package ru.brarimex.security_manager.typeadapter;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ru.brarimex.security_manager.presentation.model.Checkpoint;
import ru.brarimex.security_manager.presentation.model.RoundTrek;

/**
 * The server sends a trek's fieldset as a JSON object, while RoundTrek keeps it as JSON text (read
 * later by FieldSetAdapter). roundTemplate and checkpoint may come as a number, an IRI or an
 * object with an id.
 */
public class RoundTrekAdapter extends TypeAdapter<RoundTrek> {
    /**
     * Captures the last run of digits before a digit-free tail. "/api/v2/round_templates/5" gives
     * 5, because the 2 in v2 fails the end check. "/x/12/" gives 12, and "abc" gives no match.
     */
    private static final Pattern TRAILING_ID = Pattern.compile("(\\d+)\\D*$");

    /**
     * Default Gson used only for Checkpoint, with no custom adapters registered on it.
     */
    private final Gson gson = new Gson();

    @Override
    public void write(JsonWriter out, RoundTrek value) throws IOException {
        out.beginObject();
        out.name("id").value(value.getSystemId());
        out.name("checkPointId").value(value.getCheckPointId());
        out.name("roundTemplate").value(value.getRoundTemplate());
        out.name("fieldset");
        if (value.getFieldset() == null) {
            out.nullValue();
        } else {
            // jsonValue writes the stored text unchanged, so a fieldset read as an object is
            // written back as that object.
            out.jsonValue(value.getFieldset());
        }
        out.name("deltaTime").value(value.getDeltaTime());
        out.name("sort").value(value.getSort());
        out.name("checkpoint");
        if (value.getCheckpoint() == null) {
            out.nullValue();
        } else {
            gson.toJson(value.getCheckpoint(), Checkpoint.class, out);
        }
        out.endObject();
    }

    @Override
    public RoundTrek read(JsonReader in) throws IOException {
        RoundTrek trek = new RoundTrek();
        // Both values are resolved after the loop, so key order does not matter: an explicit
        // checkPointId wins, and otherwise the checkpoint's id is used.
        Long checkPointId = null;
        Long checkpointRef = null;
        Long number;
        in.beginObject();
        while (in.hasNext()) {
            switch (in.nextName()) {
                case "id":
                    // Setters run only for a parsed value. JSON null, or a string with no digits,
                    // leaves the field as new RoundTrek() set it.
                    if ((number = readLong(in)) != null) trek.setSystemId(number);
                    break;
                case "checkPointId":
                    checkPointId = readLong(in);
                    break;
                case "checkpoint":
                    if (in.peek() == JsonToken.BEGIN_OBJECT) {
                        Checkpoint checkpoint = gson.fromJson(in, Checkpoint.class);
                        trek.setCheckpoint(checkpoint);
                        checkpointRef = checkpoint.systemId;
                    } else {
                        checkpointRef = readLong(in);
                    }
                    break;
                case "roundTemplate":
                    if ((number = readLong(in)) != null) trek.setRoundTemplate(number);
                    break;
                case "fieldset":
                    JsonToken token = in.peek();
                    if (token == JsonToken.NULL) {
                        in.nextNull();
                        trek.setFieldset(null);
                    } else if (token == JsonToken.STRING) {
                        trek.setFieldset(in.nextString());
                    } else {
                        // Objects, arrays, numbers and booleans are stored as compact JSON text,
                        // so {"a": 1} becomes {"a":1}.
                        trek.setFieldset(new JsonParser().parse(in).toString());
                    }
                    break;
                case "deltaTime":
                    // intValue narrows without a check, so 4294967297 becomes 1.
                    if ((number = readLong(in)) != null) trek.setDeltaTime(number.intValue());
                    break;
                case "sort":
                    if ((number = readLong(in)) != null) trek.setSort(number.intValue());
                    break;
                default:
                    // Unknown keys are consumed whole so the reader stays on the next name.
                    in.skipValue();
            }
        }
        in.endObject();
        // {"checkpoint": "/api/checkpoints/7"} without checkPointId yields checkPointId 7. If
        // "checkPointId": 3 is also present, the value stays 3.
        if (checkPointId == null) checkPointId = checkpointRef;
        if (checkPointId != null) trek.setCheckPointId(checkPointId);
        return trek;
    }

    /**
     * A number, the trailing digits of a string (an IRI such as "/api/v2/round_templates/5"), or
     * the "id" of an object; null for JSON null or anything else.
     */
    private static Long readLong(JsonReader in) throws IOException {
        switch (in.peek()) {
            case NUMBER:
                // nextLong throws NumberFormatException for a fractional number such as 1.5.
                return in.nextLong();
            case STRING:
                Matcher matcher = TRAILING_ID.matcher(in.nextString());
                // Digits beyond the long range make Long.valueOf throw NumberFormatException.
                return matcher.find() ? Long.valueOf(matcher.group(1)) : null;
            case BEGIN_OBJECT:
                Long id = null;
                in.beginObject();
                while (in.hasNext()) {
                    if ("id".equals(in.nextName())) {
                        // The call is recursive, so {"id": {"id": 5}} yields 5. If "id" repeats,
                        // the last one wins.
                        id = readLong(in);
                    } else {
                        in.skipValue();
                    }
                }
                in.endObject();
                return id;
            default:
                // Consumes null, booleans and arrays whole before returning null.
                in.skipValue();
                return null;
        }
    }
}
