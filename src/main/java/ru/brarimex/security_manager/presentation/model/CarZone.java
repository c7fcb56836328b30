/*
 * Describes a zone by code, title and active flag, keeping created as the raw JSON string rather
 * than parsing it into a date.
 */
package ru.brarimex.security_manager.presentation.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CarZone {

    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("code")
    private String code;
    @Expose
    @SerializedName("title")
    private String title;
    /**
     * Stored unparsed, so any formatting or comparison of the creation time must parse this string
     * first.
     */
    @Expose
    @SerializedName("created")
    private String created;
    /**
     * Boolean, so null means the key was absent; Boolean.TRUE.equals(getActive()) treats null as
     * false without unboxing.
     */
    @Expose
    @SerializedName("active")
    private Boolean active;

    public CarZone() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public Boolean getActive() {
        return active;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }
}
