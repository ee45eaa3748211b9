package com.ixlavio.scolarit.coba.model;

/**
 * Label of one notification preference: id is the preference key, visible tells whether the
 * preference is kept on screen.
 */
public class SettingsItem {

    private String id;
    private String title;
    private String description;
    private boolean visible;

    public SettingsItem(String id, String title, String description, boolean visible) {
        this.id = id;
        this.title = title;
        this.description = description;
        this.visible = visible;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public boolean isVisible() {
        return visible;
    }
}
