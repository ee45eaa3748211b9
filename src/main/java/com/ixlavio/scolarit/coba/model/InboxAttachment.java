package com.ixlavio.scolarit.coba.model;

import android.net.Uri;

/**
 * File picked to be attached to a new message: its display name and its Uri.
 */
public class InboxAttachment {

    private String filename;
    private Uri uri;

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }
}
