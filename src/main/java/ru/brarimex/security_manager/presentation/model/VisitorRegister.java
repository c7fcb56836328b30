/*
 * Records one visitor arrival as Gson data: the record id, full name, passport and card text,
 * arrival time, and the visitor itself as a generic payload. All six fields are exposed under keys
 * equal to their own names.
 */
package ru.brarimex.security_manager.presentation.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * Запись о регистрации прибытия посетителя
 */

public class VisitorRegister<T> {

    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("fio")
    private String fio;
    @Expose
    @SerializedName("passport")
    private String passport;
    @Expose
    @SerializedName("cardId")
    private String cardId;
    @Expose
    @SerializedName("arriveTimestamp")
    private Date arriveTimestamp;
    /**
     * Typed as T so the same record can carry different visitor shapes; Gson can only build a
     * concrete T when it is given the full parameterized type, for example through a TypeToken,
     * not just the raw class.
     */
    @Expose
    @SerializedName("visitor")
    private T visitor;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getFio() {
        return fio;
    }

    public void setFio(String fio) {
        this.fio = fio;
    }

    public String getPassport() {
        return passport;
    }

    public void setPassport(String passport) {
        this.passport = passport;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public T getVisitor() {
        return visitor;
    }

    public void setVisitor(T visitor) {
        this.visitor = visitor;
    }

    public Date getArriveTimestamp() {
        return arriveTimestamp;
    }

    public void setArriveTimestamp(Date arriveTimestamp) {
        this.arriveTimestamp = arriveTimestamp;
    }
}
