/*
 * Keeps one follow-up entry as a Realm object identified by key. It records when the entry
 * happened; its grouping, comment and consequence, each with a code key and a text; a point count;
 * display hints such as color and bold; and its confirmation state with the dates it was
 * confirmed. The network constructor copies a NetworkFollowUp, splits its hour text into hour and
 * minute, parses the day, and combines these into dateTime. Confirmation dates are converted one
 * by one into FollowUpConfirmationDate objects held in a RealmList. userKey is never filled from
 * the network object and stays null until setUserKey is called.
 */
package com.ixlavio.scolarit.coba.model;

import com.ixlavio.scolarit.coba.model.network.NetworkFollowUp;
import com.ixlavio.scolarit.coba.model.network.NetworkFollowUpConfirmationDate;
import com.ixlavio.scolarit.coba.utils.DateUtils;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Calendar;
import java.util.Date;

@SuppressWarnings("unused")
public class FollowUp extends RealmObject {

    @PrimaryKey
    private String key;
    private String userKey;
    private Date date;
    /**
     * date holds the parsed day, while dateTime is that day with hour and minute applied. The
     * network constructor sets both, but each has its own setter, so keeping them consistent is up
     * to the caller.
     */
    private Date dateTime;
    /**
     * hour and min come from the first two and the next two characters of the network hour text.
     */
    private int hour;
    private int min;
    private String groupingKey;
    private String grouping;
    private String commentKey;
    private String comment;
    private int pointsCount;
    private String details;
    private String consequenceKey;
    private String consequence;
    private String teacher;
    private boolean editable;
    private String color;
    private boolean bold;
    /**
     * Stays null when the network object has no confirmation list, so callers must null-check
     * before iterating.
     */
    private RealmList<FollowUpConfirmationDate> confirmationDateList;
    private boolean isConfirmed;
    private boolean isConfirmationNeeded;

    /**
     * Realm needs this public no-argument constructor to create instances from stored rows.
     */
    public FollowUp() {
    }

