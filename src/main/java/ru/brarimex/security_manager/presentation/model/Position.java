/*
 * Describes a job position by id, title and the manageCheckPoints permission flag, all mapped
 * through Gson.
 */
package ru.brarimex.security_manager.presentation.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Position {

    @Expose
    @SerializedName("id")
    private long id;
    @Expose
    @SerializedName("title")
    private String title;
    /**
     * Primitive boolean, so a position whose JSON lacks the key reads as false, the same as an
     * explicit false.
     */
    @Expose
    @SerializedName("manageCheckPoints")
    private boolean manageCheckPoints;

    public Position() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean getManageCheckPoints() {
        return manageCheckPoints;
    }

    public void setManageCheckPoints(boolean manageCheckPoints) {
        this.manageCheckPoints = manageCheckPoints;
    }
}
