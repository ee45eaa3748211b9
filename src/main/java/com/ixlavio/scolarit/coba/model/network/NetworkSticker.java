/*
 * Gson value object for one sticker: Code gives its identifier string and Image its image string.
 * Both are null when missing and are exposed only through getters.
 */
package com.ixlavio.scolarit.coba.model.network;

import com.google.gson.annotations.SerializedName;

/**
 * Sticker.
 */
public class NetworkSticker {

    @SerializedName("Code")
    private String code;

    @SerializedName("Image")
    private String image;

    public String getCode() {
        return code;
    }

    public String getImage() {
        return image;
    }

    @Override
    public String toString() {
        return "NetworkSticker{" +
                "code='" + code + '\'' +
                ", image='" + image + '\'' +
                '}';
    }
}
