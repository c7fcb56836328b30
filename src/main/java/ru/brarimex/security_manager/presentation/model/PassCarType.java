/*
 * Describes a vehicle pass type that Gson reads from and writes to JSON, with every field bound to
 * its own key through @Expose and @SerializedName. The accessors only copy references and check
 * nothing, so any field is null when its key is missing from the JSON.
 */
package ru.brarimex.security_manager.presentation.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PassCarType {

    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("code")
    private String code;
    @Expose
    @SerializedName("title")
    private String title;
    /**
     * Typed as Object, like timeBegin and timeEnd below, so Gson keeps whatever JSON shape
     * arrives: a string stays a String, a number becomes a Double, an object becomes a map and an
     * array a list. Callers must check the runtime type before casting.
     */
    @Expose
    @SerializedName("comment")
    private Object comment;
    /**
     * Every flag here is a boxed Boolean, so a missing key leaves it null, and unboxing it in a
     * condition throws NullPointerException; callers must handle null first.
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
    @SerializedName("oneTime")
    private Boolean oneTime;
    @Expose
    @SerializedName("useCategory")
    private Boolean useCategory;
    /**
     * Nullable count taken from JSON as given, with no range or sign check.
     */
    @Expose
    @SerializedName("timeOnObject")
    private Integer timeOnObject;
    @Expose
    @SerializedName("timeBegin")
    private Object timeBegin;
    @Expose
    @SerializedName("timeEnd")
    private Object timeEnd;
    @Expose
    @SerializedName("carZones")
    private List<CarZone> carZones = null;
    @Expose
    @SerializedName("created")
    private String created;

    /**
     * No args constructor for use in serialization
     *
     */
    public PassCarType() {
    }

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

    public Object getComment() {
        return comment;
    }

    public void setComment(Object comment) {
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

    public Boolean getOneTime() {
        return oneTime;
    }

    public Boolean getUseCategory() {
        return useCategory;
    }

    public void setUseCategory(Boolean useCategory) {
        this.useCategory=useCategory;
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

    public Object getTimeBegin() {
        return timeBegin;
    }

    public void setTimeBegin(Object timeBegin) {
        this.timeBegin = timeBegin;
    }

    public Object getTimeEnd() {
        return timeEnd;
    }

    public void setTimeEnd(Object timeEnd) {
        this.timeEnd = timeEnd;
    }

    public List<CarZone> getCarZones() {
        return carZones;
    }

    public void setCarZones(List<CarZone> carZones) {
        this.carZones = carZones;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

}
