/*
 * Receives one agenda event from the web service through Gson, each field mapped to the JSON key
 * in its SerializedName. It extends BaseNetworkModel, so each event also carries the
 * service-unavailable flag. Nothing here converts or checks values: hours and the date stay text,
 * the teacher and place lists stay as Gson built them, absent strings and lists are null, missing
 * booleans read as false and a missing fullDayOrder reads as 0. The class has only getters.
 */
package com.ixlavio.scolarit.coba.model.network;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Agenda event as the web service sends it. Hours are "hhmm" strings and the date is a
 * "yyyyMMdd" string. Agenda(NetworkAgenda) turns it into the stored event.
 */
public class NetworkAgenda extends BaseNetworkModel {

    /**
     * id and key map to different JSON fields, "CleUnique" and "CleCours"; a SerializedName that
     * no longer matches the answer fails silently, leaving its field null, so these names must
     * match the service exactly.
     */
    @SerializedName("CleUnique")
    private String id;

    @SerializedName("CleCours")
    private String key;

    @SerializedName("CleSuppression")
    private String deleteKey;

    @SerializedName("Titre")
    private String title;

    @SerializedName("Type")
    private String type;

    @SerializedName("Groupe")
    private String group;

    @SerializedName("Code")
    private String code;

    @SerializedName("TypeCours")
    private String typeSession;

    /**
     * The period number and the period type key arrive as text, not as numbers, and are passed on
     * without parsing.
     */
    @SerializedName("NumeroPeriode")
    private String periodNumber;

    @SerializedName("CleTypePeriode")
    private String typePeriodKey;

    @SerializedName("TitreTypePeriode")
    private String typePeriodTitle;

    @SerializedName("NoteAbsenceHTML")
    private String absentNoteHTML;

    /**
     * fullDayOrder defaults to 0 when the service omits it, the same value as an explicit order of
     * 0, so the two cases cannot be told apart here.
     */
    @SerializedName("JourneeComplete")
    private boolean fullDay;

    @SerializedName("OrdreJourneeComplete")
    private int fullDayOrder;

    @SerializedName("RappelAutomatique")
    private boolean autoReminderEnabled;

    @SerializedName("Absent")
    private boolean absent;

    @SerializedName("SaisieAbsencePermise")
    private boolean composeAbsenceEnabled;

    /**
     * canUpdate and canDelete are read straight from the service; a missing key gives false, so
     * the getters report no right unless the service grants it.
     */
    @SerializedName("PeutModifier")
    private boolean canUpdate;

    @SerializedName("PeutSupprimer")
    private boolean canDelete;

    /**
     * Date, startHour and endHour are kept as three separate strings; nothing in this class joins
     * or parses them.
     */
    @SerializedName("Date")
    private String date;

    @SerializedName("HeureDebut")
    private String startHour;

    @SerializedName("HeureFin")
    private String endHour;

    /**
     * Both lists are null, not empty, when the answer lacks "Enseignants" or "Locaux"; code
     * reading them must check for null, as the Teacher constructor does for its availability list.
     */
    @SerializedName("Enseignants")
    private List<NetworkTeacher> teacherList;

    @SerializedName("Locaux")
    private List<NetworkPlace> placeList;

    public String getId() {
        return id;
    }

    public String getKey() {
        return key;
    }

    public String getDeleteKey() {
        return deleteKey;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getGroup() {
        return group;
    }

    public String getCode() {
        return code;
    }

    public String getTypeSession() {
        return typeSession;
    }

    public String getPeriodNumber() {
        return periodNumber;
    }

    public String getTypePeriodKey() {
        return typePeriodKey;
    }

    public String getTypePeriodTitle() {
        return typePeriodTitle;
    }

    public String getAbsentNoteHTML() {
        return absentNoteHTML;
    }

    public boolean isFullDay() {
        return fullDay;
    }

    public int getFullDayOrder() {
        return fullDayOrder;
    }

    public boolean isAutoReminderEnabled() {
        return autoReminderEnabled;
    }

    public boolean isAbsent() {
        return absent;
    }

    public boolean isComposeAbsenceEnabled() {
        return composeAbsenceEnabled;
    }

    public boolean isCanUpdate() {
        return canUpdate;
    }

    public boolean isCanDelete() {
        return canDelete;
    }

    public String getDate() {
        return date;
    }

    public String getStartHour() {
        return startHour;
    }

    public String getEndHour() {
        return endHour;
    }

    public List<NetworkTeacher> getTeacherList() {
        return teacherList;
    }

    public List<NetworkPlace> getPlaceList() {
        return placeList;
    }

    /**
     * Prints every field, the lists through their elements' own toString.
     */
    @Override
    public String toString() {
        return "NetworkAgenda{" +
                "id='" + id + '\'' +
                ", key='" + key + '\'' +
                ", deleteKey='" + deleteKey + '\'' +
                ", title='" + title + '\'' +
                ", type='" + type + '\'' +
                ", group='" + group + '\'' +
                ", code='" + code + '\'' +
                ", typeSession='" + typeSession + '\'' +
                ", periodNumber='" + periodNumber + '\'' +
                ", typePeriodKey='" + typePeriodKey + '\'' +
                ", typePeriodTitle='" + typePeriodTitle + '\'' +
                ", absentNoteHTML='" + absentNoteHTML + '\'' +
                ", fullDay=" + fullDay +
                ", fullDayOrder=" + fullDayOrder +
                ", autoReminderEnabled=" + autoReminderEnabled +
                ", absent=" + absent +
                ", composeAbsenceEnabled=" + composeAbsenceEnabled +
                ", canUpdate=" + canUpdate +
                ", canDelete=" + canDelete +
                ", date='" + date + '\'' +
                ", startHour='" + startHour + '\'' +
                ", endHour='" + endHour + '\'' +
                ", teacherList=" + teacherList +
                ", placeList=" + placeList +
                '}';
    }
}
