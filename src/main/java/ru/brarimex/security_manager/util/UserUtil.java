package ru.brarimex.security_manager.util;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import ru.brarimex.security_manager.presentation.model.ArrivalRegister;

public class UserUtil {
    /**
     * Each constant is the key under which its value is stored. Changing a key string leaves any
     * value already saved under the old key unreachable.
     */
    private static final String USER_NAME = "user_name";
    private static final String USER_POSITION = "user_position";
    private static final String USER_POSITION_MANAGE = "user_manage";
    private static final String USER_IMAGE = "user_image";
    private static final String USER_OBJECT = "user_object";
    private static final String IMEI_DEVICE = "imei_device";
    private static final String LOCATION_DEVICE = "location_device";
    private static final String CAR_ZONE = "car_zone";
    private static final String USER_OBJECT_SLUG = "user_object_slug";
    /**
     * Holds the whole arrival list as one JSON array string of ArrivalRegister objects.
     */
    private static final String LIST_ID_ARRIVAL = "list_id_arrival_new";
    private static final String LIST_POSITION = "list_position";
    private static final String USER_OBJECT_ID = "user_object_id";
    private static final String VERSION_APP = "version_app";
    private static final String PHONE_NUMBER = "phone_number";
    private static final String USER_IMPORTANT = "ufo";
    private static final String USER_ADMIN = "admin";
    private static final String COUNT_CAR_PROM = "count_prom";
    private static final String USER_GPS = "gps";
    private static final String ALARM_GALLERY_ENABLE = "alarm_enable";
    private static final String SELF_IMAGE = "self_image";

    public static void setUsername(String firstName, String surName) {
        // The two parts are joined with one space, so ("A", "B") is stored as "A B". A null part
        // becomes the text "null" through string concatenation.
        String userName = firstName + " " + surName;
        PrefUtils.getEditor().putString(USER_NAME, userName).commit();
    }

    public static String getUsername() {
        return PrefUtils.getPrefs().getString(USER_NAME, "");
    }

    public static void setUserPosition(String position) {
        PrefUtils.getEditor().putString(USER_POSITION, position).commit();
    }

    public static String getUserPosition() {
        return PrefUtils.getPrefs().getString(USER_POSITION, "");
    }

    public static void setAlarmClearingProcess(boolean enable) {
        PrefUtils.getEditor().putBoolean(ALARM_GALLERY_ENABLE, enable).commit();
    }

    public static boolean getAlarmClearingProcess() {
        return PrefUtils.getPrefs().getBoolean(ALARM_GALLERY_ENABLE, false);
    }

    public static void setUserPositionManage(boolean isUserPositionManage) {
        PrefUtils.getEditor().putBoolean(USER_POSITION_MANAGE, isUserPositionManage).commit();
    }

    public static boolean getUserPositionManage() {
        return PrefUtils.getPrefs().getBoolean(USER_POSITION_MANAGE, false);
    }

    public static void setUserImage(String path) {
        PrefUtils.getEditor().putString(USER_IMAGE, path).commit();
    }

    public static String getUserImage() {
        return PrefUtils.getPrefs().getString(USER_IMAGE, "");
    }

    public static void setUserObject(String userObject) {
        PrefUtils.getEditor().putString(USER_OBJECT, userObject).commit();
    }

    public static String getUserObject() {
        // The default here is "object" rather than empty, like the imei and slug getters, so a
        // caller cannot tell a missing value from a stored one with that same text.
        return PrefUtils.getPrefs().getString(USER_OBJECT, "object");
    }

    public static void setIMEIDevice(String imeiDevice) {
        PrefUtils.getEditor().putString(IMEI_DEVICE, imeiDevice).commit();
    }

    public static String getIMEIDevice() {
        return PrefUtils.getPrefs().getString(IMEI_DEVICE, "imei");
    }

    public static void setCarZone(Set<String> carZone) {
        PrefUtils.getEditor().putStringSet(CAR_ZONE, carZone).commit();
    }

    public static Set<String> getCarZone() {
        // Returns null, not an empty set, when nothing has been stored, so callers need a null
        // check.
        return PrefUtils.getPrefs().getStringSet(CAR_ZONE, null);
    }

    public static void setUserObjectSlug(String objectSlug) {
        PrefUtils.getEditor().putString(USER_OBJECT_SLUG, objectSlug).commit();
    }

    public static String getUserObjectSlug() {
        return PrefUtils.getPrefs().getString(USER_OBJECT_SLUG, "slug");
    }

    public static void setUserObjectID(String objectID) {
        PrefUtils.getEditor().putString(USER_OBJECT_ID, objectID).commit();
    }

    public static String getUserObjectID() {
        return PrefUtils.getPrefs().getString(USER_OBJECT_ID, "");
    }

    public static void setListPosition(int listPosition) {
        PrefUtils.getEditor().putInt(LIST_POSITION, listPosition).commit();
    }

    public static int getListPosition() {
        // Returns 0 when nothing has been stored.
        return PrefUtils.getPrefs().getInt(LIST_POSITION, 0);
    }

