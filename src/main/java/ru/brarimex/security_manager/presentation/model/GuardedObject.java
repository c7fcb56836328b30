/*
 * Gson-mapped guarded site with a name, slug, active flag and coordinates, where geoCoordinates
 * stays the raw string the JSON carries.
 */
package ru.brarimex.security_manager.presentation.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GuardedObject {

    /**
     * Primitive long, so a missing id reads as 0, unlike the nullable active flag.
     */
    @Expose
    @SerializedName("id")
    private long id;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("slug")
    private String slug;
    @Expose
    @SerializedName("active")
    private Boolean active;
    /**
     * Unparsed text; this class does not split it into latitude and longitude.
     */
    @Expose
    @SerializedName("geoCoordinates")
    private String geoCoordinates;

    public GuardedObject() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSlug() {
        return slug;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public Boolean getActive() {
        return active;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    public String getGeoCoordinates() {
        return geoCoordinates;
    }

    public void setGeoCoordinates(String geoCoordinates) {
        this.geoCoordinates = geoCoordinates;
    }
}
