package com.ixlavio.scolarit.coba.model.network;

import com.google.gson.annotations.SerializedName;

/**
 * One news item of a NetworkNewsCategory. date is "yyyyMMdd".
 */
public class NetworkNews {

    @SerializedName("CleUnique")
    private String key;

    @SerializedName("Date")
    private String date;

    @SerializedName("TitreEvenement")
    private String titleEvent;

    @SerializedName("DescriptionEvenement")
    private String descriptionEvent;

    @SerializedName("UrlPhotoEvenement")
    private String urlPhotoEvent;

    @SerializedName("UrlLienEvenement")
    private String urlLinkEvent;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTitleEvent() {
        return titleEvent;
    }

    public void setTitleEvent(String titleEvent) {
        this.titleEvent = titleEvent;
    }

    public String getDescriptionEvent() {
        return descriptionEvent;
    }

    public void setDescriptionEvent(String descriptionEvent) {
        this.descriptionEvent = descriptionEvent;
    }

    public String getUrlPhotoEvent() {
        return urlPhotoEvent;
    }

    public void setUrlPhotoEvent(String urlPhotoEvent) {
        this.urlPhotoEvent = urlPhotoEvent;
    }

    public String getUrlLinkEvent() {
        return urlLinkEvent;
    }

    public void setUrlLinkEvent(String urlLinkEvent) {
        this.urlLinkEvent = urlLinkEvent;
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
