/*
 * Carries one news item in three forms: built from the network form, stored in Realm, and
 * flattened into a Parcel for passing between screens. The Parcel constructor must read the fields
 * in exactly the order writeToParcel writes them: six strings, then a byte for seen. Adding a
 * field means changing both methods in step, or every later field reads the wrong value. Since
 * equality looks only at the key, a list or set lookup finds the stored item whatever its seen
 * flag holds.
 */
package com.ixlavio.scolarit.coba.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixlavio.scolarit.coba.model.network.NetworkNews;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm-stored news item of a NewsCategory. It is also passed to the details screen as a
 * Parcelable. seen is local only: it is carried over from the stored copy on each refresh, which
 * is why equals and hashCode compare the key alone.
 */
public class News extends RealmObject implements Parcelable {

    /**
     * Android uses this to rebuild a News from a Parcel; newArray only allocates an empty array of
     * the given size.
     */
    public static final Creator<News> CREATOR = new Creator<News>() {
        @Override
        public News createFromParcel(Parcel in) {
            return new News(in);
        }

        @Override
        public News[] newArray(int size) {
            return new News[size];
        }
    };

    @PrimaryKey
    private String key;
    /**
     * Web service date, "yyyyMMdd".
     */
    private String date;
    private String titleEvent;
    private String descriptionEvent;
    private String urlPhotoEvent;
    private String urlLinkEvent;
    /**
     * The network constructor leaves this false, so a freshly built item counts as unseen until
     * setSeen is called.
     */
    private boolean seen;

    public News() {
    }

    /**
     * urlLinkEvent is never null, since the details screen calls isEmpty on it.
     */
    public News(NetworkNews news) {
        this.key = news.getKey();
        // Kept as the raw string and not parsed into a Date.
        this.date = news.getDate();
        this.titleEvent = news.getTitleEvent();
        this.descriptionEvent = news.getDescriptionEvent();
        this.urlPhotoEvent = news.getUrlPhotoEvent();
        this.urlLinkEvent = news.getUrlLinkEvent() != null ? news.getUrlLinkEvent() : "";
    }

    public String getKey() {
        return key;
    }

    public String getDate() {
        return date;
    }

    public String getTitleEvent() {
        return titleEvent;
    }

    public String getDescriptionEvent() {
        return descriptionEvent;
    }

    public String getUrlPhotoEvent() {
        return urlPhotoEvent;
    }

    public String getUrlLinkEvent() {
        return urlLinkEvent;
    }

    public boolean isSeen() {
        return seen;
    }

    public void setSeen(boolean seen) {
        this.seen = seen;
    }

    @Override
    public String toString() {
        return "News{" +
                "key='" + key + '\'' +
                ", date='" + date + '\'' +
                ", titleEvent='" + titleEvent + '\'' +
                ", descriptionEvent='" + descriptionEvent + '\'' +
                ", urlPhotoEvent='" + urlPhotoEvent + '\'' +
                ", urlLinkEvent='" + urlLinkEvent + '\'' +
                ", seen=" + seen +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        News news = (News) o;

        // Two items whose keys are both null count as equal; hashCode returns 0 for them, so the
        // two methods agree.
        return key != null ? key.equals(news.key) : news.key == null;
    }

    @Override
    public int hashCode() {
        return key != null ? key.hashCode() : 0;
    }

    //Parcelable
    protected News(Parcel in) {
        key = in.readString();
        date = in.readString();
        titleEvent = in.readString();
        descriptionEvent = in.readString();
        urlPhotoEvent = in.readString();
        urlLinkEvent = in.readString();
        // Any non-zero byte reads as true; writeToParcel only ever writes 1 or 0.
        seen = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        // The parcel holds only strings and a byte, with no file descriptors, so 0 is returned.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(date);
        dest.writeString(titleEvent);
        dest.writeString(descriptionEvent);
        dest.writeString(urlPhotoEvent);
        dest.writeString(urlLinkEvent);
        dest.writeByte((byte) (seen ? 1 : 0));
    }
}