    public static void setUserImportant(boolean importantFlag) {
        PrefUtils.getEditor().putBoolean(USER_IMPORTANT, importantFlag).commit();
    }

    public static boolean getUserImportant() {
        return PrefUtils.getPrefs().getBoolean(USER_IMPORTANT, false);
    }

    public static void setUserAdmin(boolean admin) {
        PrefUtils.getEditor().putBoolean(USER_ADMIN, admin).commit();
    }

    public static boolean getUserAdmin() {
        return PrefUtils.getPrefs().getBoolean(USER_ADMIN, false);
    }

    public static void setGPSTracker(boolean gps) {
        PrefUtils.getEditor().putBoolean(USER_GPS, gps).commit();
    }

    public static boolean getGPSTracker() {
        return PrefUtils.getPrefs().getBoolean(USER_GPS, false);
    }

    public static void setCountProm(int count) {
        PrefUtils.getEditor().putInt(COUNT_CAR_PROM, count).commit();
    }

    public static String getVersionApp() {
        return PrefUtils.getPrefs().getString(VERSION_APP, "");
    }

    public static void setVersionApp(String version) {
        PrefUtils.getEditor().putString(VERSION_APP, version).commit();
    }

    public static String getLocationDevice() {
        return PrefUtils.getPrefs().getString(LOCATION_DEVICE, "");
    }

    public static void setLocationDevice(String location) {
        PrefUtils.getEditor().putString(LOCATION_DEVICE, location).commit();
    }

    public static String getPhoneNumber() {
        return PrefUtils.getPrefs().getString(PHONE_NUMBER, "");
    }

    public static void setPhoneNumber(String number) {
        PrefUtils.getEditor().putString(PHONE_NUMBER, number).commit();
    }

    public static String getSelfImage() {
        return PrefUtils.getPrefs().getString(SELF_IMAGE, "");
    }

    public static void setSelfImage(String image) {
        PrefUtils.getEditor().putString(SELF_IMAGE, image).commit();
    }

    public static int getCountProm() {
        return PrefUtils.getPrefs().getInt(COUNT_CAR_PROM, 0);
    }

    /**
     * Appends by reading the stored JSON, decoding it, adding the record and writing the whole
     * list back. Two calls running at once can each read the same old list, and the second write
     * then drops the first call's record.
     */
    public static void addArrivals(ArrivalRegister argument) {
        Gson gson = new Gson();

        String listID = PrefUtils.getPrefs().getString(LIST_ID_ARRIVAL, "");

        // Both an absent key (empty string) and a list emptied by removeArrivals ("[]") start a
        // new list holding only this record.
        if (listID.length() == 0 || listID.equals("[]")) {
            List<ArrivalRegister> arrivalRegisters = new ArrayList<>();
            arrivalRegisters.add(argument);
            // toArray gives an Object[], and Gson serializes each element by its runtime type, so
            // one record is written as a one-element JSON array.
            PrefUtils.getEditor().putString(LIST_ID_ARRIVAL, gson.toJson(arrivalRegisters.toArray())).commit();
        } else {
            // Arrays.asList returns a fixed-size list, so it is copied into an ArrayList before
            // the add.
            List<ArrivalRegister> arrivalRegisterList = new ArrayList<>(Arrays.asList(gson.fromJson(listID, ArrivalRegister[].class)));
            arrivalRegisterList.add(argument);
            PrefUtils.getEditor().putString(LIST_ID_ARRIVAL, gson.toJson(arrivalRegisterList.toArray())).commit();
        }

    }

    /**
     * List.remove compares with equals, and the decoded elements are new instances. So the
     * argument matches only if ArrivalRegister's equals compares contents, and only the first
     * match is removed.
     */
    public static void removeArrivals(ArrivalRegister argument) {
        Gson gson = new Gson();

        String listID = PrefUtils.getPrefs().getString(LIST_ID_ARRIVAL, "");

        // When nothing is stored, or the stored list is empty, the method does nothing.
        if (listID.length() > 0 && !listID.equals("[]")) {
            List<ArrivalRegister> arrivalRegisterList = new ArrayList<>(Arrays.asList(gson.fromJson(listID, ArrivalRegister[].class)));
            arrivalRegisterList.remove(argument);
            // Removing the last record writes "[]", which addArrivals and getArrivals treat the
            // same as an absent list.
            PrefUtils.getEditor().putString(LIST_ID_ARRIVAL, gson.toJson(arrivalRegisterList.toArray())).commit();
        }
    }

    public static ArrivalRegister[] getArrivals() {
        Gson gson = new Gson();
        ArrivalRegister[] arrivalRegisters;

        String listID = PrefUtils.getPrefs().getString(LIST_ID_ARRIVAL, "");

        // Both the absent and the "[]" cases return null rather than an empty array, so callers
        // have to check for null before iterating.
        if (listID.length() > 0 && !listID.equals("[]")) {

            arrivalRegisters = gson.fromJson(listID, ArrivalRegister[].class);

        } else {
            arrivalRegisters = null;
        }

        return arrivalRegisters;
    }
}
