/*
 * Describes a pass type exchanged in JSON through Gson. Every field has @Expose and a
 * @SerializedName naming its key, so an object read from JSON is written back under the same keys.
 * No constructor is declared, so the implicit public no-arg one is used and carZones starts null.
 * The accessors only store and return references; nothing validates or derives values, so a
 * missing key simply leaves its field null.
 */
package ru.brarimex.security_manager.presentation.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PassType {

    /**
     * Integer rather than int, so an absent or null "id" stays null, and unboxing it to int throws
     * NullPointerException.
     */
    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("code")
    private String code;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("comment")
    private String comment;
    /**
     * Every Boolean flag in this class is boxed and is null, not false, when the JSON omits it;
     * code that tests a flag directly in an if must deal with null first.
     */
    @Expose
    @SerializedName("permanent")
    private Boolean permanent;
    @Expose
    @SerializedName("journal")
    private Boolean journal;
    @Expose
    @SerializedName("property")
    private Boolean property;
    @Expose
    @SerializedName("vin")
    private Boolean vin;
    @Expose
    @SerializedName("active")
    private Boolean active;
    /**
     * Kept as the raw JSON string; nothing here parses or validates it as a colour.
     */
    @Expose
    @SerializedName("color")
    private String color;
    @Expose
    @SerializedName("route")
    private Boolean route;
    @Expose
    @SerializedName("oneTime")
    private Boolean oneTime;
    @Expose
    @SerializedName("paid")
    private Boolean paid;
    @Expose
    @SerializedName("useCategory")
    private Boolean useCategory;
    @Expose
    @SerializedName("arrivalPhotoRequired")
    private Boolean arrivalPhotoRequired;
    @Expose
    @SerializedName("arrivalNoPass")
    private Boolean arrivalNoPass;
    @Expose
    @SerializedName("departurePhotoRequired")
    private Boolean departurePhotoRequired;
    /**
     * maxLengthDays and timeOnObject are nullable Integer values taken from JSON as given; no
     * range or sign check is made here.
     */
    @Expose
    @SerializedName("maxLengthDays")
    private Integer maxLengthDays;
    @Expose
    @SerializedName("timeOnObject")
    private Integer timeOnObject;
    /**
     * Unlike PassCarType, which types these as Object, timeBegin and timeEnd here are Strings: a
     * JSON number or boolean is read as its text, but an object or array at these keys makes Gson
     * throw.
     */
    @Expose
    @SerializedName("timeBegin")
    private String timeBegin;
    @Expose
    @SerializedName("timeEnd")
    private String timeEnd;
    /**
     * The explicit null is the same as the default. With no "carZones" key the getter returns null
     * rather than an empty list, and setCarZones keeps the caller's list object itself.
     */
    @Expose
    @SerializedName("carZones")
    private List<CarZone> carZones = null;
    /**
     * Kept as raw JSON text, not parsed into a Date.
     */
    @Expose
    @SerializedName("created")
    private String created;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public Boolean getPermanent() {
        return permanent;
    }

    public void setPermanent(Boolean permanent) {
        this.permanent = permanent;
    }

    public Boolean getJournal() {
        return journal;
    }

    public void setJournal(Boolean journal) {
        this.journal = journal;
    }

    public Boolean getProperty() {
        return property;
    }

    public void setProperty(Boolean property) {
        this.property = property;
    }

    public Boolean getVin() {
        return vin;
    }

    public void setVin(Boolean vin) {
        this.vin = vin;
    }

    public Boolean getActive() {
        return active;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public Boolean getRoute() {
        return route;
    }

    public List<CarZone> getCarZones() {
        return carZones;
    }

    public void setCarZones(List<CarZone> carZones) {
        this.carZones = carZones;
    }

    public void setRoute(Boolean route) {
        this.route = route;
    }

    public Boolean getOneTime() {
        return oneTime;
    }

    public void setOneTime(Boolean oneTime) {
        this.oneTime = oneTime;
    }

    public Integer getTimeOnObject() {
        return timeOnObject;
    }

    public void setTimeOnObject(Integer timeOnObject) {
        this.timeOnObject = timeOnObject;
    }

    public Boolean getArrivalPhotoRequired() {
        return arrivalPhotoRequired;
    }

    public void setArrivalPhotoRequired(Boolean arrivalPhotoRequired) {
        this.arrivalPhotoRequired = arrivalPhotoRequired;
    }

    public Boolean getPaid() {
        return paid;
    }

    public void setPaid(Boolean paid) {
        this.paid = paid;
    }

    public Boolean getUseCategory() {
        return useCategory;
    }

    public void setUseCategory(Boolean useCategory) {
        this.useCategory = useCategory;
    }

    public Boolean getArrivalNoPass() {
        return arrivalNoPass;
    }

    public void setArrivalNoPass(Boolean arrivalNoPass) {
        this.arrivalNoPass = arrivalNoPass;
    }

    public Boolean getDeparturePhotoRequired() {
        return departurePhotoRequired;
    }

    public void setDeparturePhotoRequired(Boolean departurePhotoRequired) {
        this.departurePhotoRequired = departurePhotoRequired;
    }

    public String getTimeBegin() {
        return timeBegin;
    }

    public void setTimeBegin(String timeBegin) {
        this.timeBegin = timeBegin;
    }

    public String getTimeEnd() {
        return timeEnd;
    }

    public void setTimeEnd(String timeEnd) {
        this.timeEnd = timeEnd;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public Integer getMaxLengthDays() {
        return maxLengthDays;
    }

    public void setMaxLengthDays(Integer maxLengthDays) {
        this.maxLengthDays = maxLengthDays;
    }

}
