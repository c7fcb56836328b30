/*
 * Holds a renter as Gson reads it from and writes it to JSON. Each field is marked @Expose and
 * mapped by @SerializedName to a key with the same spelling, and the public no-argument
 * constructor lets Gson create an instance before it fills the fields. Every member is a plain
 * getter and setter pair with no checks.
 */
package ru.brarimex.security_manager.presentation.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Renter {

    /**
     * A primitive int, so a renter read without an id key has id 0.
     */
    @Expose
    @SerializedName("id")
    private int id;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("brend")
    private String brend;
    @Expose
    @SerializedName("place")
    private String place;
    /**
     * Nothing here initialises it, so it stays null rather than an empty list when the JSON has no
     * parkingPlaces key.
     */
    @Expose
    @SerializedName("parkingPlaces")
    private List<ParkingPlace> parkingPlaces;

    public Renter() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBrend() {
        return brend;
    }

    public void setBrend(String brend) {
        this.brend = brend;
    }

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public List<ParkingPlace> getParkingPlaces() {
        return parkingPlaces;
    }

    public void setParkingPlaces(List<ParkingPlace> parkingPlaces) {
        this.parkingPlaces = parkingPlaces;
    }
}
