/*
 * Gson model for one news category. It holds a key, a description, a photo URL, a follow flag and
 * the nested list of NetworkNews that Gson builds from the Evenements array.
 */
package com.ixlavio.scolarit.coba.model.network;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * News category with its news. select tells whether the user follows it.
 */
public class NetworkNewsCategory {

    @SerializedName("CleUnique")
    private String key;

    @SerializedName("Description")
    private String description;

    @SerializedName("UrlPhotoCategorie")
    private String urlPhotoCategorie;

    /**
     * This is a primitive boolean, so an absent Selectionne key reads as not followed.
     */
    @SerializedName("Selectionne")
    private boolean select;

    /**
     * Each array element is deserialized into a NetworkNews. The list is null if Evenements is
     * missing and is handed out by reference.
     */
    @SerializedName("Evenements")
    private List<NetworkNews> newsList;

    public String getKey() {
        return key;
    }

    public String getDescription() {
        return description;
    }

    public String getUrlPhotoCategorie() {
        return urlPhotoCategorie;
    }

    public boolean isSelect() {
        return select;
    }

    public List<NetworkNews> getNewsList() {
        return newsList;
    }

    /**
     * Prints the nested news items through their own toString.
     */
    @Override
    public String toString() {
        return "NetworkNewsCategory{" +
                "key='" + key + '\'' +
                ", description='" + description + '\'' +
                ", urlPhotoCategorie='" + urlPhotoCategorie + '\'' +
                ", select=" + select +
                ", newsList=" + newsList +
                '}';
    }
}
