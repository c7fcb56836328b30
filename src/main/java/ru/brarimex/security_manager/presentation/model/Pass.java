/*
 * Models a car pass as Gson reads it, with nested type, renter, category and zones, plus validity
 * dates, an arrival count and a paid flag. Device-side fields sit alongside these without @Expose.
 * The two formatter methods render the validity dates as day.month.year strings and return null
 * for absent dates, so callers can tell a missing date from a set one.
 */
package ru.brarimex.security_manager.presentation.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * A car pass. selectCarZone, logs, brickPass and arriveRecognition are local: they are set on the
 * device and never read from or sent to the server. A black list entry is shown as a pass with
 * brickPass set.
 */
public class Pass {

    /**
     * Compare as APPROVAL_STATE_APPROVED.equals(getWorkflowState()), which gives false rather than
     * throwing when workflowState is null; the match is case-sensitive, so "approved" does not
     * count.
     */
    public static final String APPROVAL_STATE_APPROVED = "Approved";

    /**
     * Primitive long: a pass from the no-argument constructor, or from JSON without an id, reads
     * 0.
     */
    @Expose
    @SerializedName("id")
    private long id;
    @Expose
    @SerializedName("number")
    private String number;
    @Expose
    @SerializedName("model")
    private String model;
    @Expose
    @SerializedName("comment")
    private String comment;
    @Expose
    @SerializedName("vin")
    private String vin;
    @Expose
    @SerializedName("route")
    private String route;
    @Expose
    @SerializedName("propertyIn")
    private String propertyIn;
    @Expose
    @SerializedName("propertyOut")
    private String propertyOut;
    @Expose
    @SerializedName("rfid")
    private String rfid;
    @Expose
    @SerializedName("workflowState")
    private String workflowState;
    /**
     * passTypeId and type come from JSON and are set by separate setters; nothing here keeps the
     * two consistent.
     */
    @Expose
    @SerializedName("passTypeId")
    private Integer passTypeId;
    @Expose
    @SerializedName("type")
    private PassType type;
    @Expose
    @SerializedName("renter")
    private Renter renter;
    @Expose
    @SerializedName("carCategory")
    private CarCategory carCategory;
    @Expose
    @SerializedName("carZones")
    private List<CarZone> carZones;
    @Expose
    @SerializedName("dateBegin")
    private Date dateBegin;
    @Expose
    @SerializedName("dateEnd")
    private Date dateEnd;
    /**
     * Primitive int and boolean, so missing keys read as 0 and false, the same as a real zero
     * count or an unpaid pass.
     */
    @Expose
    @SerializedName("arrivalsCount")
    private int arrivalsCount;
    @Expose
    @SerializedName("paid")
    private boolean paid;
    private CarZone selectCarZone;
    private List<WorkflowLog> logs;
    private boolean brickPass;
    private boolean arriveRecognition;

    public Pass() {
    }

    /**
     * The int id is widened to long. Note the argument order is model before number, the reverse
     * of the field order, so swapped arguments compile silently.
     */
    public Pass(int id, String model, String number, String comment, boolean brickPass) {
        this.id = id;
        this.model = model;
        this.number = number;
        this.comment = comment;
        this.brickPass = brickPass;
    }

    public long getId() {
        return id;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getComment() {
        return comment;
    }

    public String getVin() {
        return vin;
    }

    public String getRoute() {
        return route;
    }

    public String getPropertyIn() {
        return propertyIn;
    }

    public String getPropertyOut() {
        return propertyOut;
    }

    public String getRfid() {
        return rfid;
    }

    public String getWorkflowState() {
        return workflowState;
    }

    public Integer getPassTypeId() {
        return passTypeId;
    }

    public void setPassTypeId(Integer passTypeId) {
        this.passTypeId = passTypeId;
    }

    public PassType getType() {
        return type;
    }

    public void setType(PassType type) {
        this.type = type;
    }

    public Renter getRenter() {
        return renter;
    }

    public void setRenter(Renter renter) {
        this.renter = renter;
    }

    public CarCategory getCarCategory() {
        return carCategory;
    }

    public void setCarCategory(CarCategory carCategory) {
        this.carCategory = carCategory;
    }

    public List<CarZone> getCarZones() {
        return carZones;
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

    public int getArrivalsCount() {
        return arrivalsCount;
    }

    public void setArrivalsCount(int arrivalsCount) {
        this.arrivalsCount = arrivalsCount;
    }

    public boolean getPaid() {
        return paid;
    }

    public CarZone getSelectCarZone() {
        return selectCarZone;
    }

    public void setSelectCarZone(CarZone selectCarZone) {
        this.selectCarZone = selectCarZone;
    }

    public List<WorkflowLog> getLogs() {
        return logs;
    }

    public void setLogs(List<WorkflowLog> logs) {
        this.logs = logs;
    }

    /**
     * Has no setter, so only the five-argument constructor can make this true; passes read from
     * JSON always return false.
     */
    public boolean getBrickPass() {
        return brickPass;
    }

    public boolean getArriveRecognition() {
        return arriveRecognition;
    }

    public void setArriveRecognition(boolean arriveRecognition) {
        this.arriveRecognition = arriveRecognition;
    }

    /**
     * dateBegin as "dd.MM.yyyy", or null when the pass has no dates (the presenters then set them).
     */
    public String getDateBeginFormatted() {
        // Formats in the device's default time zone as well as its locale, so a dateBegin at 22:00
        // UTC prints the next day's date on a device set to UTC+3.
        return dateBegin != null ? new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(dateBegin) : null;
    }

    /**
     * Same as getDateBeginFormatted, for dateEnd.
     */
    public String getDateEndFormatted() {
        return dateEnd != null ? new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(dateEnd) : null;
    }
}
