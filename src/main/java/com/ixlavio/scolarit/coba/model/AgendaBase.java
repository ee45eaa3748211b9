/*
 * Declares the contract Agenda implements: a getter and setter for each stored attribute of an
 * agenda event, plus two methods that render the teacher and place lists as text. The list
 * accessors use Realm's RealmList, which ties every implementer to Realm collections.
 */
package com.ixlavio.scolarit.coba.model;

import io.realm.RealmList;

import java.util.Date;

public interface AgendaBase {

    String getId();

    void setId(String id);

    String getSessionKey();

    void setSessionKey(String sessionKey);

    String getTitle();

    void setTitle(String title);

    boolean isFullDay();

    void setFullDay(boolean fullDay);

    String getType();

    void setType(String type);

    String getTypeSession();

    void setTypeSession(String type);

    /**
     * Agenda fills the hour and minute values from "hhmm" strings, or uses hours 0 and 23 with
     * minute 0 for full-day events.
     */
    int getStartHour();

    void setStartHour(int startHour);

    int getStartMin();

    void setStartMin(int startMin);

    int getEndHour();

    void setEndHour(int endHour);

    int getEndMin();

    void setEndMin(int endMin);

    int getYear();

    void setYear(int year);

    /**
     * Agenda stores months 1–12, not Calendar's 0–11.
     */
    int getMonth();

    void setMonth(int month);

    int getDay();

    void setDay(int day);

    Date getDate();

    void setDate(Date date);

    RealmList<Teacher> getTeacherList();

    void setTeacherList(RealmList<Teacher> teacherList);

    /**
     * Agenda returns the names joined by ", ", or an empty string when the list is null.
     */
    String getTeacherListAsString();

    RealmList<Place> getPlaceList();

    void setPlaceList(RealmList<Place> placeList);

    String getPlaceListAsString();

    String getGroup();

    void setGroup(String group);

    String getCode();

    void setCode(String code);

    String getPeriodNumber();

    void setPeriodNumber(String periodNumber);

    String getMemo();

    void setMemo(String memo);

    Date getReminderDate();

    void setReminderDate(Date reminderDate);

    boolean isAutoReminderEnabled();

    void setAutoReminderEnabled(boolean isEnabled);

    boolean isAbsent();

    void setAbsent(boolean isAbsent);

    String getTypePeriodKey();

    void setTypePeriodKey(String periodKey);

    String getAbsentNoteHTML();

    void setAbsentNoteHTML(String html);

    boolean isComposeAbsenceEnabled();

    void setComposeAbsenceEnabled(boolean isEnabled);

    boolean isCanUpdate();

    void setCanUpdate(boolean canUpdate);

    boolean isCanDelete();

    void setCanDelete(boolean canDelete);

    String getTypePeriodTitle();

    void setTypePeriodTitle(String typePeriodTitle);

}
