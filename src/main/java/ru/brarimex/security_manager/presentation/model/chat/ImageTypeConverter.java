/*
 * Converts a Message.Image to and from a JSON string with a fresh Gson instance per call; the
 * anonymous TypeToken subclasses carry the target type to Gson.
 */
package ru.brarimex.security_manager.presentation.model.chat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class ImageTypeConverter {

    public static Message.Image stringToImage(String policyTypeString) {
        Message.Image image = new Gson().fromJson(policyTypeString, new com.google.gson.reflect.TypeToken<Message.Image>() {
        }
                .getType());
        return image;
    }

    public static String imageToString(Message.Image image) {
        return new Gson().toJson(image, new TypeToken<Message.Image>() {
        }.getType());
    }
}
