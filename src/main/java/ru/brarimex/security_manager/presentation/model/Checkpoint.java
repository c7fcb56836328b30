/*
 * Point record with name, coordinates, description, code and image fields that Gson maps from the
 * @SerializedName keys, plus local-only state: a passing time, photo URLs and two sync flags that
 * carry no @Expose. The two formatters render the passing time as text, and return an empty string
 * while it is unset.
 */
package ru.brarimex.security_manager.presentation.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class Checkpoint {
    /**
     * Boxed Long under the JSON key id; getSystemId unboxes it, so calling that getter while it is
     * null throws NullPointerException.
     */
    @Expose
    @SerializedName("id")
    public Long systemId;

    @Expose
    @SerializedName("name")
    public String name;

    @Expose
    @SerializedName("geoCoordinates")
    public String geoCoordinates;

    @Expose
    @SerializedName("mapCoordinates")
    public String mapCoordinates;

    @Expose
    @SerializedName("description")
    public String description;

    @Expose
    @SerializedName("code")
    public String code;

    @Expose
    @SerializedName("image")
    public String image;

    @Expose
    @SerializedName("base64image")
    public String base64image;

    public Date passingTime;

    public List<String> photoUrls;

    /**
     * Both flags start false and change only through their setters.
     */
    private boolean synchLocal = false;

    private boolean synch = false;

    /**
     * Leaves image, passingTime and photoUrls null.
     */
    public Checkpoint(Long systemId, String name, String geoCoordinates, String mapCoordinates,
                      String description, String code, String base64image) {
        this.systemId = systemId;
        this.name = name;
        this.geoCoordinates = geoCoordinates;
        this.mapCoordinates = mapCoordinates;
        this.description = description;
        this.code = code;
        this.base64image = base64image;
    }

    /**
     * Returns name itself, which may be null.
     */
    @Override
    public String toString() {
        return name;
    }

    public long getSystemId() {
        return systemId;
    }

    /**
     * Takes a primitive long, so this setter can never store null.
     */
    public void setSystemId(long systemId) {
        this.systemId = systemId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGeoCoordinates() {
        return geoCoordinates;
    }

    public void setGeoCoordinates(String geoCoordinates) {
        this.geoCoordinates = geoCoordinates;
    }

    public String getMapCoordinates() {
        return mapCoordinates;
    }

    public void setMapCoordinates(String mapCoordinates) {
        this.mapCoordinates = mapCoordinates;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getBase64image() {
        return base64image;
    }

    public void setBase64image(String base64image) {
        this.base64image = base64image;
    }

    public Date getPassingTime() {
        return passingTime;
    }

    public void setPassingTime(Date passingTime) {
        this.passingTime = passingTime;
    }

    public List<String> getPhotoUrls() {
        return photoUrls;
    }

    public void setPhotoUrls(List<String> photoUrls) {
        this.photoUrls = photoUrls;
    }

    /**
     * A new SimpleDateFormat per call, so no instance of that non-thread-safe class is shared;
     * 9:05 in 24-hour form gives "09:05".
     */
    public String getTimeFormatted() {
        SimpleDateFormat dateFormat
                = new SimpleDateFormat("HH:mm", Locale.getDefault());
        return passingTime!=null?dateFormat.format(passingTime):"";
    }

    /**
     * Day, month, then four-digit year: day 3 of month 7 gives "03/07/" followed by the year.
     */
    public String getDateFormatted() {
        SimpleDateFormat dateFormat
                = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        return passingTime!=null?dateFormat.format(passingTime):"";
    }



    public boolean getSynchLocal() {
        return synchLocal;
    }

    public void setSynchLocal(boolean synchLocal) {
        this.synchLocal = synchLocal;
    }

    public boolean isSynch() {
        return synch;
    }

    public void setSynch(boolean synch) {
        this.synch = synch;
    }
}
