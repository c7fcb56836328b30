/*
 * Gson-mapped pass record with an id, car number and model, plus nested Renter and PassType
 * objects read from the same JSON.
 */
package ru.brarimex.security_manager.presentation.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The pass nested in an ArrivalRegister.
 */
public class ArrivalPass {

    /**
     * Integer rather than int, so an absent id stays null instead of reading as 0.
     */
    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("number")
    private String number;
    @Expose
    @SerializedName("model")
    private String model;
    /**
     * renter and type are nested objects, each null when its key is missing, so chained getters
     * need a null check.
     */
    @Expose
    @SerializedName("renter")
    private Renter renter;
    @Expose
    @SerializedName("type")
    private PassType type;

    public ArrivalPass() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public Renter getRenter() {
        return renter;
    }

    public void setRenter(Renter renter) {
        this.renter = renter;
    }

    public PassType getType() {
        return type;
    }

    public void setType(PassType type) {
        this.type = type;
    }
}
