/*
 * Describes a visitor record that moves both through Gson and through Android Parcels. Only id,
 * fio, arrivals_count and passportNumber are written to JSON; peoplePassId and workPassId are
 * exposed for reading only, and the remaining fields carry no @Expose, so under an expose-only
 * Gson they exist only inside the app. For passing between Android components, writeToParcel and
 * the Parcel constructor copy all seventeen fields in one fixed order, and CREATOR lets the
 * platform rebuild instances and arrays.
 */
package ru.brarimex.security_manager.presentation.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Visitor implements Parcelable {

    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose(serialize = false)
    private Integer peoplePassId;
    @Expose(serialize = false)
    private Integer workPassId;
    @Expose
    @SerializedName("fio")
    private String fio;
    @Expose
    @SerializedName("arrivals_count")
    private Integer arrivals_count;
    @Expose
    @SerializedName("passportNumber")
    private String passportNumber;
    /**
     * From here on the fields have no annotations, so they are not part of the JSON under an
     * expose-only Gson, yet they are still copied through the Parcel.
     */
    private String type;
    private String organization;
    private String period;
    private String visitorId;
    private String responsible;
    private Boolean passport;
    private Boolean passportRegister;
    private Boolean cardId;
    private String color;
    private String propertyIn;
    private String propertyOut;

    /**
     * No-argument constructor for building a Visitor by hand; it also gives Gson a constructor to
     * call when it creates instances.
     */
    public Visitor() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getPeoplePassId() {
        return peoplePassId;
    }

    public void setPeoplePassId(Integer peoplePassId) {
        this.peoplePassId = peoplePassId;
    }

    public Integer getWorkPassId() {
        return workPassId;
    }

    public void setWorkPassId(Integer workPassId) {
        this.workPassId = workPassId;
    }

    public String getFio() {
        return fio;
    }

    public void setFio(String fio) {
        this.fio = fio;
    }

    public String getPassportNumber() {
        return passportNumber;
    }

    public void setPassportNumber(String passportNumber) {
        this.passportNumber = passportNumber;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getOrganization() {
        return organization;
    }

    public void setOrganization(String organization) {
        this.organization = organization;
    }

    public Integer getArrivals_count() {
        return arrivals_count;
    }

    public void setArrivals_count(Integer arrivals_count) {
        this.arrivals_count = arrivals_count;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public String getVisitorId() {
        return visitorId;
    }

    public void setVisitorId(String visitorId) {
        this.visitorId = visitorId;
    }

    public String getResponsible() {
        return responsible;
    }

    public void setResponsible(String responsible) {
        this.responsible = responsible;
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

    public Boolean getCardId() {
        return cardId;
    }

    public void setCardId(Boolean cardId) {
        this.cardId = cardId;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getPropertyIn() {
        return propertyIn;
    }

    public void setPropertyIn(String propertyIn) {
        this.propertyIn = propertyIn;
    }

    public String getPropertyOut() {
        return propertyOut;
    }

    public void setPropertyOut(String propertyOut) {
        this.propertyOut = propertyOut;
    }

    /**
     * Nothing written to the parcel is a file descriptor, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is the wire format: the Parcel constructor must read the same fields,
     * with matching calls, in exactly this order, or every later field is read from the wrong
     * slot. Adding a field means adding it at the same position in both methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Boxed Integer and Boolean values go through writeValue, which records a type tag and so
        // keeps null; writeString keeps null strings the same way.
        dest.writeValue(this.id);
        dest.writeValue(this.peoplePassId);
        dest.writeValue(this.workPassId);
        dest.writeString(this.fio);
        dest.writeValue(this.arrivals_count);
        dest.writeString(this.passportNumber);
        dest.writeString(this.type);
        dest.writeString(this.organization);
        dest.writeString(this.period);
        dest.writeString(this.visitorId);
        dest.writeString(this.responsible);
        dest.writeValue(this.passport);
        dest.writeValue(this.passportRegister);
        dest.writeValue(this.cardId);
        dest.writeString(this.color);
        dest.writeString(this.propertyIn);
        dest.writeString(this.propertyOut);
    }

    protected Visitor(Parcel in) {
        // readValue returns Object, hence the casts; a null written by writeValue comes back as
        // null rather than 0 or false.
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.peoplePassId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.workPassId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.fio = in.readString();
        this.arrivals_count = (Integer) in.readValue(Integer.class.getClassLoader());
        this.passportNumber = in.readString();
        this.type = in.readString();
        this.organization = in.readString();
        this.period = in.readString();
        this.visitorId = in.readString();
        this.responsible = in.readString();
        this.passport = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.passportRegister = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.cardId = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.color = in.readString();
        this.propertyIn = in.readString();
        this.propertyOut = in.readString();
    }

    /**
     * Android looks up this static field by name whenever it has to rebuild a Visitor from a
     * Parcel.
     */
    public static final Creator<Visitor> CREATOR = new Creator<Visitor>() {
        @Override
        public Visitor createFromParcel(Parcel source) {
            return new Visitor(source);
        }

        // Only allocates an empty array of the requested size; the platform fills it.
        @Override
        public Visitor[] newArray(int size) {
            return new Visitor[size];
        }
    };
}
