/*
 * Gson-mapped pair linking an image, carried as a Base64 string, to an integer id, with a
 * constructor that sets both.
 */
package ru.brarimex.security_manager.presentation.model.bitrix;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Face {
    /**
     * Serialized under the key "bio", and base64string under "image", so the JSON uses those keys
     * rather than the field names.
     */
    @SerializedName("bio")
    @Expose
    private Integer bioId;
    @SerializedName("image")
    @Expose
    private String base64string;

    public Face(Integer bioId, String base64string) {
        this.bioId = bioId;
        this.base64string = base64string;
    }

    public Integer getBioId() {
        return bioId;
    }

    public void setBioId(Integer bioId) {
        this.bioId = bioId;
    }

    public String getBase64string() {
        return base64string;
    }

    public void setBase64string(String base64string) {
        this.base64string = base64string;
    }
}
