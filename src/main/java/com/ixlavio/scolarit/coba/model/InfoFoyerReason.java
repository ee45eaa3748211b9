package com.ixlavio.scolarit.coba.model;

import com.ixlavio.scolarit.coba.model.network.NetworkInfoFoyerReason;

import io.realm.RealmObject;

/**
 * Absence reason of a foyer. The absence screen also builds unsaved header entries with a null
 * key and reasonType 0, so stored reasons have no primary key.
 */
public class InfoFoyerReason extends RealmObject {

    private String key;
    private String description;
    private int reasonType;

    public InfoFoyerReason() {
    }

    public InfoFoyerReason(NetworkInfoFoyerReason reason) {
        this.key = reason.getKey();
        // Never null, because the absence screen sorts reasons by description.
        this.description = reason.getDescription() != null ? reason.getDescription() : "";
        this.reasonType = reason.getReasonType();
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getReasonType() {
        return reasonType;
    }

    public void setReasonType(int reasonType) {
        this.reasonType = reasonType;
    }

    @Override
    public String toString() {
        return "InfoFoyerReason{" +
                "key='" + key + '\'' +
                ", description='" + description + '\'' +
                ", reasonType=" + reasonType +
                '}';
    }
}
