/*
 * Holds a site's address plus its manager and assistant, each a nested User object mapped through
 * Gson.
 */
package ru.brarimex.security_manager.presentation.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ObjectInfo {

    @Expose
    @SerializedName("address")
    private String address;
    /**
     * manager and assistant are each null when absent from the JSON, so chained calls on them need
     * a check first.
     */
    @Expose
    @SerializedName("manager")
    private User manager;
    @Expose
    @SerializedName("assistant")
    private User assistant;

    public ObjectInfo() {
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public User getManager() {
        return manager;
    }

    public void setManager(User manager) {
        this.manager = manager;
    }

    public User getAssistant() {
        return assistant;
    }

    public void setAssistant(User assistant) {
        this.assistant = assistant;
    }
}
