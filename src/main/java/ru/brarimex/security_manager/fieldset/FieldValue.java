package ru.brarimex.security_manager.fieldset;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The value of one field: a Boolean for a yes/no field, or files for a photo field.
 */
public class FieldValue {

    @Expose
    @SerializedName("field")
    private Field field;

    @Expose
    @SerializedName("value")
    private Object value;

    @Expose
    @SerializedName("files")
    private List<String> files;

    public void setField(Field field) {
        this.field = field;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public List<String> getFiles() {
        return files;
    }

    public void setFiles(List<String> files) {
        this.files = files;
    }
}
