/*
 * Wraps the settings object nested in a Field, mapping just the view string to and from JSON.
 */
package ru.brarimex.security_manager.fieldset;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InputSettings {

    @Expose
    @SerializedName("view")
    private String view;

    public String getView() {
        return view;
    }

    public void setView(String view) {
        this.view = view;
    }
}
