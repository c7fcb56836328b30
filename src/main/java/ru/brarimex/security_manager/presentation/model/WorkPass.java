/*
 * Models a work pass as Gson reads it from the server and as it is passed between Android
 * components in a Parcel. Most fields are exposed to JSON under @SerializedName keys; typeId and
 * dateRange are read but never written, and requestID and toBeDeleted have no @Expose, so under an
 * expose-only Gson they are skipped both ways. The Parcel constructor and writeToParcel copy every
 * field in the same order, with the nested WorkPassType and the Visitor list written through their
 * own Parcelable code. Two helpers format dateBegin and dateEnd for display and fall back to an
 * empty string.
 */
package ru.brarimex.security_manager.presentation.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Класс, описывающий пропуск на объект (Рабочий пропуск)
 */

public class WorkPass implements Parcelable {

    @Expose
    @SerializedName("id")
    protected Integer id;
    @Expose
    @SerializedName("typeTitle")
    private String typeTitle; //название типа (от сервера: Разовый, Временный...)
    @Expose
    @SerializedName("place")
    protected String place; //Место для ведения работ - ограниченная тескстовая строка
    @Expose
    @SerializedName("dateBegin")
    protected Date dateBegin;  //отображается дата получения в виде ДД.ММ.ГГГГ
    @Expose
    @SerializedName("dateEnd")
    protected Date dateEnd;  //отображается дата конечная в виде ДД.ММ.ГГГГ
    @Expose
    @SerializedName("company")
    protected String company; //организация ответственная за работы
    @Expose
    @SerializedName("companyResponsiblePerson")
    protected String companyResponsibleFio; //ФИО ответственного лица от организации
    @Expose
    @SerializedName("companyResponsibleTell")
    protected String companyResponsibleTel; //Телефон ответственного лица организации
    @Expose
    @SerializedName("support")
    protected Boolean support; //второй ответственный (опционально)
    /**
     * Held as a nested object rather than an id; because writeParcelable is used for it below,
     * WorkPassType must itself be Parcelable.
     */
    @Expose
    @SerializedName("type")
    protected WorkPassType type;// объект - тип пропуска
    @Expose(serialize = false)
    private Integer typeId; //берется из массива типов исходя из approved из дальнейшей обработки
    /**
     * Starts null, not empty; it stays null unless the JSON or a setter provides a list, and that
     * null also survives the Parcel round trip.
     */
    @Expose
    @SerializedName("visitors")
    protected List<Visitor> visitors = null;
    @Expose
    @SerializedName("visitorsText")
    protected String visitorsText; //String- список ФИО через запитую, в случае если что-то пошло не так - текст сообщения, что что-то пошло не так
    @Expose
    @SerializedName("userAdd")
    protected String userAdd; //ФИО добавившего заявку
    @Expose
    @SerializedName("responsibleFio")
    protected String responsibleFio; //ФИО ответственного лица
    @Expose
    @SerializedName("responsibleTel")
    protected String responsibleTel; //Телефон ответственного лица
    @Expose
    @SerializedName("comment")
    protected String comment; //комментарий
    /**
     * updated and created are kept as raw strings, unlike dateBegin and dateEnd, so Gson does not
     * parse them as dates.
     */
    @Expose
    @SerializedName("updated")
    protected String updated; //Дата последней версии
    @Expose
    @SerializedName("created")
    protected String created; //Дата создания
    /**
     * Read-only for JSON like typeId; no key is given, so Gson matches it by the field name
     * "dateRange".
     */
    @Expose(serialize = false)
    private String dateRange;
    @Expose
    @SerializedName("workflowState")
    protected String workflowState; //workflowState - состояние заявки: Approved, На согласовании, Черновик, Отменен, Удален
    @SerializedName("requestID")
    protected Integer requestID; //Номер заявки
    @SerializedName("toBeDeleted")
    protected Boolean toBeDeleted; //признак удаления заявки пользователем

    /**
     * No-argument constructor for building a pass by hand and for Gson to instantiate.
     */
    public WorkPass() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getTypeTitle() {
        return typeTitle;
    }

    public void setTypeTitle(String typeTitle) {
        this.typeTitle = typeTitle;
    }

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public Date getDateBegin() {
        return dateBegin;
    }

    public void setDateBegin(Date dateBegin) {
        this.dateBegin = dateBegin;
    }

    public Date getDateEnd() {
        return dateEnd;
    }

