/*
 * Describes a car by model, number and free-text comment, all mapped through Gson under matching
 * keys.
 */
package ru.brarimex.security_manager.presentation.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BlackCar {

    /**
     * Boxed Integer: an instance from the no-argument constructor that is never given an id keeps
     * null here, not 0.
     */
    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("model")
    private String model;
    @Expose
    @SerializedName("number")
    private String number;
    /**
     * The comment is free text stored exactly as set or received.
     */
    @Expose
    @SerializedName("comment")
    private String comment;

    public BlackCar() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
}
