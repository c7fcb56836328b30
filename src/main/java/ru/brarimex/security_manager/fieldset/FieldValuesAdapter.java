package ru.brarimex.security_manager.fieldset;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Stream adapter for FieldSetValue.
 */
public class FieldValuesAdapter extends TypeAdapter<FieldSetValue> {

    @Override
    public void write(JsonWriter out, FieldSetValue value) throws IOException {
        out.beginObject();

        out.name("fieldValues").beginArray();
    }

    @Override
    public FieldSetValue read(JsonReader in) throws IOException {
        FieldSetValue value = new FieldSetValue();
        in.beginObject();
        while (in.hasNext()) {
            String name = in.nextName();
            switch (name) {
                case "id":
                case "fieldValues":
                    break;
                default:
                    // Keys other than "id" and "fieldValues" are skipped so that nested values do
                    // not unbalance the reader.
                    in.skipValue();
            }
            in.endObject();
        }

        return value;
    }
}
