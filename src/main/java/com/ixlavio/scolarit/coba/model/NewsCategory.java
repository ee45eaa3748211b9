/*
 * Converts a network category and every news item in it into Realm objects in one pass, so the
 * news are reachable through the category's newsList. getNewsList and getEvent hand out the same
 * list object, so a change made through either shows in the other. The description is copied as is
 * and may be null, unlike urlPhotoCategorie.
 */
package com.ixlavio.scolarit.coba.model;

import com.ixlavio.scolarit.coba.model.network.NetworkNews;
import com.ixlavio.scolarit.coba.model.network.NetworkNewsCategory;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.List;

/**
 * Realm-stored news category with its news. select tells whether the user follows the category.
 */
public class NewsCategory extends RealmObject {

    @PrimaryKey
    private String key;
    private String description;
    private String urlPhotoCategorie;
    /**
     * Copied from the network; setSelect changes it after construction.
     */
    private boolean select;
    private RealmList<News> newsList;

    public NewsCategory() {
    }

    /**
     * Builds the contained News too. newsList is never null, and urlPhotoCategorie is never null
     * since the category row calls equals on it.
     */
    public NewsCategory(NetworkNewsCategory newsCategory) {
        this.key = newsCategory.getKey();
        this.description = newsCategory.getDescription();
        this.urlPhotoCategorie = newsCategory.getUrlPhotoCategorie() != null ? newsCategory.getUrlPhotoCategorie() : "";
        this.select = newsCategory.isSelect();
        // News keep the order in which the network list iterates them.
        this.newsList = new RealmList<>();
        if (newsCategory.getNewsList() != null) {
            for (NetworkNews news : newsCategory.getNewsList()) {
                // Each item goes through the News constructor, so its urlLinkEvent default applies
                // and seen starts false.
                newsList.add(new News(news));
            }
        }
    }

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

    public void setSelect(boolean select) {
        this.select = select;
    }

    public RealmList<News> getNewsList() {
        return newsList;
    }

    /**
     * Same list as getNewsList.
     */
    public List<News> getEvent() {
        // No copy is made: the RealmList itself is returned, typed only as List.
        return newsList;
    }

    @Override
    public String toString() {
        return "NewsCategory{" +
                "key='" + key + '\'' +
                ", description='" + description + '\'' +
                ", urlPhotoCategorie='" + urlPhotoCategorie + '\'' +
                ", select=" + select +
                ", newsList=" + newsList +
                '}';
    }
}
