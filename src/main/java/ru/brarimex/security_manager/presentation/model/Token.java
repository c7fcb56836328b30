package ru.brarimex.security_manager.presentation.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Login and refresh answer. Also read by the plain Gson of the refresh call, so the keys are the
 * field names.
 */
public class Token {

    @Expose
    @SerializedName("token")
    private String token;
    @Expose
    @SerializedName("refresh_token")
    private String refresh_token;

    public Token() {
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }
}
