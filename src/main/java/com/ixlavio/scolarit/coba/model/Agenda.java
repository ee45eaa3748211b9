/*
 * Holds one agenda event as a Realm-persisted object, built from a NetworkAgenda received from the
 * web service. The converting constructor copies the plain fields, splits the "hhmm" start and end
 * strings into hour and minute integers, breaks the parsed date into year, month and day, and
 * wraps each network teacher and place in a Teacher or Place kept in RealmLists. Callers then read
 * and change the state through the AgendaBase getters and setters. Equality and hashing rely on
 * the id alone, matching its role as the Realm primary key.
 */
package com.ixlavio.scolarit.coba.model;

import com.ixlavio.scolarit.coba.model.network.NetworkAgenda;
import com.ixlavio.scolarit.coba.model.network.NetworkPlace;
import com.ixlavio.scolarit.coba.model.network.NetworkTeacher;
import com.ixlavio.scolarit.coba.utils.DateUtils;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Calendar;
import java.util.Date;

/**
 * Class representing an agenda event.
 */
public class Agenda extends RealmObject implements AgendaBase {

    /**
     * Realm primary key; equals and hashCode compare only this value, so it must be non-null
     * before either is called.
     */
    @PrimaryKey
    private String id;

    /**
     * Agenda event's session key.
     */
    private String sessionKey;

    /**
     * Not set by the converting constructor; only setUserKey fills it.
     */
    private String userKey;

    /**
     * Copied from the network delete key, separate from sessionKey, which comes from the network
     * key.
     */
    private String deleteKey;

    private String title;

    /**
     * When true, the constructor skips the "hhmm" parsing and sets the hours to 0 and 23 instead.
     */
    private boolean fullDay;

    /**
     * String form of the network full-day order, produced with String.valueOf.
     */
    private String fullDayOrder;

    private String type;

    /**
     * Date of the event.
     */
    private Date date;

    /**
     * Calendar parts of date, with month stored 1-based; all three stay 0 when the network date is
     * null.
     */
    private int year;
    private int month;
    private int day;

    /**
     * Start time, parsed from an "hhmm" string.
     */
    private int startHour;
    /**
     * Minutes of the start time; stays 0 for full-day events built by the converting constructor.
     */
    private int startMin;

    /**
     * End time, parsed from an "hhmm" string.
     */
    private int endHour;
    /**
     * Minutes of the end time; stays 0 for full-day events built by the converting constructor.
     */
    private int endMin;

    /**
     * String describing the allocated group.
     */
    private String group;

    /**
     * String describing the code.
     */
    private String code;

    private String typeSession;

    /**
     * Field specifying the study period.
     */
    private String periodNumber;

    private boolean autoReminderEnabled;

    /**
     * Is present = false, is absent = true.
     */
    private boolean isAbsent;

    private String typePeriodKey;

    private String typePeriodTitle;

    private String absentNoteHTML;

    private boolean isComposeAbsenceEnabled;

    private boolean canUpdate;

    private boolean canDelete;

    /**
     * Not set by the converting constructor; only setMemo fills it.
     */
    private String memo;

    /**
     * Not set by the converting constructor; only setReminderDate fills it.
     */
    private Date reminderDate;

    /**
     * Realm to-many link; null rather than empty when the network teacher list was null.
     */
    @SuppressWarnings("unused")
    private RealmList<Teacher> teacherList;

    /**
     * Realm to-many link; null rather than empty when the network place list was null.
     */
    @SuppressWarnings("unused")
    private RealmList<Place> placeList;

    /**
     * No-argument constructor that Realm needs to create instances; every field keeps its Java
     * default.
     */
    @SuppressWarnings("unused")
    public Agenda() {
    }

