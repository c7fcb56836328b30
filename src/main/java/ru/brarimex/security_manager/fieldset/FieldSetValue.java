/*
 * Holds an id and a map of FieldValue objects keyed by string, plus a JsonDeserializer that builds
 * it from a JSON object.
 */
package ru.brarimex.security_manager.fieldset;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Map;

public class FieldSetValue{

    @Expose
    @SerializedName("id")
    private Long id;

    @Expose
    @SerializedName("fieldValues")
    private Map<String,FieldValue> fieldValues = null;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Map<String, FieldValue> getFieldValues() {
        return fieldValues;
    }

    public void setFieldValues(Map<String, FieldValue> fieldValues) {
        this.fieldValues = fieldValues;
    }

    /**
     * Parses the whole object with a fresh Gson that has no adapters registered, so this
     * deserializer is not called again, then sets id and fieldValues again from their own keys. A
     * missing id key makes get return null, which Gson turns into a null id. A missing or null
     * fieldValues leaves whatever the first parse produced.
     */
    public static class FieldSetValueDeserilizer implements JsonDeserializer<FieldSetValue> {
        @Override public FieldSetValue deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
                throws JsonParseException {

            FieldSetValue m = new Gson().fromJson(json, FieldSetValue.class);

            JsonObject jsonObject = json.getAsJsonObject();

            m.setId(new Gson().fromJson(jsonObject.get("id"), Long.class));
            if(jsonObject.has("fieldValues")) {

                // The TypeToken keeps the generic Map<String, FieldValue> type so map values
                // become FieldValue objects.
                Type type = new  TypeToken<Map<String, FieldValue>>(){}.getType();

                Map<String,FieldValue> map = (Map<String, FieldValue>) new Gson().fromJson(jsonObject.get("fieldValues"), type );
                if (map!=null) {
                    m.setFieldValues(map);
                }
            }
            return m;
        }
    }

}
