/*
 * Serializes an ArrayList of User to a JSON array string and parses it back; the TypeToken keeps
 * the element type, so entries come back as User objects rather than maps.
 */
package ru.brarimex.security_manager.presentation.model.chat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class UsersTypeConverter {

    public static ArrayList<User> stringToUsers(String policyTypeString) {
        ArrayList<User> policyTypeList = new Gson().fromJson(policyTypeString, new com.google.gson.reflect.TypeToken<ArrayList<User>>() {}.getType());
        return policyTypeList;
    }

    public static String usersToString(ArrayList<User> prices) {
        return new Gson().toJson(prices, new TypeToken<ArrayList<User>>() {}.getType());
    }
}
