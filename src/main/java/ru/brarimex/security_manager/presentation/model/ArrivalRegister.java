/*
 * Record of a pass, car details, arrival and departure times, photos and recognition flags that
 * Gson maps through the @SerializedName keys, and that Android can pass between components as a
 * Parcelable. The two type parameters let the zone and category be any type the caller chooses,
 * which Gson can fill only when given the full parameterized type. Equality depends on id alone.
 * The parcel form carries a subset of the fields, written and read back in one fixed order.
 */
package ru.brarimex.security_manager.presentation.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

import ru.brarimex.security_manager.presentation.model.arrivalzero.IntIgnoreZeroAdapter;

public class ArrivalRegister<T, V> implements Parcelable {

    /**
     * int rather than Integer, so a missing key leaves 0; JSON conversion goes through
     * IntIgnoreZeroAdapter.
     */
    @Expose
    @SerializedName("pass")
    @JsonAdapter(IntIgnoreZeroAdapter.class)
    private int passId;

    @Expose
    @SerializedName("id")
    @JsonAdapter(IntIgnoreZeroAdapter.class)
    private int id;

    @Expose
    @SerializedName("carPass")
    private ArrivalPass carPass;
    @Expose
    @SerializedName("carModel")
    private String carModel;
    @Expose
    @SerializedName("carNumber")
    private String carNumber;
    @Expose
    @SerializedName("passTypeId")
    private Integer passTypeId;
    @Expose
    @SerializedName("renterId")
    private Integer renterId;
    /**
     * The parcel stores both dates as epoch milliseconds; in JSON they follow the Gson instance's
     * date handling.
     */
    @Expose
    @SerializedName("arriveTimestamp")
    private Date arriveTimestamp;
    @Expose
    @SerializedName("departureTimestamp")
    private Date departureTimestamp;
    @Expose
    @SerializedName("comment")
    private String comment;

    /**
     * T and V are erased at runtime, so deserializing without a TypeToken for ArrivalRegister<T,
     * V> fills these with Gson's plain map, list, string or number values.
     */
    @Expose
    @SerializedName("carZone")
    private T carZone;
    @Expose
    @SerializedName("carCategory")
    private V carCategory;
    @Expose
    @SerializedName("type")
    private String type;
    private Integer timeOnObject;

    /**
     * The public photo fields also have getters and setters; the base64 text is serialized to JSON
     * but never parceled.
     */
    @Expose
    @SerializedName("arriveBase64image")
    public String arriveBase64image;

    @Expose
    @SerializedName("arrivePhotoName")
    public String arrivePhotoName;

    @Expose
    @SerializedName("departureBase64image")
    public String departureBase64image;

    /**
     * Named daparturePhotoName in Java but read and written under the departurePhotoName JSON key.
     */
    @Expose
    @SerializedName("departurePhotoName")
    public String daparturePhotoName;

    @Expose
    @SerializedName("photoName")
    public String photoName;

    /**
     * Boxed Booleans, so a missing key stays null rather than false.
     */
    @Expose
    @SerializedName("arriveRecognition")
    private Boolean arriveRecognition;

    @Expose
    @SerializedName("departureRecognition")
    private Boolean departureRecognition;

    /**
     * No-arg constructor that Gson can use to create the object before setting fields by
     * reflection.
     */
    public ArrivalRegister() {
    }

    public int getPassId() {
        return passId;
    }