    /**
     * Converts a network event into this model. For non-full-day events, the start and end strings
     * must have at least four characters, the first four being digits: "0830" gives 8 and 30. A
     * shorter string throws StringIndexOutOfBoundsException, and non-digits throw
     * NumberFormatException.
     */
    public Agenda(NetworkAgenda agenda) {
        this.id = agenda.getId();
        this.sessionKey = agenda.getKey();
        this.title = agenda.getTitle();
        this.fullDay = agenda.isFullDay();
        this.fullDayOrder = String.valueOf(agenda.getFullDayOrder());
        this.type = agenda.getType();
        this.group = agenda.getGroup();
        this.code = agenda.getCode();
        this.typeSession = agenda.getTypeSession();
        this.periodNumber = agenda.getPeriodNumber();
        this.autoReminderEnabled = agenda.isAutoReminderEnabled();
        this.isAbsent = agenda.isAbsent();
        this.isComposeAbsenceEnabled = agenda.isComposeAbsenceEnabled();
        this.typePeriodKey = agenda.getTypePeriodKey();
        this.typePeriodTitle = agenda.getTypePeriodTitle();
        this.absentNoteHTML = agenda.getAbsentNoteHTML();
        this.canUpdate = agenda.isCanUpdate();
        this.canDelete = agenda.isCanDelete();
        this.deleteKey = agenda.getDeleteKey();

        // Hours management.
        if (!this.fullDay) {
            // Characters 0–1 are the hour and 2–3 the minute, so "1415" gives 14 and 15.
            this.startHour = Integer.parseInt(agenda.getStartHour().substring(0, 2));
            this.startMin = Integer.parseInt(agenda.getStartHour().substring(2, 4));
            this.endHour = Integer.parseInt(agenda.getEndHour().substring(0, 2));
            this.endMin = Integer.parseInt(agenda.getEndHour().substring(2, 4));
        } else {
            // Full-day events span hour 0 to hour 23; startMin and endMin keep their default 0, so
            // these fields end the day at 23:00.
            this.startHour = 0;
            this.endHour = 23;
        }

        // Date management.
        if (agenda.getDate() != null) {
            // Calendar.getInstance uses the default time zone and locale, so year, month and day
            // follow local time for the parsed Date.
            Calendar calendar = Calendar.getInstance();
            this.date = DateUtils.parseWebserviceDate(agenda.getDate());
            calendar.setTime(this.date);
            this.year = calendar.get(Calendar.YEAR);
            // Calendar months run 0–11, so adding 1 stores 1–12: a March date gives 2 + 1 = 3.
            this.month = calendar.get(Calendar.MONTH) + 1;
            this.day = calendar.get(Calendar.DAY_OF_MONTH);
        }

        // Teacher list management.
        if (agenda.getTeacherList() != null) {
            // Created only when the network list exists, so an empty network list gives an empty
            // RealmList and a missing one leaves teacherList null.
            this.teacherList = new RealmList<>();
            for (NetworkTeacher t : agenda.getTeacherList()) {
                this.teacherList.add(new Teacher(t));
            }
        }

        // Place list management.
        if (agenda.getPlaceList() != null) {
            this.placeList = new RealmList<>();
            for (NetworkPlace p : agenda.getPlaceList()) {
                this.placeList.add(new Place(p));
            }
        }
    }

    @Override
    public String getTeacherListAsString() {
        // Joins teacher names with ", " and no trailing separator by counting items against the
        // size. For names "A" and "B", counter 1 < 2 adds a separator, counter 2 does not, and the
        // result is "A, B". A null list yields the empty string.
        int counter = 0;
        StringBuilder builder = new StringBuilder();
        if (this.teacherList != null) {
            int length = this.teacherList.size();
            for (Teacher teacher : this.teacherList) {
                counter++;
                builder.append(teacher.getName());
                if (counter < length) {
                    builder.append(", ");
                }
            }
        }
        return builder.toString();
    }

