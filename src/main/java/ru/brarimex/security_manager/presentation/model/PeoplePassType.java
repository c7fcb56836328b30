/*
 * Describes a visitor pass type exchanged in JSON through Gson, with one @Expose field per key;
 * PeoplePass holds it under its "type" key. The Boolean flags, the colour and the time settings
 * are stored and returned exactly as sent; the class derives and checks nothing.
 */
package ru.brarimex.security_manager.presentation.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class PeoplePassType {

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
     * Every Boolean field here is boxed and is null when the JSON leaves it out, so testing a
     * getter directly in an if throws NullPointerException in that case.
     */
    @Expose
    @SerializedName("permanent")
    private Boolean permanent;
    @Expose
    @SerializedName("responsible")
    private Boolean responsible;
    @Expose
    @SerializedName("journal")
    private Boolean journal;
    @Expose
    @SerializedName("comment")
    private String comment;
    /**
     * Raw JSON text; nothing here parses it as a colour.
     */
    @Expose
    @SerializedName("color")
    private String color;
    /**
     * Nullable Integer taken from JSON without range or sign checks.
     */
    @Expose
    @SerializedName("timeOnObject")
    private Integer timeOnObject;
    /**
     * timeBegin, timeEnd and maxLength are typed Date, so Gson parses them with its Date adapter.
     * The JSON must carry text in a format that Gson instance accepts, or deserialisation throws
     * JsonSyntaxException. PassType, by contrast, keeps its timeBegin and timeEnd as Strings.
     */
    @Expose
    @SerializedName("timeBegin")
    private Date timeBegin;
    @Expose
    @SerializedName("timeEnd")
    private Date timeEnd;
    @Expose
    @SerializedName("maxLength")
    private Date maxLength;
    @Expose
    @SerializedName("organization")
    private Boolean organization;
    @Expose
    @SerializedName("property")
    private Boolean property;
    @Expose
    @SerializedName("propertyIn")
    private Boolean propertyIn;
    @Expose
    @SerializedName("propertyOut")
    private Boolean propertyOut;
    @Expose
    @SerializedName("passport")
    private Boolean passport;
    @Expose
    @SerializedName("passportRegister")
    private Boolean passportRegister;
    @Expose
    @SerializedName("cardId")
    private Boolean cardId;
    /**
     * Kept as raw text and not parsed into a Date, unlike the three Date fields above.
     */
    @Expose
    @SerializedName("created")
    private String created;

    /**
     * No args constructor for use in serialization
     * 
     */
    public PeoplePassType() {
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

    public Boolean getPermanent() {
        return permanent;
    }

    public void setPermanent(Boolean permanent) {
        this.permanent = permanent;
    }

    public Boolean getResponsible() {
        return responsible;
    }

    public void setResponsible(Boolean responsible) {
        this.responsible = responsible;
    }

    public Boolean getJournal() {
        return journal;
    }

    public void setJournal(Boolean journal) {
        this.journal = journal;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public Integer getTimeOnObject() {
        return timeOnObject;
    }

    public void setTimeOnObject(Integer timeOnObject) {
        this.timeOnObject = timeOnObject;
    }

    public Date getTimeBegin() {
        return timeBegin;
    }

    public void setTimeBegin(Date timeBegin) {
        this.timeBegin = timeBegin;
    }

    public Date getTimeEnd() {
        return timeEnd;
    }

    public void setTimeEnd(Date timeEnd) {
        this.timeEnd = timeEnd;
    }

    public Date getMaxLength() {
        return maxLength;
    }

    public void setMaxLength(Date maxLength) {
        this.maxLength = maxLength;
    }

    public Boolean getOrganization() {
        return organization;
    }

    public void setOrganization(Boolean organization) {
        this.organization = organization;
    }

    public Boolean getProperty() {
        return property;
    }

    public void setProperty(Boolean property) {
        this.property = property;
    }

    public Boolean getPropertyIn() {
        return propertyIn;
    }

    public void setPropertyIn(Boolean propertyIn) {
        this.propertyIn = propertyIn;
    }

    public Boolean getPropertyOut() {
        return propertyOut;
    }

    /**
     * Sets propertyOut only; the parameter name differs from the field, but no other field
     * changes.
     */
    public void setPropertyOut(Boolean property) {
        this.propertyOut = property;
    }

    public Boolean getPassport() {
        return passport;
    }

    public void setPassport(Boolean passport) {
        this.passport = passport;
    }

    public Boolean getPassportRegister() {
        return passportRegister;
    }

    public void setPassportRegister(Boolean passportRegister) {
        this.passportRegister = passportRegister;
    }

    public Boolean getCardId() { return cardId; }

    public void setCardId(Boolean cardId) {
        this.cardId = cardId;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

}
