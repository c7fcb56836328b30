package ru.brarimex.security_manager.presentation.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Объект "трек", определяющий связь между шаблоном обхода и чекпоинтами
 */

public class RoundTrek {

    /**
     * All fields are private. Gson fills them by reflection, so the setters are not needed for
     * JSON.
     */
    @Expose
    @SerializedName("id")
    private long systemId; //id

    @Expose
    @SerializedName("checkPointId")
    private long checkPointId; //чекпоинт трека

    @Expose
    @SerializedName("roundTemplate")
    private long roundTemplate; //id шаблона обхода

    /**
     * Stored as raw text. Nothing in this class parses the bracket format, so that format is a
     * contract with the code that reads it.
     */
    @Expose
    @SerializedName("fieldset")
    private String fieldset; // набор полей с данными
                             // [{data},{type}]
                             // [{REFERENCES},{geopass}]; в фигурных скобках значение
                             //
                             // проверка метки
                             // [{REFERENCES},{keypass}]
                             // проверка ключа
                             // считываем тэг
                             // [{REFERENCES},{tag}]
                             // текст описания
                             // [{TEXT},{Необходимо проверить работу двери 101 на вход}]
                             // описание задачи для менеджера
                             // [{TEXT},{Проверил работу двери 101}]
                             //
                             //типы тегов REFERENCES, TEXT

    @Expose
    @SerializedName("deltaTime")
    private int deltaTime; //время (сек), через которое должен состояться обход после предыдущего обхода

    /**
     * Only a key. This class does not order treks by itself.
     */
    @Expose
    @SerializedName("sort")
    private int sort; //сортировка

    /**
     * Carries the checkpoint object next to checkPointId. Nothing here keeps the two in step.
     */
    @Expose
    @SerializedName("checkpoint")
    private Checkpoint checkpoint;

    @android.support.annotation.NonNull
    @Override
    public String toString() {
        // Gives "ID: 7" for a trek with systemId 7.
        return "ID: " + systemId;
    }

    public long getSystemId() {
        return systemId;
    }

    public void setSystemId(long systemId) {
        this.systemId = systemId;
    }

    public long getCheckPointId() {
        return checkPointId;
    }

    public void setCheckPointId(long checkPointId) {
        this.checkPointId = checkPointId;
    }

    public long getRoundTemplate() {
        return roundTemplate;
    }

    public void setRoundTemplate(long roundTemplate) {
        this.roundTemplate = roundTemplate;
    }

    public String getFieldset() {
        return fieldset;
    }

    public void setFieldset(String fieldset) {
        this.fieldset = fieldset;
    }

    public int getDeltaTime() {
        return deltaTime;
    }

    public void setDeltaTime(int deltaTime) {
        this.deltaTime = deltaTime;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public Checkpoint getCheckpoint() {
        return checkpoint;
    }

    public void setCheckpoint(Checkpoint checkpoint) {
        this.checkpoint = checkpoint;
    }
}
