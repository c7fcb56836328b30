/*
 * Plain holder for a named form and its list of Field entries, with no Gson annotations of its
 * own.
 */
package ru.brarimex.security_manager.fieldset;

import java.util.List;

/**
 * A form of fields, read and written by FieldSetAdapter.
 */
public class FieldSet {

    private Long id;

    private String name;

    private Boolean active;

    private List<Field> fields;

    public Long getId() {
        return id;
    }

    /**
     * Takes a primitive long while getId returns Long, so this setter can never make the id null;
     * only the field's default null can.
     */
    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Boolean getActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public List<Field> getFields() {
        return fields;
    }

    public void setFields(List<Field> fields) {
        this.fields = fields;
    }
}