    public void setDateEnd(Date dateEnd) {
        this.dateEnd = dateEnd;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getCompanyResponsibleFio() {
        return companyResponsibleFio;
    }

    public void setCompanyResponsibleFio(String companyResponsibleFio) {
        this.companyResponsibleFio = companyResponsibleFio;
    }

    public String getCompanyResponsibleTel() {
        return companyResponsibleTel;
    }

    public void setCompanyResponsibleTel(String companyResponsibleTel) {
        this.companyResponsibleTel = companyResponsibleTel;
    }

    public Boolean getSupport() {
        return support;
    }

    public void setSupport(Boolean support) {
        this.support = support;
    }

    public WorkPassType getType() {
        return type;
    }

    public void setType(WorkPassType type) {
        this.type = type;
    }

    public Integer getTypeId() {
        return typeId;
    }

    public void setTypeId(Integer typeId) {
        this.typeId = typeId;
    }

    public List<Visitor> getVisitors() {
        return visitors;
    }

    public void setVisitors(List<Visitor> visitors) {
        this.visitors = visitors;
    }

    public String getVisitorsText() {
        return visitorsText;
    }

    public void setVisitorsText(String visitorsText) {
        this.visitorsText = visitorsText;
    }

    public String getUserAdd() {
        return userAdd;
    }

    public void setUserAdd(String userAdd) {
        this.userAdd = userAdd;
    }

    public String getResponsibleFio() {
        return responsibleFio;
    }

    public void setResponsibleFio(String responsibleFio) {
        this.responsibleFio = responsibleFio;
    }

    public String getResponsibleTel() {
        return responsibleTel;
    }

    public void setResponsibleTel(String responsibleTel) {
        this.responsibleTel = responsibleTel;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getUpdated() {
        return updated;
    }

    public void setUpdated(String updated) {
        this.updated = updated;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getDateRange() {
        return dateRange;
    }

    public void setDateRange(String dateRange) {
        this.dateRange = dateRange;
    }

    public String getWorkflowState() {
        return workflowState;
    }

    public void setWorkflowState(String workflowState) {
        this.workflowState = workflowState;
    }

    public Integer getRequestID() {
        return requestID;
    }

    public void setRequestID(Integer requestID) {
        this.requestID = requestID;
    }

    public Boolean getToBeDeleted() {
        return toBeDeleted;
    }

    public void setToBeDeleted(Boolean toBeDeleted) {
        this.toBeDeleted = toBeDeleted;
    }

    /**
     * Returns dateBegin as dd.MM.yyyy in the default locale and time zone, or an empty string when
     * dateBegin is null, so callers can show it without a null check. A fresh formatter is created
     * on each call.
     */
    public String getDateBeginFormatted() {
        if (this.dateBegin != null) {
            SimpleDateFormat sdf=new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());
            String dateTime = sdf.format(this.dateBegin);
            return dateTime;
        } else {
            return "";
        }
    }

    /**
     * Same as getDateBeginFormatted but for dateEnd, with the same empty-string fallback.
     */
    public String getDateEndFormatted() {
        if (this.dateEnd != null) {
            SimpleDateFormat sdf=new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());
            String dateTime = sdf.format(this.dateEnd);
            return dateTime;
        } else {
            return "";
        }
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; any change to one side must be
     * made to the other at the same position.
     */
    protected WorkPass(Parcel in) {
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.typeTitle = in.readString();
        this.place = in.readString();
        // Dates travel as epoch milliseconds in a long; -1 is the marker written for a null Date,
        // so it is turned back into null here.
        long tmpDateBegin = in.readLong();
        this.dateBegin = tmpDateBegin == -1 ? null : new Date(tmpDateBegin);
        long tmpDateEnd = in.readLong();
        this.dateEnd = tmpDateEnd == -1 ? null : new Date(tmpDateEnd);
        this.company = in.readString();
        this.companyResponsibleFio = in.readString();
        this.companyResponsibleTel = in.readString();
        this.support = (Boolean) in.readValue(Boolean.class.getClassLoader());
        // readParcelable returns null when null was written, so a missing type survives the round
        // trip.
        this.type = in.readParcelable(WorkPassType.class.getClassLoader());
        this.typeId = (Integer) in.readValue(Integer.class.getClassLoader());
        // Pairs with writeTypedList: each element is rebuilt by Visitor.CREATOR, and a null list
        // written there comes back as null.
        this.visitors = in.createTypedArrayList(Visitor.CREATOR);
        this.visitorsText = in.readString();
        this.userAdd = in.readString();
        this.responsibleFio = in.readString();
        this.responsibleTel = in.readString();
        this.comment = in.readString();
        this.updated = in.readString();
        this.created = in.readString();
        this.dateRange = in.readString();
        this.workflowState = in.readString();
        this.requestID = (Integer) in.readValue(Integer.class.getClassLoader());
        this.toBeDeleted = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    /**
     * Static CREATOR that Android requires to rebuild WorkPass objects and arrays from a Parcel.
     */
    public static final Creator<WorkPass> CREATOR = new Creator<WorkPass>() {
        @Override
        public WorkPass createFromParcel(Parcel source) {
            return new WorkPass(source);
        }

        @Override
        public WorkPass[] newArray(int size) {
            return new WorkPass[size];
        }
    };

    /**
     * 0 because nothing in the parcel is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in the order the Parcel constructor reads them; the position of each write is
     * the only thing that tells the reader which field a value belongs to.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.id);
        dest.writeString(this.typeTitle);
        dest.writeString(this.place);
        // A null date is written as -1 so the reader can restore null; a set dateBegin writes its
        // getTime() value instead.
        dest.writeLong(this.dateBegin != null ? this.dateBegin.getTime() : -1);
        dest.writeLong(this.dateEnd != null ? this.dateEnd.getTime() : -1);
        dest.writeString(this.company);
        dest.writeString(this.companyResponsibleFio);
        dest.writeString(this.companyResponsibleTel);
        dest.writeValue(this.support);
        // The caller's flags are passed on to the nested WorkPassType.
        dest.writeParcelable(this.type, flags);
        dest.writeValue(this.typeId);
        // writeTypedList calls each Visitor's own writeToParcel, so Visitor's field order becomes
        // part of this parcel's layout too.
        dest.writeTypedList(this.visitors);
        dest.writeString(this.visitorsText);
        dest.writeString(this.userAdd);
        dest.writeString(this.responsibleFio);
        dest.writeString(this.responsibleTel);
        dest.writeString(this.comment);
        dest.writeString(this.updated);
        dest.writeString(this.created);
        dest.writeString(this.dateRange);
        dest.writeString(this.workflowState);
        dest.writeValue(this.requestID);
        dest.writeValue(this.toBeDeleted);
    }
}
