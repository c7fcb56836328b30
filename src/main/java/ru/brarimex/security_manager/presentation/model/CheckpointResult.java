/*
 * Holds one checkpoint pass as exchanged in JSON through Gson, next to local bookkeeping fields
 * that carry no Gson annotations. Exposed fields map to the keys named in their @SerializedName.
 * The unannotated ones (the int id, fieldSet, fieldsetValue, loading, roundResultId and the two
 * sync flags) only change through their setters. Two of them, id and fieldsetValue, have the same
 * JSON name as an exposed field, so only a Gson that skips fields without @Expose, such as one
 * built with excludeFieldsWithoutExposeAnnotation, can handle the class; any other Gson rejects
 * the duplicate names.
 */
package ru.brarimex.security_manager.presentation.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

import ru.brarimex.security_manager.fieldset.FieldSetValue;

public class CheckpointResult {
    /**
     * Separate from systemId: with no annotations, an expose-only Gson neither reads nor writes
     * this int, so it keeps whatever the caller set.
     */
    public int id;

    @Expose
    @SerializedName("id")
    private long systemId;

    @Expose
    @SerializedName("checkpoint")
    private long checkpoint;

    @Expose
    @SerializedName("checkpointObject")
    private Checkpoint checkpointObject;

    @Expose
    @SerializedName("roundResult")
    private long roundResult;

    /**
     * Read and written through the Gson instance's Date handling, so its text form in JSON depends
     * on how that Gson is configured.
     */
    @Expose
    @SerializedName("passingTime")
    private Date passingTime;

    @Expose
    @SerializedName("roundTrek")
    private long roundTrek;

    @Expose
    @SerializedName("geoMark")
    private String geoMark;

    @Expose
    @SerializedName("stepCount")
    private int stepCount;

    /**
     * Plain strings with no Gson annotation; the JSON "fieldsetValue" key goes to
     * fieldSetValueJson instead, and nothing in this class copies between the two.
     */
    private String fieldSet;

    private String fieldsetValue;

    @Expose
    @SerializedName("fieldsetValue")
    private FieldSetValue fieldSetValueJson;

    /**
     * Unannotated, so these flags never appear in expose-only JSON, and they start false on every
     * new instance, including ones Gson builds through the no-arg constructor.
     */
    private boolean loading = false;

    private long roundResultId;

    private boolean synch = false;
    private boolean synchLocal = false;

    public CheckpointResult() {
    }

    @Override
    public String toString() {
        // Prints the local id, not systemId, so two results with the same server id but different
        // local ids print differently.
        return "RoundResults ID:" + id + " passingTime: " + passingTime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getSystemId() {
        return systemId;
    }

    public void setSystemId(long systemId) {
        this.systemId = systemId;
    }

    public long getCheckpoint() {
        return checkpoint;
    }

    public void setCheckpoint(long checkpoint) {
        this.checkpoint = checkpoint;
    }

    public Checkpoint getCheckpointObject() {
        return checkpointObject;
    }

    public void setCheckpointObject(Checkpoint checkpointObject) {
        this.checkpointObject = checkpointObject;
    }

    public long getRoundResult() {
        return roundResult;
    }

    public void setRoundResult(long roundResult) {
        this.roundResult = roundResult;
    }

    public Date getPassingTime() {
        return passingTime;
    }

    public void setPassingTime(Date passingTime) {
        this.passingTime = passingTime;
    }

    public long getRoundResultId() {
        return roundResultId;
    }

    public void setRoundResultId(long roundResultId) {
        this.roundResultId = roundResultId;
    }

    public boolean getSynch() {
        return synch;
    }

    public void setSynch(boolean synch) {
        this.synch = synch;
    }

    public boolean getSynchLocal() {
        return synchLocal;
    }

    /**
     * Writes synchLocal despite the parameter name; only setSynch changes synch.
     */
    public void setSynchLocal(boolean synch) {
        this.synchLocal = synch;
    }

    public String getFieldSet() {
        return fieldSet;
    }

    public void setFieldSet(String fieldSet) {
        this.fieldSet = fieldSet;
    }

    public String getFieldsetValue() {
        return fieldsetValue;
    }

    public void setFieldsetValue(String checkpointFieldsetValue) {
        this.fieldsetValue = checkpointFieldsetValue;
    }

    public FieldSetValue getFieldSetValueJson() {
        return fieldSetValueJson;
    }

    public void setFieldSetValueJson(FieldSetValue fieldSetValueJson) {
        this.fieldSetValueJson = fieldSetValueJson;
    }

    public long getRoundTrek() {
        return roundTrek;
    }

    public void setRoundTrek(long roundTrek) {
        this.roundTrek = roundTrek;
    }

    public String getGeoMark() {
        return geoMark;
    }

    public void setGeoMark(String geoMark) {
        this.geoMark = geoMark;
    }

    public int getStepCount() {
        return stepCount;
    }

    public void setStepCount(int stepCount) {
        this.stepCount = stepCount;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }
}
