/*
 * Represents a message recipient or selectable contact, stored in Realm and passed between Android
 * components as a Parcelable. Three constructors fill it from network data. The richer one also
 * records period, session, type and a receiver category, while the message-recipient one sets only
 * id, key and names. The category is stored as the enum constant's name and converted back on
 * read. Equality and hash code depend only on key.
 */
package com.ixlavio.scolarit.coba.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixlavio.scolarit.coba.model.network.NetworkInboxMessageRecipient;
import com.ixlavio.scolarit.coba.model.network.NetworkInboxReceiver;
import com.ixlavio.scolarit.coba.utils.TextUtils;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class InboxReceiver extends RealmObject implements Parcelable {

    /**
     * Categories of receiver; only their names are stored, in receiverType.
     */
    public enum RECEIVER_TYPE {
        STUDENT,
        TEACHER,
        DEPARTMENT,
        PARENT
    }

    /**
     * Used by Android to rebuild receivers from a Parcel through the Parcel constructor below.
     */
    public static final Creator CREATOR = new Creator() {
        public InboxReceiver createFromParcel(Parcel in) {
            return new InboxReceiver(in);
        }

        public InboxReceiver[] newArray(int size) {
            return new InboxReceiver[size];
        }
    };
    @PrimaryKey
    private String key;
    private String id;
    private String name;
    private String nameNormalized;

    private String period;
    private String sessionKey;
    private String type;

    /**
     * Holds a RECEIVER_TYPE name as text, or null when no category was given.
     */
    private String receiverType;

    private String parentStudentKey;
    private boolean isParent;
    private int sort;

    public InboxReceiver() {
    }

    public InboxReceiver(NetworkInboxReceiver inboxReceiver) {
        this.id = inboxReceiver.getId();
        this.key = inboxReceiver.getKey();
        this.name = inboxReceiver.getName();
        // The normalized name is computed once here; setName later does not refresh it.
        this.nameNormalized = TextUtils.normalize(this.name);
        this.parentStudentKey = inboxReceiver.getParentStudentKey();
        this.isParent = inboxReceiver.isParent();
        this.sort = inboxReceiver.getSort();
    }

    /**
     * Only id, key, name and nameNormalized are filled here; period, session, type, receiverType
     * and parentStudentKey stay null, isParent false and sort 0.
     */
    public InboxReceiver(NetworkInboxMessageRecipient inboxMessageRecipient) {
        this.id = inboxMessageRecipient.getKey();
        this.key = String.valueOf(inboxMessageRecipient.getKey());
        this.name = inboxMessageRecipient.getName();
        this.nameNormalized = TextUtils.normalize(this.name);
    }

    public InboxReceiver(NetworkInboxReceiver inboxReceiver, String period, String sessionKey, String type, RECEIVER_TYPE receiverType) {
        this.id = inboxReceiver.getId();
        this.key = inboxReceiver.getKey();
        this.name = inboxReceiver.getName();
        this.nameNormalized = TextUtils.normalize(this.name);
        this.parentStudentKey = inboxReceiver.getParentStudentKey();
        this.isParent = inboxReceiver.isParent();
        this.sort = inboxReceiver.getSort();
        this.period = period;
        this.sessionKey = sessionKey;
        this.type = type;
        // Passing a null receiverType throws NullPointerException from name().
        this.receiverType = receiverType.name();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public RECEIVER_TYPE getReceiverType() {
        // Enum.valueOf throws when receiverType is null or names no constant, for example on
        // receivers built from a message recipient.
        return RECEIVER_TYPE.valueOf(receiverType);
    }

    public void setReceiverType(RECEIVER_TYPE receiverType) {
        this.receiverType = receiverType.name();
    }

    public String getNameNormalized() {
        return nameNormalized;
    }

    public void setNameNormalized(String nameNormalized) {
        this.nameNormalized = nameNormalized;
    }

    /**
     * Stores the text as given, without checking that it names a RECEIVER_TYPE constant.
     */
    public void setReceiverType(String receiverType) {
        this.receiverType = receiverType;
    }

    public String getParentStudentKey() {
        return parentStudentKey;
    }

    public void setParentStudentKey(String parentStudentKey) {
        this.parentStudentKey = parentStudentKey;
    }

    public boolean isParent() {
        return isParent;
    }

    public void setParent(boolean parent) {
        isParent = parent;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    @Override
    public String toString() {
        return "InboxReceiver{" +
                "key='" + key + '\'' +
                ", id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", nameNormalized='" + nameNormalized + '\'' +
                ", period='" + period + '\'' +
                ", sessionKey='" + sessionKey + '\'' +
                ", type='" + type + '\'' +
                ", receiverType='" + receiverType + '\'' +
                ", parentStudentKey='" + parentStudentKey + '\'' +
                ", isParent=" + isParent +
                ", sort='" + sort + '\'' +
                '}';
    }

    /**
     * Two receivers are equal when their keys match, or both keys are null, whatever their names
     * or other fields.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        InboxReceiver receiver = (InboxReceiver) o;

        return key != null ? key.equals(receiver.key) : receiver.key == null;
    }

    @Override
    public int hashCode() {
        return (key != null ? key.hashCode() : 0);
    }

    //Parcelable
    public InboxReceiver(Parcel in) {
        id = in.readString();
        key = in.readString();
        name = in.readString();
        nameNormalized = in.readString();
        period = in.readString();
        sessionKey = in.readString();
        type = in.readString();
        receiverType = in.readString();
        parentStudentKey = in.readString();
        // isParent travels as one byte: 1 for true, 0 for false.
        isParent = in.readByte() != 0;
        sort = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(key);
        dest.writeString(name);
        dest.writeString(nameNormalized);
        dest.writeString(period);
        dest.writeString(sessionKey);
        dest.writeString(type);
        dest.writeString(receiverType);
        dest.writeString(parentStudentKey);
        dest.writeByte((byte) (isParent ? 1 : 0));
        dest.writeInt(sort);
    }
}
