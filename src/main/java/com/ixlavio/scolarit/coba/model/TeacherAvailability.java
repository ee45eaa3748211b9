package com.ixlavio.scolarit.coba.model;

import com.ixlavio.scolarit.coba.model.network.NetworkTeacherAvailability;
import com.ixlavio.scolarit.coba.utils.DateUtils;

import io.realm.RealmObject;

import java.util.Date;

/**
 * Realm-stored availability slot of a teacher.
 */
public class TeacherAvailability extends RealmObject {

    private Date dateBegin;
    private Date dateEnd;

    public TeacherAvailability() {
    }

    /**
     * The network date is joined with each hour into the "yyyyMMdd HHmm" form that
     * parseWebserviceDateHour reads. A bad string leaves the matching date null.
     */
    public TeacherAvailability(NetworkTeacherAvailability availability) {
        this.dateBegin = DateUtils.parseWebserviceDateHour(availability.getDate() + " " + availability.getBeginHour());
        this.dateEnd = DateUtils.parseWebserviceDateHour(availability.getDate() + " " + availability.getEndHour());
    }

    public Date getDateBegin() {
        return dateBegin;
    }

    public Date getDateEnd() {
        return dateEnd;
    }

    @Override
    public String toString() {
        return "TeacherAvailability{" +
                "dateBegin=" + dateBegin +
                ", dateEnd=" + dateEnd +
                '}';
    }
}
