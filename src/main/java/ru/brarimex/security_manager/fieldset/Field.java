/*
 * Carries one form field as Gson reads and writes it, with a nested InputSettings for display
 * options. Each JSON-mapped member carries @Expose, while fieldEnums does not, so a Gson limited
 * to exposed fields maps all of them except fieldEnums.
 */
package ru.brarimex.security_manager.fieldset;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One field of a FieldSet. Boxed types, so that unset values are left out of the JSON.
 */
public class Field {

    @Expose
    @SerializedName("id")
    private Long id;

    @Expose
    @SerializedName("fieldType")
    private String fieldType;

    @Expose
    @SerializedName("title")
    private String title;

    /**
     * multiple, required and active each have three states: true, false, and null when the JSON
     * omits the key. Unboxing a null getter result in an if condition throws NullPointerException.
     */
    @Expose
    @SerializedName("multiple")
    private Boolean multiple;

    @Expose
    @SerializedName("required")
    private Boolean required;

    @Expose
    @SerializedName("placeholder")
    private String placeholder;

    /**
     * sort stays null when the key is missing, so sorting by it must handle null before unboxing.
     */
    @Expose
    @SerializedName("sort")
    private Integer sort;

    @Expose
    @SerializedName("active")
    private Boolean active;

    /**
     * Null when the JSON has no settings object, so getSettings().getView() needs a null check
     * first.
     */
    @Expose
    @SerializedName("settings")
    private InputSettings settings;

    private List<FieldEnum> fieldEnums;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getFieldType() {
        return fieldType;
    }

    public void setFieldType(String fieldType) {
        this.fieldType = fieldType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Boolean getMultiple() {
        return multiple;
    }

    public void setMultiple(Boolean multiple) {
        this.multiple = multiple;
    }

    public Boolean getRequired() {
        return required;
    }

    public void setRequired(Boolean required) {
        this.required = required;
    }

    public String getPlaceholder() {
        return placeholder;
    }

    public void setPlaceholder(String placeholder) {
        this.placeholder = placeholder;
    }

    public Integer getSort() {
        return sort;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    public Boolean getActive() {
        return active;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    public InputSettings getSettings() {
        return settings;
    }

    public void setSettings(InputSettings settings) {
        this.settings = settings;
    }

    public void setFieldEnums(List<FieldEnum> fieldEnums) {
        this.fieldEnums = fieldEnums;
    }
}
