/*
 * Represents a chat participant for ChatKit through the IUser getters for id, name and avatar. It
 * also keeps an online flag, which is not part of IUser and is reached only through isOnline and
 * setOnline.
 */
package ru.brarimex.security_manager.presentation.model.chat;

import com.stfalcon.chatkit.commons.models.IUser;

/**
 * A chat participant (table user_chat, Firebase users/{uid}).
 */
public class User implements IUser {

    private String id;
    private String name;
    /**
     * getAvatar hands this string to ChatKit as it is; nothing checks that it holds a usable URL.
     */
    private String avatar;
    private boolean online;

    public User() {
    }

    public User(String id, String name, String avatar, boolean online) {
        this.id = id;
        this.name = name;
        this.avatar = avatar;
        this.online = online;
    }

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }
}
