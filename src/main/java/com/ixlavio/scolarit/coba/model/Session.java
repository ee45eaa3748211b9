/*
 * Turns one network session of a given period into a Realm object, copying its scalar fields and
 * rebuilding each of the seven nested lists as Realm objects. The constructor leaves userKey and
 * color unset, so callers supply them through setUserKey and setColor. Getters return the lists
 * themselves, not copies, so a change made to a returned list changes the session. period is
 * written only by the constructor and has no getter; besides that, it appears only in toString.
 */
package com.ixlavio.scolarit.coba.model;

import com.ixlavio.scolarit.coba.model.network.NetworkPlace;
import com.ixlavio.scolarit.coba.model.network.NetworkSession;
import com.ixlavio.scolarit.coba.model.network.NetworkSessionLesson;
import com.ixlavio.scolarit.coba.model.network.NetworkSessionResource;
import com.ixlavio.scolarit.coba.model.network.NetworkSessionSkill;
import com.ixlavio.scolarit.coba.model.network.NetworkStep;
import com.ixlavio.scolarit.coba.model.network.NetworkTeacher;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm-stored session (course group) of a period. key is the primary key. The screens look a
 * session up either by key or by sessionKey.
 */
public class Session extends RealmObject {

    /**
     * As the primary key, two sessions with the same key cannot be stored as separate rows.
     */
    @PrimaryKey
    private String key;
    /**
     * Unlike key, sessionKey has no uniqueness constraint, so several stored sessions may share
     * one value.
     */
    private String sessionKey;
    /**
     * The network constructor does not fill this. It stays null until setUserKey is called.
     */
    private String userKey;
    private String code;
    private String type;
    private String group;
    private String title;
    private String weight;
    /**
     * -1 marks a missing number for hours, units and coteR.
     */
    private int hours;
    private double units;
    private String period;
    /**
     * The constructor leaves this at 0; setColor supplies the real value.
     */
    private int color;
    @SuppressWarnings("unused")
    private String darkColor;
    /**
     * documentCount and linkCount are copied as the server reports them and are not derived from
     * the sizes of documentList and linkList, so the counts and the list sizes may differ.
     */
    private int documentCount;
    private int linkCount;
    /**
     * Of the three counts, only this one has a setter.
     */
    private int newEvaluationCount;
    private int currentStep;
    private double coteR;
    /**
     * The lists are never null once built from the network: an absent network list gives an
     * empty one.
     */
    private RealmList<Teacher> teacherList;
    private RealmList<Place> placeList;
    private RealmList<SessionResource> documentList;
    private RealmList<SessionResource> linkList;
    private RealmList<SessionSkill> skillList;
    private RealmList<SessionLesson> lessonList;
    private RealmList<Step> stepList;

    /**
     * Realm needs this no-argument constructor; an object built with it has null lists, because
     * only the network constructor creates them.
     */
    public Session() {
    }

    /**
     * Copies a network session into a storable one for the given period. Null code, group and
     * weight become empty strings, because the session widget tests them with isEmpty.
     */
    public Session(NetworkSession session, String period) {
        this.key = session.getKey();
        this.sessionKey = session.getSessionKey();
        // period comes from the caller, not from the network session. The same network session
        // built under two periods therefore gives two objects that differ in period but share a
        // key, so only one of them can be stored.
        this.period = period;
        this.code = session.getCode() == null ? "" : session.getCode();
        // type and title get no empty-string default, unlike code, group and weight, so they can
        // be null.
        this.type = session.getType();
        this.group = session.getGroup() == null ? "" : session.getGroup();
        this.title = session.getTitle();
        this.weight = session.getWeight() == null ? "" : session.getWeight();
        // hours, units and coteR are copied unchanged, so any -1 from the network is kept as the
        // missing-number marker.
        this.hours = session.getHours();
        this.units = session.getUnits();
        this.documentCount = session.getDocumentCount();
        this.linkCount = session.getLinkCount();
        this.newEvaluationCount = session.getNewEvaluationCount();
        this.currentStep = session.getCurrentStep();
        this.coteR = session.getCoteR();

        // Teachers, places, documents, links, skills and lessons all keep the order in which their
        // network lists iterate.
        this.teacherList = new RealmList<>();
        if (session.getTeacherList() != null) {
            for (NetworkTeacher t : session.getTeacherList()) {
                this.teacherList.add(new Teacher(t));
            }
        }
        this.placeList = new RealmList<>();
        if (session.getPlaceList() != null) {
            for (NetworkPlace p : session.getPlaceList()) {
                this.placeList.add(new Place(p));
            }
        }
        // Documents and links share the SessionResource type and are told apart only by which list
        // holds them.
        this.documentList = new RealmList<>();
        if (session.getDocumentList() != null) {
            for (NetworkSessionResource r : session.getDocumentList()) {
                this.documentList.add(new SessionResource(r));
            }
        }
        this.linkList = new RealmList<>();
        if (session.getLinkList() != null) {
            for (NetworkSessionResource r : session.getLinkList()) {
                this.linkList.add(new SessionResource(r));
            }
        }
        this.skillList = new RealmList<>();
        if (session.getSkillList() != null) {
            for (NetworkSessionSkill s : session.getSkillList()) {
                this.skillList.add(new SessionSkill(s));
            }
        }
        this.lessonList = new RealmList<>();
        if (session.getLessonList() != null) {
            for (NetworkSessionLesson l : session.getLessonList()) {
                this.lessonList.add(new SessionLesson(l));
            }
        }
        // Steps keep the network order, which the step spinners rely on (position i is step i+1).
        this.stepList = new RealmList<>();
        if (session.getStepList() != null) {
            for (NetworkStep s : session.getStepList()) {
                this.stepList.add(new Step(s));
            }
        }
    }

    public String getKey() {
        return key;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public void setUserKey(String userKey) {
        this.userKey = userKey;
    }

    public String getCode() {
        return code;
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

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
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

    public void setNewEvaluationCount(int newEvaluationCount) {
        this.newEvaluationCount = newEvaluationCount;
    }

    public int getCurrentStep() {
        return currentStep;
    }

    public double getCoteR() {
        return coteR;
    }

    public RealmList<Teacher> getTeacherList() {
        return teacherList;
    }

    public RealmList<Place> getPlaceList() {
        return placeList;
    }

    public RealmList<SessionResource> getDocumentList() {
        return documentList;
    }

    public RealmList<SessionResource> getLinkList() {
        return linkList;
    }

    public RealmList<SessionSkill> getSkillList() {
        return skillList;
    }

    public RealmList<SessionLesson> getLessonList() {
        return lessonList;
    }

    public RealmList<Step> getStepList() {
        return stepList;
    }

    /**
     * The nested lists print through their own toString methods, so the output grows with every
     * teacher, place, resource, skill, lesson and step.
     */
    @Override
    public String toString() {
        return "Session{" +
                "key='" + key + '\'' +
                ", sessionKey='" + sessionKey + '\'' +
                ", userKey='" + userKey + '\'' +
                ", code='" + code + '\'' +
                ", type='" + type + '\'' +
                ", group='" + group + '\'' +
                ", title='" + title + '\'' +
                ", weight='" + weight + '\'' +
                ", hours=" + hours +
                ", units=" + units +
                ", period='" + period + '\'' +
                ", color=" + color +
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
