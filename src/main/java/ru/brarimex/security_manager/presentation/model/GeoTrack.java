/*
 * Captures one location sample: device, time, position, accuracy, source, battery and signal, all
 * fixed by the constructor and readable only through getters. Only id and synch can change
 * afterwards.
 */
package ru.brarimex.security_manager.presentation.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One GPS point of the device (table geo_track). synch is local: true once the point is sent.
 */
public class GeoTrack {

    @Expose
    @SerializedName("id")
    private Long id;
    @Expose
    @SerializedName("imei")
    private String imei;
    /**
     * A preformatted string supplied by the caller; this class neither parses nor formats it.
     */
    @Expose
    @SerializedName("timestamp")
    private String timestamp;
    /**
     * The position values are float, about seven significant digits, so a latitude of 55.751244
     * keeps only about five decimal places, since the float step near 55 is roughly 0.000004.
     */
    @Expose
    @SerializedName("latitude")
    private float latitude;
    @Expose
    @SerializedName("longitude")
    private float longitude;
    @Expose
    @SerializedName("altitude")
    private float altitude;
    @Expose
    @SerializedName("accuracy")
    private float accuracy;
    @Expose
    @SerializedName("provider")
    private String provider;
    @Expose
    @SerializedName("battery")
    private int battery;
    /**
     * The Java name signal maps to the JSON key signalStrength; changing the annotation changes
     * the wire key.
     */
    @Expose
    @SerializedName("signalStrength")
    private String signal;
    private Boolean synch;

    public GeoTrack(String imei, String timestamp, float latitude, float longitude, float altitude,
                    float accuracy, String provider, int battery, String signal) {
        this.imei = imei;
        this.timestamp = timestamp;
        this.latitude = latitude;
        this.longitude = longitude;
        this.altitude = altitude;
        this.accuracy = accuracy;
        this.provider = provider;
        this.battery = battery;
        this.signal = signal;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getImei() {
        return imei;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public float getLatitude() {
        return latitude;
    }

    public float getLongitude() {
        return longitude;
    }

    public float getAltitude() {
        return altitude;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public String getProvider() {
        return provider;
    }

    public int getBattery() {
        return battery;
    }

    public String getSignal() {
        return signal;
    }

    public Boolean getSynch() {
        return synch;
    }

    public void setSynch(Boolean synch) {
        this.synch = synch;
    }
}
