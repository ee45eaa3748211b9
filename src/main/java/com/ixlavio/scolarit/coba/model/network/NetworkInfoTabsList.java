/*
 * Gson model for the tabs of one language: Langue gives the language string and Onglets an ordered
 * list of NetworkInfoTab items.
 */
package com.ixlavio.scolarit.coba.model.network;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Information tabs of one language.
 */
public class NetworkInfoTabsList extends BaseNetworkModel {

    @SerializedName("Langue")
    private String lang;

    /**
     * Keeps the JSON array order. It is null when Onglets is absent and is returned by reference,
     * not copied.
     */
    @SerializedName("Onglets")
    private List<NetworkInfoTab> tabList;

    public String getLang() {
        return lang;
    }

    public List<NetworkInfoTab> getTabList() {
        return tabList;
    }

    @Override
    public String toString() {
        return "NetworkInfoTabsList{" +
                "lang='" + lang + '\'' +
                ", tabList=" + tabList +
                '}';
    }
}
