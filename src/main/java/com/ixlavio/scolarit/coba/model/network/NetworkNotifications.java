/*
 * Gson value object for one stored push notification record. Its JSON keys are lowercase English,
 * unlike the service models, and map one to one onto the fields. The extra_1 and extra_2 values
 * are carried as plain strings whose meaning this class does not define.
 */
package com.ixlavio.scolarit.coba.model.network;

import com.google.gson.annotations.SerializedName;

/**
 * Past push notification from the central server. date is "yyyy-MM-dd HH:mm:ss", category a
 * Notification.CATEGORY id, sendToAll 1 for a notification sent to a whole group.
 */
public class NetworkNotifications {

    /**
     * id, category and sendToAll are primitive ints, so a missing key gives 0 rather than null.
     */
    @SerializedName("id")
    private int id;

    @SerializedName("title")
    private String title;

    @SerializedName("message")
    private String message;

    @SerializedName("date")
    private String date;

    @SerializedName("category")
    private int category;

    @SerializedName("extra_1")
    private String extra1;

    @SerializedName("extra_2")
    private String extra2;

    /**
     * Declared as an int, not a boolean, so Gson reads the numeric JSON value directly. A JSON
     * true or false at this key would make parsing fail.
     */
    @SerializedName("send_to_all")
    private int sendToAll;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getDate() {
        return date;
    }

    public int getCategory() {
        return category;
    }

    public String getExtra1() {
        return extra1;
    }

    public String getExtra2() {
        return extra2;
    }

    public int getSendToAll() {
        return sendToAll;
    }

    @Override
    public String toString() {
        return "NetworkNotifications{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", message='" + message + '\'' +
                ", date='" + date + '\'' +
                ", category=" + category +
                ", extra1='" + extra1 + '\'' +
                ", extra2='" + extra2 + '\'' +
                ", sendToAll=" + sendToAll +
                '}';
    }
}
