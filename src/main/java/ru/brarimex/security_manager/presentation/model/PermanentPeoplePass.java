/*
 * Gson-mapped standing pass for a person, whose renter is a plain string here rather than the
 * nested Renter object that Pass and ArrivalPass use.
 */
package ru.brarimex.security_manager.presentation.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PermanentPeoplePass {

    /**
     * Boxed Integer, null when the JSON has no id.
     */
    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("fio")
    private String fio;
    @Expose
    @SerializedName("renter")
    private String renter;

    public PermanentPeoplePass() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getFio() {
        return fio;
    }

    public void setFio(String fio) {
        this.fio = fio;
    }

    public String getRenter() {
        return renter;
    }

    public void setRenter(String renter) {
        this.renter = renter;
    }
}
