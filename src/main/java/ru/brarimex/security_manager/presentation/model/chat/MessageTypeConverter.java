/*
 * Static JSON round trip for Message: stringToMessage parses a string into a Message with Gson and
 * messageToString writes one back, each call building its own Gson.
 */
package ru.brarimex.security_manager.presentation.model.chat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class MessageTypeConverter {

    public static Message stringToMessage(String policyTypeString) {
        Message message = new Gson().fromJson(policyTypeString, new com.google.gson.reflect.TypeToken<Message>() {}.getType());
        return message;
    }

    public static String messageToString(Message price) {
        return new Gson().toJson(price, new TypeToken<Message>() {}.getType());
    }
}
