/*
 * Static pair turning a User into a JSON string and back with Gson, passing the type through a
 * TypeToken and creating a new Gson on each call.
 */
package ru.brarimex.security_manager.presentation.model.chat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class UserTypeConverter {

    public static User stringToUser(String policyTypeString) {
        User user = new Gson().fromJson(policyTypeString, new com.google.gson.reflect.TypeToken<User>() {}.getType());
        return user;
    }

    public static String userToString(User price) {
        return new Gson().toJson(price, new TypeToken<User>() {}.getType());
    }
}
