package com.ixlavio.scolarit.coba.model;

/**
 * One entry of the downloaded translations file, a JSON array of {"key": ..., "value": ...}
 * objects read by Gson.
 */
public class Translation {

    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
