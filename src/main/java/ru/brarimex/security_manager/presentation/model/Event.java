/*
 * Gson-mapped journal event carrying a comment, image names, place, type and author details, with
 * addedAt as the only field parsed into a Date. getTimeFormatted turns that date into a short
 * local time for display, while created stays the raw JSON text.
 */
package ru.brarimex.security_manager.presentation.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Event {

    @Expose
    @SerializedName("id")
    private Long id;
    @Expose
    @SerializedName("comment")
    private String comment;
    /**
     * Gson parses this with whatever date handling its instance is configured with; a string it
     * cannot parse makes deserialization of the whole event fail.
     */
    @Expose
    @SerializedName("addedAt")
    private Date addedAt;
    /**
     * An array, not a list; null when the JSON lacks images, so loops over getImages must check
     * for null first.
     */
    @Expose
    @SerializedName("images")
    private String[] images;
    @Expose
    @SerializedName("place")
    private String place;
    @Expose
    @SerializedName("created")
    private String created;
    @Expose
    @SerializedName("eventType")
    private String eventType;
    @Expose
    @SerializedName("eventPlaceHelp")
    private String eventPlaceHelp;
    @Expose
    @SerializedName("userAdd")
    private String userAdd;
    @Expose
    @SerializedName("userAddPosition")
    private String userAddPosition;
    /**
     * eventTypeHelp and eventTypeColor are stored as sent, with the color left unparsed.
     */
    @Expose
    @SerializedName("eventTypeHelp")
    private String eventTypeHelp;
    @Expose
    @SerializedName("eventTypeColor")
    private String eventTypeColor;

    public Event() {
    }

    /**
     * Time of addedAt as "HH:mm", or "" when there is none.
     */
    public String getTimeFormatted() {
        // A fresh SimpleDateFormat per call avoids sharing one, which that class does not support
        // across threads. The clock is 24-hour in the device's default time zone, so an addedAt of
        // 14:05 UTC prints 17:05 on a device set to UTC+3.
        return addedAt != null ? new SimpleDateFormat("HH:mm", Locale.getDefault()).format(addedAt) : "";
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public Date getAddedAt() {
        return addedAt;
    }

    public void setAddedAt(Date addedAt) {
        this.addedAt = addedAt;
    }

    /**
     * Returns the stored array itself, so a caller that writes into it changes this event.
     */
    public String[] getImages() {
        return images;
    }

    public void setImages(String[] images) {
        this.images = images;
    }

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public String getEventPlaceHelp() {
        return eventPlaceHelp;
    }

    public void setEventPlaceHelp(String eventPlaceHelp) {
        this.eventPlaceHelp = eventPlaceHelp;
    }

    public String getUserAdd() {
        return userAdd;
    }

    public void setUserAdd(String userAdd) {
        this.userAdd = userAdd;
    }

    public String getUserAddPosition() {
        return userAddPosition;
    }

    public void setUserAddPosition(String userAddPosition) {
        this.userAddPosition = userAddPosition;
    }

    public String getEventTypeHelp() {
        return eventTypeHelp;
    }

    public void setEventTypeHelp(String eventTypeHelp) {
        this.eventTypeHelp = eventTypeHelp;
    }

    public String getEventTypeColor() {
        return eventTypeColor;
    }

    public void setEventTypeColor(String eventTypeColor) {
        this.eventTypeColor = eventTypeColor;
    }
}
