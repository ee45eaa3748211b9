/*
 * Gson model for one session. It holds scalar details (keys, code, type, group, title, weight,
 * hours, units, counters, current step and coteR) plus seven nested lists of teachers, places,
 * documents, links, skills, lessons and steps. Gson builds each nested element from its own class,
 * so changing a SerializedName in any of those classes changes what lands here. The object is
 * read-only, and every getter returns the stored field, with lists returned by reference.
 */
package com.ixlavio.scolarit.coba.model.network;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Session (course group) of a period as the web service sends it. Session(NetworkSession, String)
 * turns it into the stored session.
 */
public class NetworkSession extends BaseNetworkModel {

    /**
     * Cle and CleCours are two distinct keys: key comes from Cle and sessionKey from CleCours, so
     * the field names do not mirror the JSON names.
     */
    @SerializedName("Cle")
    private String key;

    @SerializedName("CleCours")
    private String sessionKey;

    @SerializedName("Code")
    private String code;

    @SerializedName("Type")
    private String type;

    @SerializedName("Groupe")
    private String group;

    @SerializedName("Titre")
    private String title;

    /**
     * Ponderation arrives as a string and is stored unparsed, so any numeric use needs parsing by
     * the caller.
     */
    @SerializedName("Ponderation")
    private String weight;

    /**
     * Heures is an int and Unites is a double. A fractional Heures value in the JSON would make
     * Gson fail, while units accepts both whole and fractional numbers.
     */
    @SerializedName("Heures")
    private int hours;

    @SerializedName("Unites")
    private double units;

    /**
     * These counts are separate fields from the document and link lists below. Nothing in this
     * class ties documentCount to documentList.size() or linkCount to linkList.size().
     */
    @SerializedName("NombreDocuments")
    private int documentCount;

    @SerializedName("NombreLiens")
    private int linkCount;

    @SerializedName("NombreNouvellesEvaluations")
    private int newEvaluationCount;

    /**
     * This primitive int defaults to 0 when EtapeCourante is absent. The class does not check that
     * it matches any NetworkStep id in stepList.
     */
    @SerializedName("EtapeCourante")
    private int currentStep;

    /**
     * A double, so a missing CoteR gives 0.0, which cannot be told apart from a real value of
     * zero.
     */
    @SerializedName("CoteR")
    private double coteR;

    @SerializedName("Enseignants")
    private List<NetworkTeacher> teacherList;

    @SerializedName("Locaux")
    private List<NetworkPlace> placeList;

    /**
     * Documents and Liens share the element type NetworkSessionResource, so both carry the same
     * key, title, date, link and teacher fields.
     */
    @SerializedName("Documents")
    private List<NetworkSessionResource> documentList;

    @SerializedName("Liens")
    private List<NetworkSessionResource> linkList;

    @SerializedName("Competences")
    private List<NetworkSessionSkill> skillList;

    /**
     * Each lesson refers to a skill by its CleCompetence string and to a step by number. These
     * references are not resolved against skillList or stepList here.
     */
    @SerializedName("Lecons")
    private List<NetworkSessionLesson> lessonList;

    @SerializedName("Etapes")
    private List<NetworkStep> stepList;

    public String getKey() {
        return key;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public String getCode() {
        return code;
    }

    public String getType() {
        return type;
    }

    public String getGroup() {
        return group;
    }

    public String getTitle() {
        return title;
    }

    public String getWeight() {
        return weight;
    }

    public int getHours() {
        return hours;
    }

    public double getUnits() {
        return units;
    }

    public int getDocumentCount() {
        return documentCount;
    }

    public int getLinkCount() {
        return linkCount;
    }

    public int getNewEvaluationCount() {
        return newEvaluationCount;
    }

    public int getCurrentStep() {
        return currentStep;
    }

    public double getCoteR() {
        return coteR;
    }

    public List<NetworkTeacher> getTeacherList() {
        return teacherList;
    }

    public List<NetworkPlace> getPlaceList() {
        return placeList;
    }

    public List<NetworkSessionResource> getDocumentList() {
        return documentList;
    }

    public List<NetworkSessionResource> getLinkList() {
        return linkList;
    }

    public List<NetworkSessionSkill> getSkillList() {
        return skillList;
    }

    public List<NetworkSessionLesson> getLessonList() {
        return lessonList;
    }

    public List<NetworkStep> getStepList() {
        return stepList;
    }

    /**
     * Prints every field, including the nested lists with each element through its own toString,
     * so output for a full session can be long.
     */
    @Override
    public String toString() {
        return "NetworkSession{" +
                "key='" + key + '\'' +
                ", sessionKey='" + sessionKey + '\'' +
                ", code='" + code + '\'' +
                ", type='" + type + '\'' +
                ", group='" + group + '\'' +
                ", title='" + title + '\'' +
                ", weight='" + weight + '\'' +
                ", hours=" + hours +
                ", units=" + units +
                ", documentCount=" + documentCount +
                ", linkCount=" + linkCount +
                ", newEvaluationCount=" + newEvaluationCount +
                ", currentStep=" + currentStep +
                ", coteR=" + coteR +
                ", teacherList=" + teacherList +
                ", placeList=" + placeList +
                ", documentList=" + documentList +
                ", linkList=" + linkList +
                ", skillList=" + skillList +
                ", lessonList=" + lessonList +
                ", stepList=" + stepList +
                '}';
    }
}
