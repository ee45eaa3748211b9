/*
 * Describes a file as a Realm record that can also be passed between Android components as a
 * Parcel. The public getters and setters go through the realmGet$/realmSet$ accessors rather than
 * the fields. When Realm substitutes a managed proxy subclass, the values therefore come from the
 * database; on a plain instance those accessors just read and write the fields. The parcel
 * constructor and writeToParcel must keep the same order: id, displayName, size, originalUri,
 * cacheUri.
 */
package com.ixlavio.scolarit.coba.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_ixlavio_scolarit_coba_model_FileInfoRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class FileInfo extends RealmObject implements Parcelable,
        com_ixlavio_scolarit_coba_model_FileInfoRealmProxyInterface {

    /**
     * Primary key: Realm keeps at most one stored FileInfo per id.
     */
    @PrimaryKey
    private String id;
    private String displayName;
    private int size;
    /**
     * Both URIs are held as strings; the Uri overloads of the getters and setters convert on each
     * call.
     */
    private String originalUri;
    private String cacheUri;

    public FileInfo() {
        // The context injection runs only when Realm instantiates a proxy subclass; a plain new
        // FileInfo() skips it.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    protected FileInfo(Parcel in) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Reads in exactly the order writeToParcel writes, so reordering either side would put
        // values into the wrong fields.
        setId(in.readString());
        setDisplayName(in.readString());
        setSize(in.readInt());
        setOriginalUri(in.readString());
        setCacheUri(in.readString());
    }

    /**
     * Android uses CREATOR to rebuild instances from a Parcel; newArray only allocates, leaving
     * every slot null.
     */
    public static final Creator<FileInfo> CREATOR = new Creator<FileInfo>() {
        @Override
        public FileInfo createFromParcel(Parcel in) {
            return new FileInfo(in);
        }

        @Override
        public FileInfo[] newArray(int size) {
            return new FileInfo[size];
        }
    };

    public String getId() {
        return realmGet$id();
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    public String getDisplayName() {
        return realmGet$displayName();
    }

    public void setDisplayName(String displayName) {
        this.realmSet$displayName(displayName);
    }

    public int getSize() {
        return realmGet$size();
    }

    public void setSize(int size) {
        this.realmSet$size(size);
    }

    public String getOriginalUriString() {
        return realmGet$originalUri();
    }

    public Uri getOriginalUri() {
        return Uri.parse(realmGet$originalUri());
    }

    public void setOriginalUri(String originalUri) {
        realmSet$originalUri(originalUri);
    }

    public void setOriginalUri(Uri originalUri) {
        // Stores the string form, so getOriginalUri later returns a Uri parsed back from that
        // string.
        realmSet$originalUri(originalUri.toString());
    }

    public String getCacheUriString() {
        return realmGet$cacheUri();
    }

    public Uri getCacheUri() {
        return Uri.parse(realmGet$cacheUri());
    }

    public void setCacheUri(String cacheUri) {
        realmSet$cacheUri(cacheUri);
    }

    public void setCacheUri(Uri cacheUri) {
        realmSet$cacheUri(cacheUri.toString());
    }

    @Override
    public int describeContents() {
        // Zero because the parcel carries only strings and an int, no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Reads through the accessors so that a managed proxy writes its stored values.
        dest.writeString(realmGet$id());
        dest.writeString(realmGet$displayName());
        dest.writeInt(realmGet$size());
        dest.writeString(realmGet$originalUri());
        dest.writeString(realmGet$cacheUri());
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public String realmGet$displayName() {
        return displayName;
    }

    @Override
    public void realmSet$displayName(String displayName) {
        this.displayName = displayName;
    }

    @Override
    public int realmGet$size() {
        return size;
    }

    @Override
    public void realmSet$size(int size) {
        this.size = size;
    }

    @Override
    public String realmGet$originalUri() {
        return originalUri;
    }

    @Override
    public void realmSet$originalUri(String originalUri) {
        this.originalUri = originalUri;
    }

    @Override
    public String realmGet$cacheUri() {
        return cacheUri;
    }

    @Override
    public void realmSet$cacheUri(String cacheUri) {
        this.cacheUri = cacheUri;
    }
}
