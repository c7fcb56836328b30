/*
 * Gson-mapped event type with a title, color and icon, whose JSON id is held in the field
 * systemId.
 */
package ru.brarimex.security_manager.presentation.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EventType {

    /**
     * Primitive long, so a missing id reads as 0 rather than null and cannot be told apart from a
     * real id of 0.
     */
    @Expose
    @SerializedName("id")
    private long systemId;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("color")
    private String color;
    @Expose
    @SerializedName("icon")
    private String icon;

    public EventType() {
    }

    public long getSystemId() {
        return systemId;
    }

    public void setSystemId(long systemId) {
        this.systemId = systemId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
