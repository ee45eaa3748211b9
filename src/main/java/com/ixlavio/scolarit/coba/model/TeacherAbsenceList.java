/*
 * Wraps the sheet's student lines under the "Eleves" key so Gson writes them as one JSON object.
 * There is no getter: Gson reads the field directly, and a list never set is written as null.
 */
package com.ixlavio.scolarit.coba.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Request body of the absence sheet submission, serialized by Gson.
 */
public class TeacherAbsenceList {

    @SerializedName("Eleves")
    private List<TeacherAbsenceItem> studentList;

    public void setStudentList(List<TeacherAbsenceItem> studentList) {
        this.studentList = studentList;
    }

    @Override
    public String toString() {
        return "TeacherAbsenceList{" +
                "studentList=" + studentList +
                '}';
    }
}
