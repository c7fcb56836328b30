/*
 * A plain data holder for one round result that Gson can turn into JSON and back. Fields marked
 * @Expose carry the server-facing data: the server id, the template id and embedded template
 * object, begin and end times, length, device, status, a Base64 start image, begin and end
 * geotags, checkpoint results and an early-end reason. The local id, the name and the synch,
 * progressSync and roundStart flags have no @Expose, so they hold only on-device state and are
 * dropped whenever Gson is set to handle exposed fields only. Four helpers turn dateBegin and
 * dateFinish into time or date text for display.
 */
package ru.brarimex.security_manager.presentation.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Объект, отображающий информацию о совершании обхода и передаваемый на сервер при выполнении синхронизации
 */

public class RoundResult {
    //локальный ID
    public long id;
    /**
     * Serialized under the key "id", so the JSON id is this server-side value, not the local id
     * field above; it stays 0 until something sets it.
     */
    @Expose
    @SerializedName("id")
    public long systemId; //ИД результатов обхода в системе
    public String name; //имя результатов обхода (опционально) Например Обход шаттла
    @SerializedName("roundTemplate")
    @Expose
    public long roundTemplate; //ИД шаблона которому соответствуют данные результаты
    /**
     * The template appears twice: roundTemplate keeps only its id, while this field embeds the
     * whole RoundTemplate, which Gson nests as a JSON object under "roundTemplateObject".
     */
    @SerializedName("roundTemplateObject")
    @Expose
    public RoundTemplate roundTemplateObject; //объект Шаблона для зранения локально
    @SerializedName("dateBegin")
    @Expose
    public Date dateBegin; //Время начала обхода
    @SerializedName("dateFinish")
    @Expose
    public Date dateFinish; //Время завершения обхода
    /**
     * Kept as a String, so Gson writes it as a JSON string and nothing in this class treats it as
     * a number.
     */
    @SerializedName("length")
    @Expose
    public String length;  //Длина трека в метрах
    @Expose
    public String device; // Имя устройства на моторорое запущен обход
    @SerializedName("status")
    @Expose
    public String status; //Статус завершения обхода [[finish - завершен успешно], [early - завершен досрочно], [canceled - отменен]]
    @SerializedName("base64startImageFile")
    @Expose
    public String base64startImageFile; //Файл изображения перед началом обхода
    @SerializedName("geoMarkBegin")
    @Expose
    public String geoMarkBegin; //Геотaг открытия обхода
    @SerializedName("geoMarkFinish")
    @Expose
    public String geoMarkFinish; //Геотaг завершения обхода
    @SerializedName("checkpointResults")
    @Expose
    public List<CheckpointResult> checkpoints; //массив с данными чекпоинтов зависящий от шаблона checkpointTemplate
    @SerializedName("earlyEndedReason")
    @Expose
    public String earlyEndedReason; //Причина досрочного завершения обхода
    public boolean synch = false; //Признак что объект синхронизирозаван с сервером
    public boolean progressSync = false; //Признак синхонизации в данный момент - нельзя сохранять изменния в объекте
    public boolean roundStart = false; //статус что обход запущен
    /**
     * Built from systemId, so an object that has not yet been given a server id prints as
     * "RoundResults ID:0".
     */
    @android.support.annotation.NonNull
    @Override
    public String toString() {
        return "RoundResults ID:" +this.getSystemId();
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getSystemId() {
        return systemId;
    }

    public void setSystemId(long systemId) {
        this.systemId = systemId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getRoundTemplate() {
        return roundTemplate;
    }

    public void setRoundTemplate(long roundTemplate) {
        this.roundTemplate = roundTemplate;
    }

    public Date getDateBegin() {
        return dateBegin;
    }

    public void setDateBegin(Date dateBegin) {
        this.dateBegin = dateBegin;
    }

    public Date getDateFinish() {
        return dateFinish;
    }

    public void setDateFinish(Date dateFinish) {
        this.dateFinish = dateFinish;
    }

    public String getLength() {
        return length;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public String getStatus() {
        return status;
    }

    public String getBase64startImageFile() {return base64startImageFile; }

    public void setBase64startImageFile(String file) {this.base64startImageFile = file; }

    public boolean isProgressSync() { return progressSync; }

    public void setProgressSync(boolean progressSync) { this.progressSync = progressSync; }

    public boolean isRoundStart() { return roundStart; }

    public void setRoundStart(boolean roundStart) { this.roundStart = roundStart; }

    public List<CheckpointResult> getCheckpoints() {
        return checkpoints;
    }

    public void setCheckpoints(List<CheckpointResult> checkpoints) {
        this.checkpoints = checkpoints;
    }

    public RoundTemplate getRoundTemplateObject() {
        return roundTemplateObject;
    }

    public void setRoundTemplateObject(RoundTemplate roundTemplateObject) {
        this.roundTemplateObject = roundTemplateObject;
    }

    public String getEarlyEndedReason() {
        return earlyEndedReason;
    }

    public void setEarlyEndedReason(String earlyEndedReason) {
        this.earlyEndedReason = earlyEndedReason;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean getSynch() {return synch;}

    public void setSynch(boolean synch) {this.synch = synch;}

    /**
     * Creates a fresh SimpleDateFormat on each call, using the default locale and time zone, and
     * formats dateBegin as 24-hour hours and minutes; a start at 9:05 gives "09:05". dateBegin
     * must be set first, because formatting a null Date throws NullPointerException.
     */
    public String getTimeFormatted() {
            SimpleDateFormat sdf=new SimpleDateFormat("HH:mm", Locale.getDefault());
            String dateTime = sdf.format(this.dateBegin);
            return dateTime;
    }

    /**
     * Same as getTimeFormatted but with the pattern dd.MM.yyyy: two-digit day, two-digit month and
     * four-digit year separated by dots. It also needs dateBegin to be non-null.
     */
    public String getDateFormatted() {
            SimpleDateFormat sdf=new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());
            String dateTime = sdf.format(this.dateBegin);
            return dateTime;
    }

    /**
     * Mirror of getTimeFormatted for dateFinish, so it can only be called once the finish time is
     * set; otherwise the format call throws NullPointerException.
     */
    public String getTimeEndFormatted() {
        SimpleDateFormat sdf=new SimpleDateFormat("HH:mm", Locale.getDefault());
        String dateTime = sdf.format(this.dateFinish);
        return dateTime;
    }

    /**
     * Mirror of getDateFormatted for dateFinish, with the same non-null requirement.
     */
    public String getDateEndFormatted() {
        SimpleDateFormat sdf=new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());
        String dateTime = sdf.format(this.dateFinish);
        return dateTime;
    }

    public String getGeoMarkBegin() {
        return geoMarkBegin;
    }

    public void setGeoMarkBegin(String geoMarkBegin) {
        this.geoMarkBegin = geoMarkBegin;
    }

    public String getGeoMarkFinish() {
        return geoMarkFinish;
    }

    public void setGeoMarkFinish(String geoMarkFinish) {
        this.geoMarkFinish = geoMarkFinish;
    }
}
