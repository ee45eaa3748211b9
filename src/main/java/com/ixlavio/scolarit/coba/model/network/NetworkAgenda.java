package com.ixlavio.scolarit.coba.model.network;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Agenda event as the web service sends it. Hours are "hhmm" strings and the date is a
 * "yyyyMMdd" string. Agenda(NetworkAgenda) turns it into the stored event.
 */
public class NetworkAgenda extends BaseNetworkModel {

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

    @SerializedName("NumeroPeriode")
    private String periodNumber;

    @SerializedName("CleTypePeriode")
    private String typePeriodKey;

    @SerializedName("TitreTypePeriode")
    private String typePeriodTitle;

    @SerializedName("NoteAbsenceHTML")
    private String absentNoteHTML;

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

    @SerializedName("PeutModifier")
    private boolean canUpdate;

    @SerializedName("PeutSupprimer")
    private boolean canDelete;

    @SerializedName("Date")
    private String date;

    @SerializedName("HeureDebut")
    private String startHour;

    @SerializedName("HeureFin")
    private String endHour;

    @SerializedName("Enseignants")
    private List<NetworkTeacher> teacherList;

    @SerializedName("Locaux")
    private List<NetworkPlace> placeList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getDeleteKey() {
        return deleteKey;
    }

    public void setDeleteKey(String deleteKey) {
        this.deleteKey = deleteKey;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getTypeSession() {
        return typeSession;
    }

    public void setTypeSession(String typeSession) {
        this.typeSession = typeSession;
    }

    public String getPeriodNumber() {
        return periodNumber;
    }

    public void setPeriodNumber(String periodNumber) {
        this.periodNumber = periodNumber;
    }

    public String getTypePeriodKey() {
        return typePeriodKey;
    }

    public void setTypePeriodKey(String typePeriodKey) {
        this.typePeriodKey = typePeriodKey;
    }

    public String getTypePeriodTitle() {
        return typePeriodTitle;
    }

    public void setTypePeriodTitle(String typePeriodTitle) {
        this.typePeriodTitle = typePeriodTitle;
    }

    public String getAbsentNoteHTML() {
        return absentNoteHTML;
    }

    public void setAbsentNoteHTML(String absentNoteHTML) {
        this.absentNoteHTML = absentNoteHTML;
    }

    public boolean isFullDay() {
        return fullDay;
    }

    public void setFullDay(boolean fullDay) {
        this.fullDay = fullDay;
    }

    public int getFullDayOrder() {
        return fullDayOrder;
    }

    public void setFullDayOrder(int fullDayOrder) {
        this.fullDayOrder = fullDayOrder;
    }

    public boolean isAutoReminderEnabled() {
        return autoReminderEnabled;
    }

    public void setAutoReminderEnabled(boolean autoReminderEnabled) {
        this.autoReminderEnabled = autoReminderEnabled;
    }

    public boolean isAbsent() {
        return absent;
    }

    public void setAbsent(boolean absent) {
        this.absent = absent;
    }

    public boolean isComposeAbsenceEnabled() {
        return composeAbsenceEnabled;
    }

    public void setComposeAbsenceEnabled(boolean composeAbsenceEnabled) {
        this.composeAbsenceEnabled = composeAbsenceEnabled;
    }

    public boolean isCanUpdate() {
        return canUpdate;
    }

    public void setCanUpdate(boolean canUpdate) {
        this.canUpdate = canUpdate;
    }

    public boolean isCanDelete() {
        return canDelete;
    }

    public void setCanDelete(boolean canDelete) {
        this.canDelete = canDelete;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getStartHour() {
        return startHour;
    }

    public void setStartHour(String startHour) {
        this.startHour = startHour;
    }

    public String getEndHour() {
        return endHour;
    }

    public void setEndHour(String endHour) {
        this.endHour = endHour;
    }

    public List<NetworkTeacher> getTeacherList() {
        return teacherList;
    }

    public void setTeacherList(List<NetworkTeacher> teacherList) {
        this.teacherList = teacherList;
    }

    public List<NetworkPlace> getPlaceList() {
        return placeList;
    }

    public void setPlaceList(List<NetworkPlace> placeList) {
        this.placeList = placeList;
    }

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
