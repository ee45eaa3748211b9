/*
 * Gson value object for one session resource: a key, title, description, date, link, and a teacher
 * key and name, all strings.
 */
package com.ixlavio.scolarit.coba.model.network;

import com.google.gson.annotations.SerializedName;

/**
 * Document or link of a session. The date is a "yyyyMMdd" string.
 */
public class NetworkSessionResource {

    @SerializedName("Cle")
    private String key;

    @SerializedName("Titre")
    private String title;

    @SerializedName("Description")
    private String description;

    /**
     * Left as text in the fixed pattern given above, so parse it before doing any date arithmetic.
     */
    @SerializedName("Date")
    private String date;

    /**
     * Kept raw and null when Lien is absent, so callers must check it before use.
     */
    @SerializedName("Lien")
    private String link;

    /**
     * Named teacherId but mapped from CleEnseignant. It is a string and stays null when that key
     * is missing.
     */
    @SerializedName("CleEnseignant")
    private String teacherId;

    @SerializedName("NomEnseignant")
    private String teacherName;

    public String getKey() {
        return key;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getDate() {
        return date;
    }

    public String getLink() {
        return link;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public String getTeacherName() {
        return teacherName;
    }

    @Override
    public String toString() {
        return "NetworkSessionResource{" +
                "key='" + key + '\'' +
                ", title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", date='" + date + '\'' +
                ", link='" + link + '\'' +
                ", teacherId='" + teacherId + '\'' +
                ", teacherName='" + teacherName + '\'' +
                '}';
    }
}
