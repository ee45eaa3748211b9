package com.ixlavio.scolarit.coba.model;

import com.ixlavio.scolarit.coba.model.network.NetworkCanceledSession;
import com.ixlavio.scolarit.coba.model.network.NetworkPlace;
import com.ixlavio.scolarit.coba.model.network.NetworkTeacher;
import com.ixlavio.scolarit.coba.utils.DateUtils;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

/**
 * Realm-stored canceled session. key is the session key (it picks the session colour), so one
 * session canceled twice repeats it. The primary key id therefore joins key, network date and
 * network start hour.
 */
public class CanceledSession extends RealmObject {

    @PrimaryKey
    private String id;
    private String key;
    private String title;
    private String group;
    private String code;
    private Date date;
    /**
     * date.getTime(), in milliseconds despite the name, because the range queries bound it with
     * Date.getTime() values. 0 when there is no date.
     */
    private long dateInSeconds;
    /**
     * Times parsed from "hhmm" strings. They stay 0 when the network value is missing.
     */
    private int startHour;
    private int startMin;
    private int endHour;
    private int endMin;
    private String message;
    private RealmList<Teacher> teacherList;
    private RealmList<Place> placeList;

    public CanceledSession() {
    }

    /**
     * Hours must begin with four digits in "hhmm" form when present. Otherwise substring or
     * parseInt throws out of this constructor.
     */
    public CanceledSession(NetworkCanceledSession session) {
        this.id = session.getKey() + "-" + session.getDate() + "-" + session.getStartHour();
        this.key = session.getKey();
        this.title = session.getTitle();
        this.group = session.getGroup();
        this.code = session.getCode();
        this.message = session.getMessage();
        if (session.getDate() != null) {
            this.date = DateUtils.parseWebserviceDate(session.getDate());
            if (this.date != null) {
                this.dateInSeconds = this.date.getTime();
            }
        }
        if (session.getStartHour() != null) {
            this.startHour = Integer.parseInt(session.getStartHour().substring(0, 2));
            this.startMin = Integer.parseInt(session.getStartHour().substring(2, 4));
        }
        if (session.getEndHour() != null) {
            this.endHour = Integer.parseInt(session.getEndHour().substring(0, 2));
            this.endMin = Integer.parseInt(session.getEndHour().substring(2, 4));
        }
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
    }

    /**
     * Joins teacher names with ", ". Returns an empty string when there is none.
     */
    public String getTeacherListAsString() {
        StringBuilder builder = new StringBuilder();
        if (this.teacherList != null) {
            for (Teacher teacher : this.teacherList) {
                if (builder.length() > 0) {
                    builder.append(", ");
                }
                builder.append(teacher.getName());
            }
        }
        return builder.toString();
    }

    /**
     * Joins place names with ", ". Returns an empty string when there is none.
     */
    public String getPlaceListAsString() {
        StringBuilder builder = new StringBuilder();
        if (this.placeList != null) {
            for (Place place : this.placeList) {
                if (builder.length() > 0) {
                    builder.append(", ");
                }
                builder.append(place.getName());
            }
        }
        return builder.toString();
    }

    public String getKey() {
        return key;
    }

    public String getTitle() {
        return title;
    }

    public String getGroup() {
        return group;
    }

    public String getCode() {
        return code;
    }

    public Date getDate() {
        return date;
    }

    public int getStartHour() {
        return startHour;
    }

    public int getStartMin() {
        return startMin;
    }

    public int getEndHour() {
        return endHour;
    }

    public int getEndMin() {
        return endMin;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "CanceledSession{" +
                "id='" + id + '\'' +
                ", key='" + key + '\'' +
                ", title='" + title + '\'' +
                ", group='" + group + '\'' +
                ", code='" + code + '\'' +
                ", date=" + date +
                ", dateInSeconds=" + dateInSeconds +
                ", startHour=" + startHour +
                ", startMin=" + startMin +
                ", endHour=" + endHour +
                ", endMin=" + endMin +
                ", message='" + message + '\'' +
                ", teacherList=" + teacherList +
                ", placeList=" + placeList +
                '}';
    }
}
