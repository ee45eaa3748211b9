/*
 * Gson value object for one news item: a key, a date string, a title, a description, and two URL
 * strings for a photo and a link. All are filled by deserialization and exposed read-only.
 */
package com.ixlavio.scolarit.coba.model.network;

import com.google.gson.annotations.SerializedName;

/**
 * One news item of a NetworkNewsCategory. date is "yyyyMMdd".
 */
public class NetworkNews {

    @SerializedName("CleUnique")
    private String key;

    /**
     * Kept as text, so turning it into a date needs a parser with the pattern given above. A
     * missing Date key leaves null.
     */
    @SerializedName("Date")
    private String date;

    @SerializedName("TitreEvenement")
    private String titleEvent;

    @SerializedName("DescriptionEvenement")
    private String descriptionEvent;

    /**
     * Either URL may be null when its key is absent, so callers must check it before loading the
     * photo or opening the link.
     */
    @SerializedName("UrlPhotoEvenement")
    private String urlPhotoEvent;

    @SerializedName("UrlLienEvenement")
    private String urlLinkEvent;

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

    @Override
    public String toString() {
        return "NetworkNews{" +
                "key='" + key + '\'' +
                ", date='" + date + '\'' +
                ", titleEvent='" + titleEvent + '\'' +
                ", descriptionEvent='" + descriptionEvent + '\'' +
                ", urlPhotoEvent='" + urlPhotoEvent + '\'' +
                ", urlLinkEvent='" + urlLinkEvent + '\'' +
                '}';
    }
}
