package ru.brarimex.security_manager.presentation.model.arrivalzero;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Writes 0 as null, so Gson leaves the key out of a new register. Reads a number, or the id at the
 * end of an IRI such as "/api/v2/car_passes/12"; anything else reads as 0.
 */
public class IntIgnoreZeroAdapter extends TypeAdapter<Integer> {

    @Override
    public void write(JsonWriter out, Integer value) throws IOException {
        if (value == null || value == 0) {
            out.nullValue();
        } else {
            out.value(value);
        }
    }

    @Override
    public Integer read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        if (token == JsonToken.NUMBER) {
            return in.nextInt();
        }
        if (token == JsonToken.STRING) {
            String digits = in.nextString().replaceAll("^.*?(\\d*)$", "$1");
            return digits.isEmpty() ? 0 : Integer.parseInt(digits);
        }
        in.skipValue();
        return 0;
    }
}
