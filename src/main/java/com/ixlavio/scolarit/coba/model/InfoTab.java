/*
 * Pairs a tab title with the address of its page, copied from the network tab. With no primary
 * key, each stored tab is its own row, held through an InfoTabList's tabList.
 */
package com.ixlavio.scolarit.coba.model;

import com.ixlavio.scolarit.coba.model.network.NetworkInfoTab;

import io.realm.RealmObject;

/**
 * One information tab: its title and the address of the page it shows.
 */
public class InfoTab extends RealmObject {

    private String title;
    private String file;

    public InfoTab() {
    }

    public InfoTab(NetworkInfoTab infoTab) {
        this.title = infoTab.getTitle();
        this.file = infoTab.getFile();
    }

    public String getTitle() {
        return title;
    }

    public String getFile() {
        return file;
    }

    @Override
    public String toString() {
        return "InfoTab{" +
                "title='" + title + '\'' +
                ", file='" + file + '\'' +
                '}';
    }
}
