/*
 * Represents one chat message in the form that ChatKit's IMessage and MessageContentType.Image
 * interfaces read. The five-argument constructor stamps createdAt with the current time. The
 * no-argument constructor and the setters let a message be rebuilt from stored values, including
 * its original date. An optional nested Image carries a picture URL, and getImageUrl turns a
 * missing Image into null.
 */
package ru.brarimex.security_manager.presentation.model.chat;

import com.stfalcon.chatkit.commons.models.IMessage;
import com.stfalcon.chatkit.commons.models.MessageContentType;

import java.util.Date;

/**
 * A chat message (table message_chat, Firebase messages/{key}). The author is kept both as idUser
 * and as the full user.
 */
public class Message implements IMessage, MessageContentType.Image {

    private String id;
    private String idDialog;
    /**
     * A bare id string set separately from user, so nothing here keeps the two in agreement.
     */
    private String idUser;
    private String text;
    private Date createdAt;
    private User user;
    /**
     * Null unless setImage is called; getImageUrl then reports no picture.
     */
    private Image image;

    public Message() {
    }

    /**
     * A new message, created now.
     */
    public Message(String id, String idDialog, String idUser, User user, String text) {
        this.id = id;
        this.idDialog = idDialog;
        this.idUser = idUser;
        this.user = user;
        this.text = text;
        this.createdAt = new Date();
    }

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIdDialog() {
        return idDialog;
    }

    public void setIdDialog(String idDialog) {
        this.idDialog = idDialog;
    }

    public String getIdUser() {
        return idUser;
    }

    public void setIdUser(String idUser) {
        this.idUser = idUser;
    }

    @Override
    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public Date getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    @Override
    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public Image getImage() {
        return image;
    }

    public void setImage(Image image) {
        this.image = image;
    }

    @Override
    public String getImageUrl() {
        // Returns null both when there is no Image and when the Image was built without a url.
        return image == null ? null : image.url;
    }

    public static class Image {

        private String url;

        public Image() {
        }

        public Image(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }
}
