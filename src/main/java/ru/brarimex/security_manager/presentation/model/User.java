/*
 * Carries a user profile between the server's JSON and local storage. Fields with @Expose and
 * @SerializedName map to JSON keys of the same name. token and objectId have neither annotation
 * and are set through their setters. Every field is reached only through a plain getter and setter
 * pair; the setters assign the given value with no checks.
 */
package ru.brarimex.security_manager.presentation.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Profile from the server. token and objectId are local columns of the user table; fullName, email,
 * phoneNumber, position and roles come only from JSON.
 */
public class User {

    /**
     * A long, so a missing id reads as 0 and ids beyond the int range still fit.
     */
    @Expose
    @SerializedName("id")
    private long id;
    @Expose
    @SerializedName("username")
    private String username;
    @Expose
    @SerializedName("firstName")
    private String firstName;
    @Expose
    @SerializedName("secondName")
    private String secondName;
    @Expose
    @SerializedName("patronymic")
    private String patronymic;
    @Expose
    @SerializedName("userImageFile")
    private String userImageFile;
    private String token;
    /**
     * A primitive long, so it reads as 0 until setObjectId is called.
     */
    private long objectId;
    @Expose
    @SerializedName("fullName")
    private String fullName;
    @Expose
    @SerializedName("email")
    private String email;
    @Expose
    @SerializedName("phoneNumber")
    private String phoneNumber;
    /**
     * A nested object decoded into a Position; it stays null when the key is absent.
     */
    @Expose
    @SerializedName("position")
    private Position position;
    /**
     * Role names as plain strings; this is null, not an empty list, when the answer has no roles
     * key.
     */
    @Expose
    @SerializedName("roles")
    private List<String> roles;

    public User() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getSecondName() {
        return secondName;
    }

    public void setSecondName(String secondName) {
        this.secondName = secondName;
    }

    public String getPatronymic() {
        return patronymic;
    }

    public void setPatronymic(String patronymic) {
        this.patronymic = patronymic;
    }

    public String getUserImageFile() {
        return userImageFile;
    }

    public void setUserImageFile(String userImageFile) {
        this.userImageFile = userImageFile;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public long getObjectId() {
        return objectId;
    }

    public void setObjectId(long objectId) {
        this.objectId = objectId;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public Position getPosition() {
        return position;
    }

    public void setPosition(Position position) {
        this.position = position;
    }

    /**
     * Returns the stored list itself, so a change made through it also changes this user.
     */
    public List<String> getRoles() {
        return roles;
    }

    public void setRoles(List<String> roles) {
        this.roles = roles;
    }
}
