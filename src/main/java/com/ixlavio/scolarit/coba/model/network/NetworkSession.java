package com.ixlavio.scolarit.coba.model.network;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Session (course group) of a period as the web service sends it. Session(NetworkSession, String)
 * turns it into the stored session.
 */
public class NetworkSession extends BaseNetworkModel {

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

    @SerializedName("Ponderation")
    private String weight;

    @SerializedName("Heures")
    private int hours;

    @SerializedName("Unites")
    private double units;

    @SerializedName("NombreDocuments")
    private int documentCount;

    @SerializedName("NombreLiens")
    private int linkCount;

    @SerializedName("NombreNouvellesEvaluations")
    private int newEvaluationCount;

    @SerializedName("EtapeCourante")
    private int currentStep;

    @SerializedName("CoteR")
    private double coteR;

    @SerializedName("Enseignants")
    private List<NetworkTeacher> teacherList;

    @SerializedName("Locaux")
    private List<NetworkPlace> placeList;

    @SerializedName("Documents")
    private List<NetworkSessionResource> documentList;

    @SerializedName("Liens")
    private List<NetworkSessionResource> linkList;

    @SerializedName("Competences")
    private List<NetworkSessionSkill> skillList;

    @SerializedName("Lecons")
    private List<NetworkSessionLesson> lessonList;

    @SerializedName("Etapes")
    private List<NetworkStep> stepList;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public int getHours() {
        return hours;
    }

    public void setHours(int hours) {
        this.hours = hours;
    }

    public double getUnits() {
        return units;
    }

    public void setUnits(double units) {
        this.units = units;
    }

    public int getDocumentCount() {
        return documentCount;
    }

    public void setDocumentCount(int documentCount) {
        this.documentCount = documentCount;
    }

    public int getLinkCount() {
        return linkCount;
    }

    public void setLinkCount(int linkCount) {
        this.linkCount = linkCount;
    }

    public int getNewEvaluationCount() {
        return newEvaluationCount;
    }

    public void setNewEvaluationCount(int newEvaluationCount) {
        this.newEvaluationCount = newEvaluationCount;
    }

    public int getCurrentStep() {
        return currentStep;
    }

    public void setCurrentStep(int currentStep) {
        this.currentStep = currentStep;
    }

    public double getCoteR() {
        return coteR;
    }

    public void setCoteR(double coteR) {
        this.coteR = coteR;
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

    public List<NetworkSessionResource> getDocumentList() {
        return documentList;
    }

    public void setDocumentList(List<NetworkSessionResource> documentList) {
        this.documentList = documentList;
    }

    public List<NetworkSessionResource> getLinkList() {
        return linkList;
    }

    public void setLinkList(List<NetworkSessionResource> linkList) {
        this.linkList = linkList;
    }

    public List<NetworkSessionSkill> getSkillList() {
        return skillList;
    }

    public void setSkillList(List<NetworkSessionSkill> skillList) {
        this.skillList = skillList;
    }

    public List<NetworkSessionLesson> getLessonList() {
        return lessonList;
    }

    public void setLessonList(List<NetworkSessionLesson> lessonList) {
        this.lessonList = lessonList;
    }

    public List<NetworkStep> getStepList() {
        return stepList;
    }

    public void setStepList(List<NetworkStep> stepList) {
        this.stepList = stepList;
    }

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
