package com.ixlavio.scolarit.coba.model;

/**
 * One queued image download: the pref key remembering the remote URL, the pref key holding the
 * local file path, and the URL to fetch.
 */
public class ImageDownload {

    private String remoteUrlKey;
    private String localUrlKey;
    private String remoteUrl;

    public ImageDownload(String remoteUrlKey, String localUrlKey, String remoteUrl) {
        this.remoteUrlKey = remoteUrlKey;
        this.localUrlKey = localUrlKey;
        this.remoteUrl = remoteUrl;
    }

    public String getRemoteUrlKey() {
        return remoteUrlKey;
    }

    public String getLocalUrlKey() {
        return localUrlKey;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }
}
