/*
 * Keeps a teacher in Realm together with the teacher's availability slots, converted from the
 * network teacher. The converting constructor copies id, name, place and the showAvailabilities
 * flag, then builds a new RealmList and converts each network availability into a
 * TeacherAvailability, keeping the order received. The class has only getters, so none of these
 * values is replaced after construction; getTeacherAvailabilityList hands out the stored list
 * itself.
 */
package com.ixlavio.scolarit.coba.model;

import com.ixlavio.scolarit.coba.model.network.NetworkTeacher;
import com.ixlavio.scolarit.coba.model.network.NetworkTeacherAvailability;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * Realm-stored teacher of an agenda event, a session or a canceled session.
 */
public class Teacher extends RealmObject {

    private String id;
    private String name;
    private String place;
    private boolean showAvailabilities;
    /**
     * Never null once built from the network: an absent network list gives an empty list.
     */
    private RealmList<TeacherAvailability> teacherAvailabilityList;

    /**
     * No-argument constructor needed by Realm; the availability list is left null here, unlike for
     * a converted teacher.
     */
    public Teacher() {
    }

    public Teacher(NetworkTeacher networkTeacher) {
        this.id = networkTeacher.getId();
        this.name = networkTeacher.getName();
        this.place = networkTeacher.getPlace();
        this.showAvailabilities = networkTeacher.isShowAvailabilities();
        this.teacherAvailabilityList = new RealmList<>();
        if (networkTeacher.getAvailabilityList() != null) {
            // Each slot is added even when its date text fails to parse, in which case that slot
            // holds null dates, so readers of the list must allow for them.
            for (NetworkTeacherAvailability availability : networkTeacher.getAvailabilityList()) {
                this.teacherAvailabilityList.add(new TeacherAvailability(availability));
            }
        }
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPlace() {
        return place;
    }

    public boolean isShowAvailabilities() {
        return showAvailabilities;
    }

    public RealmList<TeacherAvailability> getTeacherAvailabilityList() {
        return teacherAvailabilityList;
    }

    @Override
    public String toString() {
        return "Teacher{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", place='" + place + '\'' +
                ", showAvailabilities=" + showAvailabilities +
                ", teacherAvailabilityList=" + teacherAvailabilityList +
                '}';
    }
}
