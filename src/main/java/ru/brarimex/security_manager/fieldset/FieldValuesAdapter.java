/*
 * Streams a FieldSetValue as an object with id and fieldValues, handing the map to a plain Gson
 * instance for both writing and reading. Any other key is skipped on read, and a repeated key
 * overwrites the earlier value.
 */
package ru.brarimex.security_manager.fieldset;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Map;

public class FieldValuesAdapter extends TypeAdapter<FieldSetValue> {

    /**
     * Built once; a raw Map type would lose the FieldValue value type.
     */
    private static final Type FIELD_VALUES = new TypeToken<Map<String, FieldValue>>(){}.getType();

    @Override
    public void write(JsonWriter out, FieldSetValue value) throws IOException {
        out.beginObject();
        out.name("id").value(value.getId());
        out.name("fieldValues");
        // Gson writes the map straight into the same writer, as the value of the name just
        // written.
        new Gson().toJson(value.getFieldValues(), FIELD_VALUES, out);
        out.endObject();
    }

    @Override
    public FieldSetValue read(JsonReader in) throws IOException {
        FieldSetValue value = new FieldSetValue();
        in.beginObject();
        while (in.hasNext()) {
            String name = in.nextName();
            switch (name) {
                case "id":
                    value.setId(new Gson().fromJson(in, Long.class));
                    break;
                case "fieldValues":
                    value.setFieldValues(new Gson().fromJson(in, FIELD_VALUES));
                    break;
                default:
                    in.skipValue();
            }
        }
        in.endObject();

        return value;
    }
}
