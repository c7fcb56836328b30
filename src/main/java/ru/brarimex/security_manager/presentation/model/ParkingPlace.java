/*
 * Holds a parking place with its nested Renter as read through Gson, plus a car number set on the
 * device through the four-argument constructor or setCarNumber.
 */
package ru.brarimex.security_manager.presentation.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A parking place of the object. carNumber is local: the parking list fills it from the renter's
 * pass.
 */
public class ParkingPlace {

    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("title")
    private String title;
    /**
     * Nested object; null when the JSON has no renter, as for an unassigned place.
     */
    @Expose
    @SerializedName("renter")
    private Renter renter;
    private String carNumber;

    public ParkingPlace() {
    }

    public ParkingPlace(Integer id, String title, Renter renter, String carNumber) {
        this.id = id;
        this.title = title;
        this.renter = renter;
        this.carNumber = carNumber;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Renter getRenter() {
        return renter;
    }

    public void setRenter(Renter renter) {
        this.renter = renter;
    }

    public String getCarNumber() {
        return carNumber;
    }

    public void setCarNumber(String carNumber) {
        this.carNumber = carNumber;
    }
}
