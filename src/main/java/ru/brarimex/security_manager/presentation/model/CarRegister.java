/*
 * Gson-mapped car record whose status is a plain string compared against the four constants
 * declared here. Nothing in the class restricts status to those values.
 */
package ru.brarimex.security_manager.presentation.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A car kept by the object's store (table car_register). Any status other than the constants below
 * is shown as sold.
 */
public class CarRegister {

    /**
     * These are the exact wire values; changing one changes what matches the JSON status string,
     * since setStatus and Gson store any text unchecked.
     */
    public static final String STATUS_LEFT = "left";
    public static final String STATUS_ON_SERVICE = "on_service";
    public static final String STATUS_WAITING = "waiting";
    public static final String STATUS_STORE = "store";

    @Expose
    @SerializedName("id")
    private Long id;
    @Expose
    @SerializedName("model")
    private String model;
    @Expose
    @SerializedName("number")
    private String number;
    @Expose
    @SerializedName("vin")
    private String vin;
    @Expose
    @SerializedName("comment")
    private String comment;
    /**
     * May be null when the JSON omits it; compare as STATUS_LEFT.equals(status) so a null status
     * gives false instead of a NullPointerException.
     */
    @Expose
    @SerializedName("status")
    private String status;

    public CarRegister() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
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

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
