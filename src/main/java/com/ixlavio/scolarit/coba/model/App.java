/*
 * Copies a school entry received from the central server into a Realm object that keeps it between
 * runs. There are no setters, so values change only by building a new instance from a NetworkApp.
 */
package com.ixlavio.scolarit.coba.model;

import com.ixlavio.scolarit.coba.model.network.NetworkApp;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm-stored school entry from the central server, identified by name. Colors are strings for
 * Color.parseColor; the four image paths are relative to NetworkManager.getImageUrl().
 */
public class App extends RealmObject {

    /**
     * As the primary key, name must be unique among stored entries.
     */
    @PrimaryKey
    private String name;
    private String title;
    private int type;
    private String colorPrimary;
    private String colorPrimaryDark;
    /**
     * BaseApplication reads a Piwik project id from preferences and treats 0 or less as unknown.
     */
    private int piwikProjectId;
    private String logoLoginUrl;
    private String logoToolbarUrl;
    private String photoHomeUrl;
    private String photoInfoUrl;

    /**
     * Realm needs this public no-argument constructor to create instances when reading.
     */
    public App() {
    }

    /**
     * Each value is copied as is, null included; unlike the follow-up template classes, no
     * empty-string defaults are applied.
     */
    public App(NetworkApp app) {
        this.name = app.getName();
        this.title = app.getTitle();
        this.type = app.getType();
        this.colorPrimary = app.getColorPrimary();
        this.colorPrimaryDark = app.getColorPrimaryDark();
        this.piwikProjectId = app.getPiwikProjectId();
        this.logoLoginUrl = app.getLogoLoginUrl();
        this.logoToolbarUrl = app.getLogoToolbarUrl();
        this.photoHomeUrl = app.getPhotoHomeUrl();
        this.photoInfoUrl = app.getPhotoInfoUrl();
    }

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
        // Shows only name, title and type, leaving out colours, the project id and image paths.
        return "App{" +
                "name='" + name + '\'' +
                ", title='" + title + '\'' +
                ", type=" + type +
                '}';
    }
}
