/*
 * Maps the upload answer onto nested objects, so the new file's id is read as getResult().getId().
 */
package ru.brarimex.security_manager.presentation.model.bitrix;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of disk.folder.uploadFile: {"result":{"ID":..}}, the id of the uploaded file.
 */
public class HealthTestResult {

    @Expose
    @SerializedName("result")
    private Result result;

    public HealthTestResult() {
    }

    public Result getResult() {
        return result;
    }

    public static class Result {
        /**
         * A primitive int, so a missing ID reads as 0, while getResult() returns null when the
         * result key is absent.
         */
        @Expose
        @SerializedName("ID")
        private int id;

        public Result() {
        }

        public int getId() {
            return id;
        }
    }
}
