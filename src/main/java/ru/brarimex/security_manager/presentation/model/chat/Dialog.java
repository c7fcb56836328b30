/*
 * Models a chat dialog in the shape that ChatKit's IDialog interface expects, with the Message and
 * chat User classes of this package as its message and participant types. ChatKit reads it through
 * the overridden getters. setLastMessage also belongs to that interface. The other setters and the
 * no-argument constructor let the object be filled one field at a time.
 */
package ru.brarimex.security_manager.presentation.model.chat;

import com.stfalcon.chatkit.commons.models.IDialog;

import java.util.ArrayList;

/**
 * A support dialog (table dialog_chat, Firebase dialogs/{key}).
 */
public class Dialog implements IDialog<Message> {

    private String id;
    private String dialogPhoto;
    private String dialogName;
    /**
     * getUsers returns this ArrayList itself rather than a copy, so a caller that changes it
     * changes the dialog.
     */
    private ArrayList<User> users;
    private Message lastMessage;
    /**
     * Nothing here counts messages: the value is whatever the constructor or setUnreadCount last
     * set.
     */
    private int unreadCount;

    public Dialog() {
    }

    /**
     * Stores each argument as given; lastMessage may be null for a dialog that has no messages
     * yet, and getLastMessage then returns null.
     */
    public Dialog(String id, String dialogName, String dialogPhoto, ArrayList<User> users,
                  Message lastMessage, int unreadCount) {
        this.id = id;
        this.dialogName = dialogName;
        this.dialogPhoto = dialogPhoto;
        this.users = users;
        this.lastMessage = lastMessage;
        this.unreadCount = unreadCount;
    }

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String getDialogPhoto() {
        return dialogPhoto;
    }

    public void setDialogPhoto(String dialogPhoto) {
        this.dialogPhoto = dialogPhoto;
    }

    @Override
    public String getDialogName() {
        return dialogName;
    }

    public void setDialogName(String dialogName) {
        this.dialogName = dialogName;
    }

    @Override
    public ArrayList<User> getUsers() {
        return users;
    }

    public void setUsers(ArrayList<User> users) {
        this.users = users;
    }

    @Override
    public Message getLastMessage() {
        return lastMessage;
    }

    @Override
    public void setLastMessage(Message lastMessage) {
        this.lastMessage = lastMessage;
    }

    @Override
    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }
}
