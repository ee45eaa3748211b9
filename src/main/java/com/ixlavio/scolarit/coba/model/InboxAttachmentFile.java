/*
 * Holds one attachment's number and name, copied from the network form, plus a primary key and a
 * local path that are both set afterwards. The network constructor fills neither key nor
 * localPath, so setKey must run before the object is stored, since Realm needs the primary key to
 * place the row.
 */
package com.ixlavio.scolarit.coba.model;

import com.ixlavio.scolarit.coba.model.network.NetworkInboxAttachmentFile;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm-stored attachment of an inbox message. The key is set by InboxMessage as
 * "folderId-messageNumber-fileNumber". localPath stays null until the file is downloaded.
 */
public class InboxAttachmentFile extends RealmObject {

    /**
     * Neither constructor sets this; it stays null until setKey is called.
     */
    @PrimaryKey
    private String key;
    private String number;
    private String name;
    private String localPath;

    public InboxAttachmentFile() {
    }

    /**
     * Copies number and name only.
     */
    public InboxAttachmentFile(NetworkInboxAttachmentFile attachmentFile) {
        this.number = attachmentFile.getNumber();
        this.name = attachmentFile.getName();
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getNumber() {
        return number;
    }

    public String getName() {
        return name;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    @Override
    public String toString() {
        return "InboxAttachmentFile{" +
                "key='" + key + '\'' +
                ", number='" + number + '\'' +
                ", name='" + name + '\'' +
                ", localPath='" + localPath + '\'' +
                '}';
    }
}
