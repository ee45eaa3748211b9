package com.ixlavio.scolarit.coba.model.network;

import com.google.gson.annotations.SerializedName;

/**
 * Central server answer: the web service base URL of a school.
 */
public class NetworkUrl {

    @SerializedName("url")
    private String url;

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        return "NetworkUrl{" +
                "url='" + url + '\'' +
                '}';
    }
}
