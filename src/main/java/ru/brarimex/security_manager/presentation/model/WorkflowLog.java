/*
 * Holds one entry of a pass's workflow log, mapped from JSON by Gson through @SerializedName keys
 * that match the field names. Its texts, including the date, arrive as ready-made strings and are
 * only stored and returned.
 */
package ru.brarimex.security_manager.presentation.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WorkflowLog {

    /**
     * A boxed Long, so an entry without an id keeps null, whereas the primitive passId reads as 0.
     */
    @Expose
    @SerializedName("id")
    private Long id;
    @Expose
    @SerializedName("passId")
    private long passId;
    @Expose
    @SerializedName("text")
    private String text;
    @Expose
    @SerializedName("userText")
    private String userText;
    @Expose
    @SerializedName("dateText")
    private String dateText;

    public WorkflowLog() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getPassId() {
        return passId;
    }

    public void setPassId(long passId) {
        this.passId = passId;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getUserText() {
        return userText;
    }

    public void setUserText(String userText) {
        this.userText = userText;
    }

    public String getDateText() {
        return dateText;
    }

    public void setDateText(String dateText) {
        this.dateText = dateText;
    }
}