    @Override
    public String getPlaceListAsString() {
        // Same joining rule as the teacher list: place names "A" and "B" give "A, B", and a null
        // list gives "".
        int counter = 0;
        StringBuilder builder = new StringBuilder();
        if (this.placeList != null) {
            int length = this.placeList.size();
            for (Place place : this.placeList) {
                counter++;
                builder.append(place.getName());
                if (counter < length) {
                    builder.append(", ");
                }
            }
        }
        return builder.toString();
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String getSessionKey() {
        return sessionKey;
    }

    @Override
    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public boolean isFullDay() {
        return fullDay;
    }

    @Override
    public void setFullDay(boolean fullDay) {
        this.fullDay = fullDay;
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String getTypeSession() {
        return this.typeSession;
    }

    @Override
    public void setTypeSession(String type) {
        this.typeSession = type;
    }

    @Override
    public int getStartHour() {
        return startHour;
    }

    @Override
    public void setStartHour(int startHour) {
        this.startHour = startHour;
    }

    @Override
    public int getStartMin() {
        return startMin;
    }

    @Override
    public void setStartMin(int startMin) {
        this.startMin = startMin;
    }

    @Override
    public int getEndHour() {
        return endHour;
    }

    @Override
    public void setEndHour(int endHour) {
        this.endHour = endHour;
    }

    @Override
    public int getEndMin() {
        return endMin;
    }

    @Override
    public void setEndMin(int endMin) {
        this.endMin = endMin;
    }

    @Override
    public int getYear() {
        return year;
    }

    @Override
    public void setYear(int year) {
        this.year = year;
    }

    @Override
    public int getMonth() {
        return month;
    }

    @Override
    public void setMonth(int month) {
        this.month = month;
    }

    @Override
    public int getDay() {
        return day;
    }

    @Override
    public void setDay(int day) {
        this.day = day;
    }

    @Override
    public Date getDate() {
        return date;
    }

    @Override
    public void setDate(Date date) {
        this.date = date;
    }

    @Override
    public RealmList<Teacher> getTeacherList() {
        return teacherList;
    }

    @Override
    public void setTeacherList(RealmList<Teacher> teacherList) {
        this.teacherList = teacherList;
    }

    @Override
    public RealmList<Place> getPlaceList() {
        return placeList;
    }

    @Override
    public void setPlaceList(RealmList<Place> placeList) {
        this.placeList = placeList;
    }

    @Override
    public String getGroup() {
        return group;
    }

    @Override
    public void setGroup(String group) {
        this.group = group;
    }

    @Override
    public String getCode() {
        return code;
    }

    @Override
    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public String getMemo() {
        return memo;
    }

    @Override
    public void setMemo(String memo) {
        this.memo = memo;
    }

    @Override
    public Date getReminderDate() {
        return this.reminderDate;
    }

    @Override
    public void setReminderDate(Date reminderDate) {
        this.reminderDate = reminderDate;
    }

    /**
     * Not declared by AgendaBase, so it is reachable only through an Agenda reference.
     */
    public String getFullDayOrder() {
        return fullDayOrder;
    }

    public void setFullDayOrder(String fullDayOrder) {
        this.fullDayOrder = fullDayOrder;
    }

    /**
     * Not declared by AgendaBase, so it is reachable only through an Agenda reference.
     */
    public String getUserKey() {
        return userKey;
    }

    public void setUserKey(String userKey) {
        this.userKey = userKey;
    }

    @Override
    public String getPeriodNumber() {
        return periodNumber;
    }

    @Override
    public void setPeriodNumber(String periodNumber) {
        this.periodNumber = periodNumber;
    }

    @Override
    public boolean isAutoReminderEnabled() {
        return this.autoReminderEnabled;
    }

    @Override
    public void setAutoReminderEnabled(boolean isEnabled) {
        this.autoReminderEnabled = isEnabled;
    }

    @Override
    public boolean isAbsent() {
        return this.isAbsent;
    }

    @Override
    public void setAbsent(boolean isAbsent) {
        this.isAbsent = isAbsent;
    }

    @Override
    public String getTypePeriodKey() {
        return this.typePeriodKey;
    }

    @Override
    public void setTypePeriodKey(String key) {
        this.typePeriodKey = key;
    }

    @Override
    public String getAbsentNoteHTML() {
        return this.absentNoteHTML;
    }

    @Override
    public void setAbsentNoteHTML(String absentNoteHTML) {
        this.absentNoteHTML = absentNoteHTML;
    }

    @Override
    public boolean isComposeAbsenceEnabled() {
        return isComposeAbsenceEnabled;
    }

    @Override
    public void setComposeAbsenceEnabled(boolean isEnabled) {
        isComposeAbsenceEnabled = isEnabled;
    }

    @Override
    public boolean isCanUpdate() {
        return canUpdate;
    }

    @Override
    public void setCanUpdate(boolean canUpdate) {
        this.canUpdate = canUpdate;
    }

    @Override
    public boolean isCanDelete() {
        return canDelete;
    }

    @Override
    public void setCanDelete(boolean canDelete) {
        this.canDelete = canDelete;
    }

    /**
     * Not declared by AgendaBase, so it is reachable only through an Agenda reference.
     */
    public String getDeleteKey() {
        return deleteKey;
    }

    public void setDeleteKey(String deleteKey) {
        this.deleteKey = deleteKey;
    }

    @Override
    public String getTypePeriodTitle() {
        return typePeriodTitle;
    }

    @Override
    public void setTypePeriodTitle(String typePeriodTitle) {
        this.typePeriodTitle = typePeriodTitle;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Exact class comparison, so an instance of any subclass is never equal to a plain Agenda.
        if (o == null || getClass() != o.getClass()) return false;
        Agenda agenda = (Agenda) o;
        // Throws NullPointerException when this object's id is null; the other object's id may be
        // null and then gives false.
        return id.equals(agenda.id);
    }

    @Override
    public int hashCode() {
        // Consistent with equals because it is derived from id only; a null id throws
        // NullPointerException.
        return id.hashCode();
    }

    @Override
    public String toString() {
        // Lists every field, including the teacher and place lists through their own toString.
        return "Agenda{" +
                "id='" + id + '\'' +
                ", sessionKey='" + sessionKey + '\'' +
                ", userKey='" + userKey + '\'' +
                ", deleteKey='" + deleteKey + '\'' +
                ", title='" + title + '\'' +
                ", fullDay=" + fullDay +
                ", fullDayOrder='" + fullDayOrder + '\'' +
                ", type='" + type + '\'' +
                ", date=" + date +
                ", year=" + year +
                ", month=" + month +
                ", day=" + day +
                ", startHour=" + startHour +
                ", startMin=" + startMin +
                ", endHour=" + endHour +
                ", endMin=" + endMin +
                ", group='" + group + '\'' +
                ", code='" + code + '\'' +
                ", typeSession='" + typeSession + '\'' +
                ", periodNumber='" + periodNumber + '\'' +
                ", autoReminderEnabled=" + autoReminderEnabled +
                ", isAbsent=" + isAbsent +
                ", typePeriodKey='" + typePeriodKey + '\'' +
                ", typePeriodTitle='" + typePeriodTitle + '\'' +
                ", absentNoteHTML='" + absentNoteHTML + '\'' +
                ", isComposeAbsenceEnabled=" + isComposeAbsenceEnabled +
                ", canUpdate=" + canUpdate +
                ", canDelete=" + canDelete +
                ", memo='" + memo + '\'' +
                ", reminderDate=" + reminderDate +
                ", teacherList=" + teacherList +
                ", placeList=" + placeList +
                '}';
    }
}
