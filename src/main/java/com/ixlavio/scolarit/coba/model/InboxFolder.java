package com.ixlavio.scolarit.coba.model;

import com.ixlavio.scolarit.coba.model.network.NetworkInboxFolder;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm-stored inbox folder. id is the folder number the messages link to (and that
 * Constants.INBOX_FOLDER ids name); key is the server's key, used to drop folders the server no
 * longer lists.
 */
public class InboxFolder extends RealmObject {

    @PrimaryKey
    private int id;
    private int key;
    private String name;

    public InboxFolder() {
    }

    public InboxFolder(NetworkInboxFolder inboxFolder) {
        this.id = inboxFolder.getId();
        this.key = inboxFolder.getKey();
        this.name = inboxFolder.getName();
    }

    public int getId() {
        return id;
    }

    public int getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "InboxFolder{" +
                "id=" + id +
                ", key=" + key +
                ", name='" + name + '\'' +
                '}';
    }
}