    public void setPassId(int passId) {
        this.passId = passId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public ArrivalPass getCarPass() {
        return carPass;
    }

    public void setCarPass(ArrivalPass carPass) {
        this.carPass = carPass;
    }

    public String getCarModel() {
        return carModel;
    }

    public void setCarModel(String carModel) {
        this.carModel = carModel;
    }

    public String getCarNumber() {
        return carNumber;
    }

    public void setCarNumber(String carNumber) {
        this.carNumber = carNumber;
    }

    public Integer getPassTypeId() {
        return passTypeId;
    }

    public void setPassTypeId(Integer passTypeId) {
        this.passTypeId = passTypeId;
    }

    public Integer getRenterId() {
        return renterId;
    }

    public void setRenterId(Integer renterId) {
        this.renterId = renterId;
    }

    public Date getArriveTimestamp() {
        return arriveTimestamp;
    }

    public void setArriveTimestamp(Date arriveTimestamp) {
        this.arriveTimestamp = arriveTimestamp;
    }

    public Date getDepartureTimestamp() {
        return departureTimestamp;
    }

    public void setDepartureTimestamp(Date departureTimestamp) {
        this.departureTimestamp = departureTimestamp;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public V getCarCategory() {
        return carCategory;
    }

    public void setCarCategory(V carCategory) {
        this.carCategory = carCategory;
    }

    public T getCarZone() {
        return carZone;
    }

    public void setCarZone(T carZone) {
        this.carZone = carZone;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Integer getTimeOnObject() {
        return timeOnObject;
    }

    public void setTimeOnObject(Integer timeOnObject) {
        this.timeOnObject = timeOnObject;
    }

    /**
     * Identity is id alone: records with the same id are equal whatever else differs, and the
     * getClass() comparison keeps subclasses unequal to this class.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ArrivalRegister<?, ?> that = (ArrivalRegister<?, ?>) o;

        return id == that.id;
    }

    /**
     * Hashes the same id that equals compares, via Long; for a non-negative id such as 42 the hash
     * is 42.
     */
    @Override
    public int hashCode() {
        return Long.valueOf(id).hashCode();
    }

    public String getArriveBase64image() {
        return arriveBase64image;
    }

    public void setArriveBase64image(String arriveBase64image) {
        this.arriveBase64image = arriveBase64image;
    }

    public String getArrivePhotoName() {
        return arrivePhotoName;
    }

    public void setArrivePhotoName(String arrivePhotoName) {
        this.arrivePhotoName = arrivePhotoName;
    }

    public String getDepartureBase64image() {
        return departureBase64image;
    }

    public void setDepartureBase64image(String departureBase64image) {
        this.departureBase64image = departureBase64image;
    }

    public String getDaparturePhotoName() {
        return daparturePhotoName;
    }

    public void setDaparturePhotoName(String daparturePhotoName) {
        this.daparturePhotoName = daparturePhotoName;
    }

    public String getPhotoName() {
        return photoName;
    }

    public void setPhotoName(String photoName) {
        this.photoName = photoName;
    }

    public Boolean getArriveRecognition() {
        return arriveRecognition;
    }

    public void setArriveRecognition(Boolean arriveRecognition) {
        this.arriveRecognition = arriveRecognition;
    }

    public Boolean getDepartureRecognition() {
        return departureRecognition;
    }

    public void setDepartureRecognition(Boolean departureRecognition) {
        this.departureRecognition = departureRecognition;
    }

    /**
     * 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The pass, zone and category objects are not Parcelable and stay out, as do the base64
     * photos, which would outgrow the broadcast that carries the list. A missing time is written
     * as -1.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor field by field;
        // swapping two lines would shift every later value.
        dest.writeInt(this.passId);
        dest.writeInt(this.id);
        dest.writeString(this.carModel);
        dest.writeString(this.carNumber);
        // writeValue tags each boxed value with its type, so a null Integer or Boolean survives
        // and is read back as null.
        dest.writeValue(this.passTypeId);
        dest.writeValue(this.renterId);
        // A real time of exactly -1 ms cannot be told apart from no time and reads back as null.
        dest.writeLong(this.arriveTimestamp != null ? this.arriveTimestamp.getTime() : -1);
        dest.writeLong(this.departureTimestamp != null ? this.departureTimestamp.getTime() : -1);
        dest.writeString(this.comment);
        dest.writeString(this.type);
        dest.writeValue(this.timeOnObject);
        dest.writeString(this.arrivePhotoName);
        dest.writeString(this.daparturePhotoName);
        dest.writeString(this.photoName);
        dest.writeValue(this.arriveRecognition);
        dest.writeValue(this.departureRecognition);
    }

    /**
     * Reads back in writeToParcel's order; every field left out of the parcel stays null in the
     * rebuilt object.
     */
    protected ArrivalRegister(Parcel in) {
        this.passId = in.readInt();
        this.id = in.readInt();
        this.carModel = in.readString();
        this.carNumber = in.readString();
        this.passTypeId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.renterId = (Integer) in.readValue(Integer.class.getClassLoader());
        long tmpArriveTimestamp = in.readLong();
        // -1 marks a missing time and becomes null; any other value, such as 1000, becomes new
        // Date(1000).
        this.arriveTimestamp = tmpArriveTimestamp == -1 ? null : new Date(tmpArriveTimestamp);
        long tmpDepartureTimestamp = in.readLong();
        this.departureTimestamp = tmpDepartureTimestamp == -1 ? null : new Date(tmpDepartureTimestamp);
        this.comment = in.readString();
        this.type = in.readString();
        this.timeOnObject = (Integer) in.readValue(Integer.class.getClassLoader());
        this.arrivePhotoName = in.readString();
        this.daparturePhotoName = in.readString();
        this.photoName = in.readString();
        this.arriveRecognition = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.departureRecognition = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    /**
     * Raw type, so parceled records come back as ArrivalRegister with unknown T and V; carZone and
     * carCategory are null anyway.
     */
    public static final Parcelable.Creator<ArrivalRegister> CREATOR = new Parcelable.Creator<ArrivalRegister>() {
        @Override
        public ArrivalRegister createFromParcel(Parcel source) {
            return new ArrivalRegister(source);
        }

        @Override
        public ArrivalRegister[] newArray(int size) {
            // Used for typed arrays of records; entries start null.
            return new ArrivalRegister[size];
        }
    };
}
