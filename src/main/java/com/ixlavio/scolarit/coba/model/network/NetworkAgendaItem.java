/*
 * Carries the details of one composed agenda entry as Gson reads them, each field mapped to its
 * JSON key. Values stay raw: type is an int, begin and end dates and hours are four separate
 * strings, and nothing checks that the end follows the begin. The object crosses screens as a
 * Serializable extra, so every field must stay serializable; all current fields are strings, ints
 * or booleans.
 */
package com.ixlavio.scolarit.coba.model.network;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Details of one composed agenda entry. It is Serializable because it travels to
 * ComposeAgendaActivity as an Intent extra. Dates are "yyyyMMdd", hours "HHmm", and status is a
 * number held as text.
 */
public class NetworkAgendaItem implements Serializable {

    /**
     * A fixed serialVersionUID keeps Java from deriving one from the class shape, so a field
     * change alone does not alter it.
     */
    private static final long serialVersionUID = 1L;

    @SerializedName("Type")
    private int type;

    @SerializedName("DateDebut")
    private String beginDate;

    @SerializedName("DateFin")
    private String endDate;

    @SerializedName("HeureDebut")
    private String beginHour;

    @SerializedName("HeureFin")
    private String endHour;

    @SerializedName("Description")
    private String desc;

    @SerializedName("Contenu")
    private String content;

    @SerializedName("Endroit")
    private String place;

    /**
     * Gson keeps status as the JSON text; code that needs its number must parse it and handle null
     * when "Statut" is absent.
     */
    @SerializedName("Statut")
    private String status;

    /**
     * allDay and reminder default to false when the answer omits them, and beginHour and endHour
     * stay null then.
     */
    @SerializedName("JourneeComplete")
    private boolean allDay;

    @SerializedName("Rappel")
    private boolean reminder;

    public int getType() {
        return type;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getBeginHour() {
        return beginHour;
    }

    public String getEndHour() {
        return endHour;
    }

    public String getDesc() {
        return desc;
    }

    public String getContent() {
        return content;
    }

    public String getPlace() {
        return place;
    }

    public String getStatus() {
        return status;
    }

    public boolean isAllDay() {
        return allDay;
    }

    public boolean isReminder() {
        return reminder;
    }

    @Override
    public String toString() {
        return "NetworkAgendaItem{" +
                "type=" + type +
                ", beginDate='" + beginDate + '\'' +
                ", endDate='" + endDate + '\'' +
                ", beginHour='" + beginHour + '\'' +
                ", endHour='" + endHour + '\'' +
                ", desc='" + desc + '\'' +
                ", content='" + content + '\'' +
                ", place='" + place + '\'' +
                ", status='" + status + '\'' +
                ", allDay=" + allDay +
                ", reminder=" + reminder +
                '}';
    }
}
