/*
 * Holds one visitor pass exchanged in JSON through Gson, with nested Visitor, Renter and
 * PeoplePassType objects. Most fields are protected so subclasses can reach them, and they carry
 * @Expose with an explicit key. A few are bound differently: an expose-only Gson reads typeId and
 * dateRange but never writes them, and it ignores requestID and toBeDeleted, which have a key name
 * but no @Expose. Beyond the plain accessors, two formatted getters turn dateBegin and dateEnd
 * into dd.MM.yyyy text and return an empty string when the date is missing.
 */
package ru.brarimex.security_manager.presentation.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class PeoplePass {

    @Expose
    @SerializedName("id")
    protected Integer id;
    @Expose
    @SerializedName("code")
    protected String code;
    @Expose(serialize = false)
    private Integer typeId;
    @Expose
    @SerializedName("typeTitle")
    private String typeTitle;
    @Expose
    @SerializedName("comment")
    protected String comment;
    /**
     * Parsed by the Gson instance's Date adapter, so incoming text must match its configured
     * format or parsing throws; getDateBeginFormatted reads this field.
     */
    @Expose
    @SerializedName("dateBegin")
    protected Date dateBegin;
    @Expose
    @SerializedName("dateEnd")
    protected Date dateEnd;
    /**
     * Same read-only binding as typeId, under the key "dateRange". It is plain text and is not
     * computed from dateBegin and dateEnd here.
     */
    @Expose(serialize = false)
    private String dateRange;
    /**
     * Object-typed, like timeEnd, so Gson keeps the JSON shape (String, Double, map or list) and
     * callers must check the type before casting.
     */
    @Expose
    @SerializedName("timeBegin")
    protected Object timeBegin;
    @Expose
    @SerializedName("timeEnd")
    protected Object timeEnd;
    @Expose
    @SerializedName("created")
    protected String created;
    @Expose
    @SerializedName("updated")
    protected String updated;

    /**
     * Null when the JSON has no "visitors". setVisitors keeps the caller's list, so later changes
     * to that list show here.
     */
    @Expose
    @SerializedName("visitors")
    protected List<Visitor> visitors = null;

    @Expose
    @SerializedName("visitorsText")
    protected String visitorsText;

    @Expose
    @SerializedName("renter")
    protected Renter renter;

    @Expose
    @SerializedName("type")
    protected PeoplePassType type;

    @Expose
    @SerializedName("userAdd")
    protected String userAdd;

    @Expose
    @SerializedName("organization")
    protected String organization;

    @Expose
    @SerializedName("propertyIn")
    protected String propertyIn;

    @Expose
    @SerializedName("propertyOut")
    protected String propertyOut;

    @Expose
    @SerializedName("responsibleFio")
    protected String responsibleFio;

    @Expose
    @SerializedName("responsibleTel")
    protected String responsibleTel;

    @Expose
    @SerializedName("workflowState")
    protected String workflowState;

    @SerializedName("requestID")
    protected Integer requestID;

    @SerializedName("toBeDeleted")
    protected Boolean toBeDeleted;

    /**
     * The public no-arg constructor lets Gson create instances through it, so field initialisers
     * such as visitors = null run as written.
     */
    @SuppressWarnings("unused")
    public PeoplePass() {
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

    public String getTypeTitle() {
        return typeTitle;
    }

    public void setTypeTitle(String typeTitle) {
        this.typeTitle = typeTitle;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public Date getDateBegin() {
        return dateBegin;
    }

    public void setDateBegin(Date dateBegin) {
        this.dateBegin = dateBegin;
    }

    public Date getDateEnd() {
        return dateEnd;
    }

    public void setDateEnd(Date dateEnd) {
        this.dateEnd = dateEnd;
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

    public List<Visitor> getVisitors() {
        return visitors;
    }

    public void setVisitors(List<Visitor> visitors) {
        this.visitors = visitors;
    }

    public String getVisitorsText() {
        return visitorsText;
    }

    public void setVisitorsText(String visitorsText) {
        this.visitorsText = visitorsText;
    }

    public Renter getRenter() {
        return renter;
    }

    public void setRenter(Renter renter) {
        this.renter = renter;
    }

    public PeoplePassType getType() {
        return type;
    }

    public void setType(PeoplePassType type) {
        this.type = type;
    }

    public Integer getTypeId() {
        return typeId;
    }

    public void setTypeId(Integer id) {
        this.typeId = id;
    }

    public String getUserAdd() {
        return userAdd;
    }

    public void setUserAdd(String userAdd) {
        this.userAdd = userAdd;
    }

    public String getOrganization() {
        return organization;
    }

    public void setOrganization(String organization) {
        this.organization = organization;
    }

    public String getPropertyIn() {
        return propertyIn;
    }

    public void setPropertyIn(String property) {
        this.propertyIn = property;
    }

    public String getPropertyOut() {
        return propertyOut;
    }

    public void setPropertyOut(String property) {
        this.propertyOut = property;
    }

    public String getResponsibleFio() {
        return responsibleFio;
    }

    public void setResponsibleFio(String responsibleFio) {
        this.responsibleFio = responsibleFio;
    }

    public String getResponsibleTel() {
        return responsibleTel;
    }

    public void setResponsibleTel(String responsibleTel) {
        this.responsibleTel = responsibleTel;
    }

    public String getUpdated() {
        return updated;
    }

    public void setUpdated(String updated) {
        this.updated = updated;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getDateRange() {
        return dateRange;
    }

    public void setDateRange(String dateRange) {
        this.dateRange = dateRange;
    }

    public String getWorkflowState() {
        return workflowState;
    }

    public void setWorkflowState(String workflowState) {
        this.workflowState = workflowState;
    }

    public Integer getRequestID() {
        return this.requestID;
    }

    public void setRequestID(Integer requestID) {
        this.requestID = requestID;
    }

    public Boolean getToBeDeleted() {
        return toBeDeleted;
    }

    public void setToBeDeleted(Boolean toBeDeleted) {
        this.toBeDeleted = toBeDeleted;
    }

    /**
     * Each call creates a new SimpleDateFormat, so no formatter state is shared between calls or
     * threads. It formats in the JVM default time zone and locale and zero-pads day and month: day
     * 5 of month 3 reads 05.03. followed by the four-digit year.
     */
    public String getDateBeginFormatted() {
        if(dateBegin!=null)
            return new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(dateBegin);
        // Returns an empty string rather than null, so callers can concatenate or show the result
        // without a null check.
        return "";
    }

    /**
     * Same pattern, zone and empty-string fallback as getDateBeginFormatted, applied to dateEnd.
     */
    public String getDateEndFormatted() {
        if(dateEnd!=null)
            return new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(dateEnd);
        return "";
    }
}
