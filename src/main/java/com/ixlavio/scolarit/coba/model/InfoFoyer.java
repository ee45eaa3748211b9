package com.ixlavio.scolarit.coba.model;

import com.ixlavio.scolarit.coba.model.network.NetworkInfoFoyer;
import com.ixlavio.scolarit.coba.model.network.NetworkInfoFoyerReason;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm-stored foyer (primary-school class group) for which absences are taken. withReason tells
 * whether an absence needs a reason from reasonList.
 */
public class InfoFoyer extends RealmObject {

    @PrimaryKey
    private String key;
    private String description;
    private boolean withReason;
    private RealmList<InfoFoyerReason> reasonList;

    public InfoFoyer() {
    }

    /**
     * A null network reason list gives an empty reasonList, since the absence screen copies it
     * without a null check.
     */
    public InfoFoyer(NetworkInfoFoyer infoFoyer) {
        this.key = infoFoyer.getKey();
        this.description = infoFoyer.getDescription();
        this.withReason = infoFoyer.isWithReason();
        this.reasonList = new RealmList<>();
        if (infoFoyer.getReasonList() != null) {
            for (NetworkInfoFoyerReason reason : infoFoyer.getReasonList()) {
                reasonList.add(new InfoFoyerReason(reason));
            }
        }
    }

    public String getKey() {
        return key;
    }

    public String getDescription() {
        return description;
    }

    public boolean isWithReason() {
        return withReason;
    }

    public RealmList<InfoFoyerReason> getReasonList() {
        return reasonList;
    }

    @Override
    public String toString() {
        return "InfoFoyer{" +
                "key='" + key + '\'' +
                ", description='" + description + '\'' +
                ", withReason=" + withReason +
                ", reasonList=" + reasonList +
                '}';
    }
}
