/*
 * Describes a work pass type that travels both as JSON, through its @Expose and @SerializedName
 * fields, and inside an Android Parcel. writeToParcel and the Parcel constructor must keep the
 * same order, id then title then color, because a Parcel is read back by position. CREATOR is the
 * entry point Android uses to rebuild instances and arrays.
 */
package ru.brarimex.security_manager.presentation.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Type of a work pass. Parcelable because WorkPass writes it with writeParcelable.
 */
public class WorkPassType implements Parcelable {

    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("title")
    private String title;
    /**
     * Hex color without '#'.
     */
    @Expose
    @SerializedName("color")
    private String color;

    public WorkPassType() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    protected WorkPassType(Parcel in) {
        // readValue pairs with writeValue in writeToParcel, so a null id survives the round trip,
        // which writeInt and readInt could not carry.
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.title = in.readString();
        this.color = in.readString();
    }

    public static final Creator<WorkPassType> CREATOR = new Creator<WorkPassType>() {
        @Override
        public WorkPassType createFromParcel(Parcel source) {
            return new WorkPassType(source);
        }

        @Override
        public WorkPassType[] newArray(int size) {
            return new WorkPassType[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.id);
        dest.writeString(this.title);
        dest.writeString(this.color);
    }
}
