/*
 * Stores a sticker in Realm as a code, which is its primary key, and an image string, filled from
 * a NetworkSticker or through setters. Access goes through the realmGet$/realmSet$ accessors so
 * managed proxies read from the database.
 */
package com.ixlavio.scolarit.coba.model;

import com.ixlavio.scolarit.coba.model.network.NetworkSticker;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_ixlavio_scolarit_coba_model_StickerRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class Sticker extends RealmObject implements com_ixlavio_scolarit_coba_model_StickerRealmProxyInterface {

    @PrimaryKey
    private String code;
    /**
     * Holds whatever string the network object supplied; nothing here parses or checks it.
     */
    private String image;

    public Sticker() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Copies both values from the network sticker through the accessors.
     */
    public Sticker(NetworkSticker networkSticker) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        this.realmSet$code(networkSticker.getCode());
        this.realmSet$image(networkSticker.getImage());
    }

    public String getCode() {
        return realmGet$code();
    }

    public void setCode(String code) {
        this.realmSet$code(code);
    }

    public String getImage() {
        return realmGet$image();
    }

    public void setImage(String image) {
        this.realmSet$image(image);
    }

    @Override
    public String toString() {
        return "Sticker{" +
                "code='" + realmGet$code() + '\'' +
                ", image='" + realmGet$image() + '\'' +
                '}';
    }

    @Override
    public String realmGet$code() {
        return code;
    }

    @Override
    public void realmSet$code(String code) {
        this.code = code;
    }

    @Override
    public String realmGet$image() {
        return image;
    }

    @Override
    public void realmSet$image(String image) {
        this.image = image;
    }
}
