package ru.brarimex.security_manager.presentation.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * One breath test: who, the result in per mille, when, and the photo (Base64 when sent, the
 * server's file name when read back).
 */
public class Alcotest {

    @Expose
    @SerializedName("id")
    private Long id;
    @Expose
    @SerializedName("user")
    private String user;
    @Expose
    @SerializedName("result")
    public Float result;
    @Expose
    @SerializedName("timestamp")
    private Date timestamp;
    @Expose
    @SerializedName("image")
    private String image;

    public Alcotest() {
    }

    public Alcotest(String user, Float result, Date timestamp, String image) {
        this.user = user;
        this.result = result;
        this.timestamp = timestamp;
        this.image = image;
    }

    public Long getId() {
        return id;
    }

    public String getUser() {
        return user;
    }

    public Date getTimestamp() {
        return timestamp;
    }

    public String getImage() {
        return image;
    }
}