    @SuppressWarnings("ConstantConditions")
    public FollowUp(NetworkFollowUp networkFollowUp) {
        setKey(networkFollowUp.getKey());
        // The hour text is read as HHMM: for "1345", substring(0, 2) gives 13 and substring(2, 4)
        // gives 45. A text shorter than four characters throws StringIndexOutOfBoundsException and
        // non-digits throw NumberFormatException, so a malformed entry aborts the whole
        // conversion.
        setHour(Integer.parseInt(networkFollowUp.getHour().substring(0, 2)));
        setMin(Integer.parseInt(networkFollowUp.getHour().substring(2, 4)));
        // The date must be parsed before the Calendar step, which reads it back through getDate.
        setDate(DateUtils.parseWebserviceDate(networkFollowUp.getDate()));
        // Calendar.getInstance uses the default time zone. Fields other than the two overwritten
        // below, such as seconds, keep the values taken from the parsed date.
        Calendar c = Calendar.getInstance();
        c.setTime(getDate());
        c.set(Calendar.HOUR, getHour());
        c.set(Calendar.MINUTE, getMin());
        setDateTime(c.getTime());
        setGroupingKey(networkFollowUp.getGroupingKey());
        setGrouping(networkFollowUp.getGrouping());
        setComment(networkFollowUp.getComment());
        setCommentKey(networkFollowUp.getCommentKey());
        setPointsCount(networkFollowUp.getPointsCount());
        setDetails(networkFollowUp.getDetails());
        setConsequence(networkFollowUp.getConsequence());
        setConsequenceKey(networkFollowUp.getConsequenceKey());
        setEditable(networkFollowUp.getEditable());
        setTeacher(networkFollowUp.getTeacher());
        setBold(networkFollowUp.isBold());
        setColor(networkFollowUp.getColor());
        setConfirmed(networkFollowUp.isConfirmed());
        setConfirmationNeeded(networkFollowUp.isConfirmationNeeded());
        // The list is only built when the source provides one; an empty source list yields an
        // empty RealmList rather than null.
        if (networkFollowUp.getConfirmationDateList() != null) {
            setConfirmationDateList(new RealmList<FollowUpConfirmationDate>());
            for (NetworkFollowUpConfirmationDate date : networkFollowUp.getConfirmationDateList()) {
                // Each entry becomes a FollowUpConfirmationDate, whose own constructor parses its
                // date and hour pair.
                getConfirmationDateList().add(new FollowUpConfirmationDate(date));
            }
        }
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public String getGrouping() {
        return grouping;
    }

    public void setGrouping(String grouping) {
        this.grouping = grouping;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public int getPointsCount() {
        return pointsCount;
    }

    public void setPointsCount(int pointsCount) {
        this.pointsCount = pointsCount;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public String getConsequence() {
        return consequence;
    }

    public void setConsequence(String consequence) {
        this.consequence = consequence;
    }

    /**
     * getEditable and isEditable return the same field; likewise getBold and isBold below.
     */
    public boolean getEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public String getUserKey() {
        return userKey;
    }

    public void setUserKey(String userKey) {
        this.userKey = userKey;
    }

    public int getMin() {
        return min;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public String getCommentKey() {
        return commentKey;
    }

    public void setCommentKey(String commentKey) {
        this.commentKey = commentKey;
    }

    public String getConsequenceKey() {
        return consequenceKey;
    }

    public void setConsequenceKey(String consequenceKey) {
        this.consequenceKey = consequenceKey;
    }

    public boolean isEditable() {
        return editable;
    }

    public String getGroupingKey() {
        return groupingKey;
    }

    public void setGroupingKey(String groupingKey) {
        this.groupingKey = groupingKey;
    }

    public Date getDateTime() {
        return dateTime;
    }

    public void setDateTime(Date dateTime) {
        this.dateTime = dateTime;
    }

    public String getTeacher() {
        return teacher;
    }

    public void setTeacher(String teacher) {
        this.teacher = teacher;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public boolean getBold() {
        return bold;
    }

    public void setBold(boolean bold) {
        this.bold = bold;
    }

    public RealmList<FollowUpConfirmationDate> getConfirmationDateList() {
        return confirmationDateList;
    }

    public void setConfirmationDateList(RealmList<FollowUpConfirmationDate> confirmationDateList) {
        this.confirmationDateList = confirmationDateList;
    }

    public boolean isBold() {
        return bold;
    }

    public boolean isConfirmed() {
        return isConfirmed;
    }

    public void setConfirmed(boolean confirmed) {
        isConfirmed = confirmed;
    }

    public boolean isConfirmationNeeded() {
        return isConfirmationNeeded;
    }

    public void setConfirmationNeeded(boolean confirmationNeeded) {
        isConfirmationNeeded = confirmationNeeded;
    }

    /**
     * Prints all twenty-one fields, with the confirmation list last.
     */
    @Override
    public String toString() {
        return "FollowUp{" +
                "key='" + key + '\'' +
                ", userKey='" + userKey + '\'' +
                ", date=" + date +
                ", dateTime=" + dateTime +
                ", hour=" + hour +
                ", min=" + min +
                ", groupingKey='" + groupingKey + '\'' +
                ", grouping='" + grouping + '\'' +
                ", commentKey='" + commentKey + '\'' +
                ", comment='" + comment + '\'' +
                ", pointsCount=" + pointsCount +
                ", details='" + details + '\'' +
                ", consequenceKey='" + consequenceKey + '\'' +
                ", consequence='" + consequence + '\'' +
                ", teacher='" + teacher + '\'' +
                ", editable=" + editable +
                ", color='" + color + '\'' +
                ", bold=" + bold +
                ", isConfirmed=" + isConfirmed +
                ", isConfirmationNeeded=" + isConfirmationNeeded +
                ", confirmationDateList=" + confirmationDateList +
                '}';
    }
}
