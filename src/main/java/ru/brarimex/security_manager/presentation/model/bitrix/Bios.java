/*
 * Gson-mapped record of a person: three integer ids, a full name and a faces array, each field
 * bound to its JSON key by @SerializedName and marked for @Expose-aware serialization, with plain
 * getters and setters.
 */
package ru.brarimex.security_manager.presentation.model.bitrix;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Bios {
    @SerializedName("id")
    @Expose
    private Integer id;
    /**
     * Typed as Object[] so Gson can fill it from any JSON array; with a default Gson, nested
     * objects arrive as maps and numbers as Double.
     */
    @SerializedName("faces")
    @Expose
    private Object[] faces;
    @SerializedName("bitrixId")
    @Expose
    private Integer bitrixId;
    @SerializedName("tabelId")
    @Expose
    private Integer tabelId;
    @SerializedName("fullName")
    @Expose
    private String fullName;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Object[] getFaces() {
        return faces;
    }

    public void setFaces(Object[] faces) {
        this.faces = faces;
    }

    public Integer getBitrixId() {
        return bitrixId;
    }

    public void setBitrixId(Integer bitrixId) {
        this.bitrixId = bitrixId;
    }

    public Integer getTabelId() {
        return tabelId;
    }

    public void setTabelId(Integer tabelId) {
        this.tabelId = tabelId;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }
}
