package com.ixlavio.scolarit.coba.model;

import com.ixlavio.scolarit.coba.model.network.NetworkTeacherAbsence;
import com.ixlavio.scolarit.coba.model.network.NetworkTeacherAbsenceItem;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm-stored absence sheet of one session, period and date. Only one sheet is kept per triple,
 * so the primary key is built from the three: each of their setters rebuilds it, and all three
 * must be set before the sheet is stored.
 */
public class TeacherAbsence extends RealmObject {

    @PrimaryKey
    private String key;
    private String sessionKey;
    private String period;
    /**
     * Date in web service format ("yyyyMMdd"), as the queries compare it.
     */
    private String date;
    private RealmList<TeacherAbsenceItem> studentList;

    public TeacherAbsence() {
    }

    public TeacherAbsence(NetworkTeacherAbsence absence) {
        this.studentList = new RealmList<>();
        if (absence.getStudentList() != null) {
            for (NetworkTeacherAbsenceItem item : absence.getStudentList()) {
                this.studentList.add(new TeacherAbsenceItem(item));
            }
        }
    }

    private void updateKey() {
        this.key = sessionKey + "-" + period + "-" + date;
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
        updateKey();
    }

    public void setPeriod(String period) {
        this.period = period;
        updateKey();
    }

    public void setDate(String date) {
        this.date = date;
        updateKey();
    }

    public RealmList<TeacherAbsenceItem> getStudentList() {
        return studentList;
    }

    @Override
    public String toString() {
        return "TeacherAbsence{" +
                "key='" + key + '\'' +
                ", sessionKey='" + sessionKey + '\'' +
                ", period='" + period + '\'' +
                ", date='" + date + '\'' +
                ", studentList=" + studentList +
                '}';
    }
}
