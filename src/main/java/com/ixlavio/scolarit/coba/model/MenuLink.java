/*
 * Keeps a menu entry in Realm with three values. The code serves as primary key, the description
 * is plain text, and the generatedId is supplied by whoever builds the entry from a
 * NetworkMenuLink. All access goes through the realmGet$/realmSet$ accessors, so the class works
 * both unmanaged and as a managed proxy.
 */
package com.ixlavio.scolarit.coba.model;

import com.ixlavio.scolarit.coba.model.network.NetworkMenuLink;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_ixlavio_scolarit_coba_model_MenuLinkRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class MenuLink extends RealmObject implements com_ixlavio_scolarit_coba_model_MenuLinkRealmProxyInterface {

    /**
     * Not taken from the network object: the caller chooses it, and no uniqueness is enforced,
     * since only code is the key.
     */
    private int generatedId;
    @PrimaryKey
    private String code;
    private String description;

    public MenuLink() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Takes code and description from the network link and generatedId from the argument, so the
     * same link can be stored with different ids.
     */
    public MenuLink(int generatedId, NetworkMenuLink menuLink) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        this.realmSet$generatedId(generatedId);
        this.realmSet$code(menuLink.getCode());
        this.realmSet$description(menuLink.getDescription());
    }

    public int getGeneratedId() {
        return realmGet$generatedId();
    }

    public void setGeneratedId(int generatedId) {
        this.realmSet$generatedId(generatedId);
    }

    public String getCode() {
        return realmGet$code();
    }

    public void setCode(String code) {
        this.realmSet$code(code);
    }

    public String getDescription() {
        return realmGet$description();
    }

    public void setDescription(String description) {
        this.realmSet$description(description);
    }

    @Override
    public String toString() {
        return "MenuLink{" +
                "code='" + realmGet$code() + '\'' +
                ", generatedId=" + realmGet$generatedId() +
                ", description='" + realmGet$description() + '\'' +
                '}';
    }

    @Override
    public int realmGet$generatedId() {
        return generatedId;
    }

    @Override
    public void realmSet$generatedId(int generatedId) {
        this.generatedId = generatedId;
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
    public String realmGet$description() {
        return description;
    }

    @Override
    public void realmSet$description(String description) {
        this.description = description;
    }
}
