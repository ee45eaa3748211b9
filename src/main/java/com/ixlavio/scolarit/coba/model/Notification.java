package com.ixlavio.scolarit.coba.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixlavio.scolarit.coba.model.network.NetworkNotifications;
import com.ixlavio.scolarit.coba.utils.DateUtils;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

/**
 * Realm-stored push notification from the central server. read and deleted are local flags;
 * deleted is carried over from the stored copy on each refresh, which is why equals and hashCode
 * compare the id alone. It is also passed between screens as a Parcelable.
 */
public class Notification extends RealmObject implements Parcelable {

    /**
     * Kind of notification. The id is the "category" number of the push payload and of the
     * central server's notification list. The first ids follow the bit positions of the push
     * settings (IxlavioServerHelper: message 0, college message 1, document 2, resource 3,
     * result 4, canceled session 5, moved session 6).
     */
    public enum CATEGORY {
        MESSAGE(0),
        MESSAGE_COLLEGE(1),
        DOCUMENT(2),
        NEWS(7),
        EVALUATION_RESULTS(4),
        CANCELED_SESSION(5),
        SESSION_MOVED(6),
        ABSENCE(8),
        RESOURCE(3),
        LINK(9),
        FOLLOW_UP(10);

        private final int id;

        CATEGORY(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }

        /**
         * An id matching no category gives MESSAGE, the fallback the push and main screens use.
         */
        public static CATEGORY fromId(int id) {
            for (CATEGORY category : values()) {
                if (category.id == id) {
                    return category;
                }
            }
            return MESSAGE;
        }
    }

    public static final Creator<Notification> CREATOR = new Creator<Notification>() {
        @Override
        public Notification createFromParcel(Parcel in) {
            return new Notification(in);
        }

        @Override
        public Notification[] newArray(int size) {
            return new Notification[size];
        }
    };

    @PrimaryKey
    private int id;
    private String title;
    private String message;
    private Date date;
    /**
     * CATEGORY id; Realm stores no enums.
     */
    private int category;
    private String extra1;
    private String extra2;
    /**
     * 1 for a notification sent to a whole group, 0 for a personal one.
     */
    private int sendToAll;
    private boolean read;
    private boolean deleted;

    public Notification() {
    }

    public Notification(NetworkNotifications notification) {
        this.id = notification.getId();
        this.title = notification.getTitle();
        this.message = notification.getMessage();
        this.date = notification.getDate() != null ? DateUtils.parseFullWebserviceDate(notification.getDate()) : null;
        this.category = notification.getCategory();
        this.extra1 = notification.getExtra1();
        this.extra2 = notification.getExtra2();
        this.sendToAll = notification.getSendToAll();
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public Date getDate() {
        return date;
    }

    public CATEGORY getCategory() {
        return CATEGORY.fromId(category);
    }

    public String getExtra1() {
        return extra1;
    }

    public String getExtra2() {
        return extra2;
    }

    public int getSendToAll() {
        return sendToAll;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    @Override
    public String toString() {
        return "Notification{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", message='" + message + '\'' +
                ", date=" + date +
                ", category=" + category +
                ", extra1='" + extra1 + '\'' +
                ", extra2='" + extra2 + '\'' +
                ", sendToAll=" + sendToAll +
                ", read=" + read +
                ", deleted=" + deleted +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        return id == ((Notification) o).id;
    }

    @Override
    public int hashCode() {
        return id;
    }

    //Parcelable
    protected Notification(Parcel in) {
        id = in.readInt();
        title = in.readString();
        message = in.readString();
        // -1 stands for a null date.
        long time = in.readLong();
        date = time != -1 ? new Date(time) : null;
        category = in.readInt();
        extra1 = in.readString();
        extra2 = in.readString();
        sendToAll = in.readInt();
        read = in.readByte() != 0;
        deleted = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(message);
        dest.writeLong(date != null ? date.getTime() : -1);
        dest.writeInt(category);
        dest.writeString(extra1);
        dest.writeString(extra2);
        dest.writeInt(sendToAll);
        dest.writeByte((byte) (read ? 1 : 0));
        dest.writeByte((byte) (deleted ? 1 : 0));
    }
}
