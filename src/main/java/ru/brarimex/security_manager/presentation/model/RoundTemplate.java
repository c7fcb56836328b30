/*
 * Holds a round template as received through Gson: its server id, maximum length, name,
 * description and three switches that tell a round whether to collect geotags at start and finish,
 * take a photo before starting, and visit checkpoints in strict order. Every field is exposed
 * under a JSON key equal to its own name, except systemId, which maps to "id".
 */
package ru.brarimex.security_manager.presentation.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Объект, отображающий шаблон обхода
 */

public class RoundTemplate {

    /**
     * Maps the JSON key "id" to systemId, the same way RoundResult names its server id.
     */
    @Expose
    @SerializedName("id")
    public long systemId; //id
    @Expose
    @SerializedName("maxLength")
    public int maxLength; //максимальная длина обхода
    @Expose
    @SerializedName("name")
    public String name; //название обхода
    @Expose
    @SerializedName("description")
    public String description; //описание обхода
    @Expose
    @SerializedName("collectGeo")
    public boolean collectGeo;//собирать геометку при старте и при завершении обхода
    @Expose
    @SerializedName("startImage")
    public boolean startImage;//Делать фото перед началом обхода
    @Expose
    @SerializedName("checkpointOrdering")
    public boolean checkpointOrdering;//Выполнять обход чекпоинтов в строгом порядке

    /**
     * Returns the name alone, so a template shows as its name wherever it is turned into text; a
     * template with no name gives null.
     */
    @android.support.annotation.NonNull
    @Override
    public String toString() {
        return name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getMaxLength() {
        return maxLength;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    public long getSystemId() {
        return systemId;
    }

    public void setSystemId(long systemId) {
        this.systemId = systemId;
    }

    public boolean isCollectGeo() {
        return collectGeo;
    }

    public void setCollectGeo(boolean collectGeo) {
        this.collectGeo = collectGeo;
    }

    public boolean isStartImage() {
        return startImage;
    }

    public void setStartImage(boolean startImage) {
        this.startImage = startImage;
    }

    public boolean isCheckpointOrdering() {
        return checkpointOrdering;
    }

    public void setCheckpointOrdering(boolean checkpointOrdering) {
        this.checkpointOrdering = checkpointOrdering;
    }
}
