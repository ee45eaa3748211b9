/*
 * Holds a download location and its description as Gson reads them from a school service response,
 * with the remaining response fields coming from BaseNetworkModel. Both values stay as parsed and
 * are null when their key is absent.
 */
package com.ixlavio.scolarit.coba.model.network;

import com.google.gson.annotations.SerializedName;

/**
 * Where to download a file (attachment, document or report card).
 */
public class NetworkDownloadAttachment extends BaseNetworkModel {

    @SerializedName("Url")
    private String url;

    @SerializedName("Description")
    private String description;

    public String getUrl() {
        return url;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public String toString() {
        return "NetworkDownloadAttachment{" +
                "url='" + url + '\'' +
                ", description='" + description + '\'' +
                '}';
    }
}
