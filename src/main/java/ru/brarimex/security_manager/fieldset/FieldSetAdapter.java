/*
 * Converts a FieldSet and its nested Field, InputSettings and FieldEnum objects to and from JSON
 * with Gson's streaming reader and writer, with no reflection. write emits a fixed set of keys in
 * a fixed order. read walks the nested objects by hand, with one switch per level and a matching
 * begin and end call for every object and array, so each level must close what it opened before
 * control returns to the level above. Unknown keys are skipped at every level, so an absent
 * property keeps whatever a newly constructed object holds.
 */
package ru.brarimex.security_manager.fieldset;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class FieldSetAdapter extends TypeAdapter<FieldSet> {

    /**
     * Produces one object with name, active and id, then a fields array whose entries each carry a
     * nested settings object holding only view. getFields() and each field's getSettings() are
     * dereferenced directly, so both must be non-null. fieldEnums are not emitted, so reading this
     * output back yields fields with no enum list set.
     */
    @Override
    public void write(JsonWriter out, FieldSet value) throws IOException {
        out.beginObject();
        out.name("name").value(value.getName());
        out.name("active").value(value.getActive());
        out.name("id").value(value.getId());
        out.name("fields").beginArray();
        for (Field field : value.getFields()) {
             out.beginObject();
            out.name("fieldType").value(field.getFieldType());
            out.name("title").value(field.getTitle());
             out.name("id").value(field.getId());
             out.name("multiple").value(field.getMultiple());
            out.name("required").value(field.getRequired());
            out.name("placeholder").value(field.getPlaceholder());
            out.name("sort").value(field.getSort());
            out.name("active").value(field.getActive());
            // settings is its own object, opened and closed inside the field object so the nesting
            // stays balanced; an empty fields list writes "fields":[].
            out.name("settings").beginObject();
            out.name("view").value(field.getSettings().getView());
            out.endObject();

            out.endObject();
        }
        out.endArray();
        out.endObject();
    }

    /**
     * A repeated key calls its setter again, so the last value wins, and a second fields array
     * replaces the first list. Example:
     * {"name":"A","x":1,"fields":[{"id":3,"settings":{"view":"v","w":0}}]} gives name A with x
     * skipped, and one Field with id 3 and view v, with w skipped.
     */
    @Override
    public FieldSet read(JsonReader in) throws IOException {
        FieldSet value = new FieldSet();
        in.beginObject();
        while (in.hasNext()) {
            String name = in.nextName();
            // nextString, nextLong and nextBoolean throw IllegalStateException on a JSON null, so
            // a null value is skipped and leaves its property unset.
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                continue;
            }
            switch (name) {
                case "name":
                    value.setName(in.nextString());
                    break;
                case "id":
                    // nextLong also accepts a quoted number such as "5"; a non-numeric string or a
                    // fraction such as 5.5 throws NumberFormatException.
                    value.setId(in.nextLong());
                    break;
                case "active":
                    // nextBoolean accepts only the true and false literals; a quoted "true" throws
                    // IllegalStateException.
                    value.setActive(in.nextBoolean());
                    break;
                case "fields":

                    // Добавляем объекты в массив
                    in.beginArray();
                    // Built fresh for each fields key and handed to the FieldSet after the loop,
                    // so entries keep their JSON order.
                    List<Field> listFields = new ArrayList<>();
                    while (in.hasNext()) {
                        in.beginObject();
                        // One Field per array element; the inner loop consumes all of its keys
                        // before the field is added to the list.
                        Field field = new Field();
                        while (in.hasNext()) {
                            String fieldKey = in.nextName();
                            if (in.peek() == JsonToken.NULL) {
                                in.nextNull();
                                continue;
                            }
                            switch (fieldKey) {
                                case "id":
                                    field.setId(in.nextLong());
                                    break;
                                case "fieldType":
                                    field.setFieldType(in.nextString());
                                    break;
                                case "title":
                                    field.setTitle(in.nextString());
                                    break;
                                case "multiple":
                                    field.setMultiple(in.nextBoolean());
                                    break;
                                case "required":
                                    field.setRequired(in.nextBoolean());
                                    break;
                                case "placeholder":
                                    field.setPlaceholder(in.nextString());
                                    break;
                                case "sort":
                                    // nextInt throws NumberFormatException for a fraction or for a
                                    // value outside int range.
                                    field.setSort(in.nextInt());
                                    break;
                                case "active":
                                    field.setActive(in.nextBoolean());
                                    break;
                                case "settings":
                                    in.beginObject();

                                    // A new InputSettings for each settings object; only view is
                                    // read, and any other key is skipped.
                                    InputSettings settings = new InputSettings();
                                    while (in.hasNext()) {
                                        String settingKey = in.nextName();
                                        if (in.peek() == JsonToken.NULL) {
                                            in.nextNull();
                                            continue;
                                        }
                                        switch (settingKey) {
                                            case "view":
                                                settings.setView(in.nextString());
                                                break;
                                            default:
                                                in.skipValue();

                                        }
                                    }

                                    // Set even when the settings object is empty, so a present,
                                    // non-null settings key always yields a non-null
                                    // InputSettings.
                                    field.setSettings(settings);

                                    in.endObject();
                                    break;
                                case "fieldEnums":
                                    // Добавляем объекты в массив
                                    in.beginArray();
                                    List<FieldEnum> listEnumValues = new ArrayList<>();
                                    while (in.hasNext()) {
                                        in.beginObject();
                                        // Получаем атрибуты (свойства) объекта
                                        FieldEnum fieldEnum = new FieldEnum();

                                        // Every key is skipped, nested values included, so each
                                        // FieldEnum stays empty while the list size still equals
                                        // the number of entries; skipValue also consumes a null,
                                        // so this level needs no null check.
                                        while (in.hasNext()) {
                                            String enumKey = in.nextName();
                                            switch (enumKey) {
                                                default:
                                                    in.skipValue();
                                            }
                                        }
                                        listEnumValues.add(fieldEnum);
                                        in.endObject();
                                    }
                                    in.endArray();
                                    // An empty fieldEnums array still sets an empty list rather
                                    // than leaving the property unset.
                                    field.setFieldEnums(listEnumValues);

                                    break;
                                default:
                                    // Все остальные, скипать!
                                    in.skipValue();
                            }
                        }
                        listFields.add(field);
                        in.endObject();

                    }
                    value.setFields(listFields);
                    in.endArray();
                    break;
                default:
                    in.skipValue();
            }
        }
        // endObject succeeds only if the reader sits at the closing brace, which holds only when
        // every nested begin had its matching end.
        in.endObject();
        return value;
    }
}
