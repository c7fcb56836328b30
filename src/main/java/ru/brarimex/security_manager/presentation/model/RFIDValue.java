/*
 * Wraps one RFID string for Gson as an object with a single "rfid" key; the only constructor
 * requires that value.
 */
package ru.brarimex.security_manager.presentation.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RFIDValue {

    @Expose
    @SerializedName("rfid")
    private String rfid;

    public RFIDValue(String rfid) {
        this.rfid = rfid;
    }

    public String getRFID() {
        return rfid;
    }

    public void setRFID(String rfid) {
        this.rfid = rfid;
    }

}
