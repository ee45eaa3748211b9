/*
 * Wraps one language code and its tabs, rebuilding each network tab as an InfoTab entry by entry
 * so the stored order follows the order of the network list.
 */
package com.ixlavio.scolarit.coba.model;

import com.ixlavio.scolarit.coba.model.network.NetworkInfoTab;
import com.ixlavio.scolarit.coba.model.network.NetworkInfoTabsList;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm-stored information tabs of one language, looked up by lang.
 */
public class InfoTabList extends RealmObject {

    /**
     * Being the primary key, lang allows at most one stored tab list per language.
     */
    @PrimaryKey
    private String lang;
    private RealmList<InfoTab> tabList;

    public InfoTabList() {
    }

    /**
     * A null network tab list gives an empty tabList.
     */
    public InfoTabList(NetworkInfoTabsList infoTabsList) {
        this.lang = infoTabsList.getLang();
        // The list is created before the null check, so getTabList never returns null for an
        // object built from the network.
        this.tabList = new RealmList<>();
        if (infoTabsList.getTabList() != null) {
            for (NetworkInfoTab tab : infoTabsList.getTabList()) {
                tabList.add(new InfoTab(tab));
            }
        }
    }

    public RealmList<InfoTab> getTabList() {
        return tabList;
    }

    @Override
    public String toString() {
        return "InfoTabList{" +
                "lang='" + lang + '\'' +
                ", tabList=" + tabList +
                '}';
    }
}
