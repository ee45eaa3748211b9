/*
 * Holds one school entry as Gson builds it from the central server's JSON. Each field is filled
 * from the key named in its SerializedName annotation. The class exposes only getters, so app code
 * reads these values but never changes them. Keys missing from the JSON leave the strings null and
 * the two ints at 0.
 */
package com.ixlavio.scolarit.coba.model.network;

import com.google.gson.annotations.SerializedName;

/**
 * School entry of the central server. Colors are "#RRGGBB" strings; the four image paths are
 * relative to NetworkManager.getImageUrl().
 */
public class NetworkApp {

    @SerializedName("name")
    private String name;

    @SerializedName("title")
    private String title;

    /**
     * Read as a JSON number, so a missing key leaves 0, and a real 0 can't be told apart from an
     * absent value.
     */
    @SerializedName("type")
    private int type;

    @SerializedName("color_primary")
    private String colorPrimary;

    @SerializedName("color_primary_dark")
    private String colorPrimaryDark;

    /**
     * Same int rule as type: a key absent from the JSON reads as 0 here.
     */
    @SerializedName("piwik_project_id")
    private int piwikProjectId;

    /**
     * The getters return these paths exactly as received, so a null path stays null and any URL
     * built from it must check for that first.
     */
    @SerializedName("logo_login_url")
    private String logoLoginUrl;

    @SerializedName("logo_toolbar_url")
    private String logoToolbarUrl;

    @SerializedName("photo_home_url")
    private String photoHomeUrl;

    @SerializedName("photo_info_url")
    private String photoInfoUrl;

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getColorPrimary() {
        return colorPrimary;
    }

    public String getColorPrimaryDark() {
        return colorPrimaryDark;
    }

    public int getPiwikProjectId() {
        return piwikProjectId;
    }

    public String getLogoLoginUrl() {
        return logoLoginUrl;
    }

    public String getLogoToolbarUrl() {
        return logoToolbarUrl;
    }

    public String getPhotoHomeUrl() {
        return photoHomeUrl;
    }

    public String getPhotoInfoUrl() {
        return photoInfoUrl;
    }

    @Override
    public String toString() {
        // Strings print in single quotes and ints bare, so a null name shows as name='null', with
        // the quotes.
        return "NetworkApp{" +
                "name='" + name + '\'' +
                ", title='" + title + '\'' +
                ", type=" + type +
                ", colorPrimary='" + colorPrimary + '\'' +
                ", colorPrimaryDark='" + colorPrimaryDark + '\'' +
                ", piwikProjectId=" + piwikProjectId +
                ", logoLoginUrl='" + logoLoginUrl + '\'' +
                ", logoToolbarUrl='" + logoToolbarUrl + '\'' +
                ", photoHomeUrl='" + photoHomeUrl + '\'' +
                ", photoInfoUrl='" + photoInfoUrl + '\'' +
                '}';
    }
}
