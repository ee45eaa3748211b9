/*
 * Stores one respondant entry in Realm, keyed by key, with a separate id, a name and an order
 * value. The second constructor copies all four values from a NetworkInfoRepondant, turning
 * network data into a storable object. The getters, setters and toString all go through the
 * realmGet$/realmSet$ accessors, so a managed proxy reads and writes the database instead of the
 * plain fields.
 */
package com.ixlavio.scolarit.coba.model;

import com.ixlavio.scolarit.coba.model.network.NetworkInfoRepondant;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_ixlavio_scolarit_coba_model_InfoRepondantRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class InfoRepondant extends RealmObject
        implements com_ixlavio_scolarit_coba_model_InfoRepondantRealmProxyInterface {

    /**
     * The primary key is key, not id, so two entries may share an id as long as their keys differ.
     */
    @PrimaryKey
    private String key;
    private String id;
    private String name;
    private int order;

    public InfoRepondant() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Copies every field through the accessors; an object built with new stays unmanaged until it
     * is saved to a Realm.
     */
    public InfoRepondant(NetworkInfoRepondant repondant) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        this.realmSet$key(repondant.getKey());
        this.realmSet$id(repondant.getId());
        this.realmSet$name(repondant.getName());
        this.realmSet$order(repondant.getOrder());
    }

    public String getKey() {
        return realmGet$key();
    }

    public void setKey(String key) {
        this.realmSet$key(key);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        this.realmSet$name(name);
    }

    public String getId() {
        return realmGet$id();
    }

    public void setId(String id) {
        this.realmSet$id(id);
    }

    public int getOrder() {
        return realmGet$order();
    }

    public void setOrder(int order) {
        this.realmSet$order(order);
    }

    @Override
    public String toString() {
        // Prints id without quotes, unlike key and name.
        return "InfoRepondant{" +
                "key='" + realmGet$key() + '\'' +
                ", id=" + realmGet$id() +
                ", name='" + realmGet$name() + '\'' +
                ", order=" + realmGet$order() +
                '}';
    }

    @Override
    public String realmGet$key() {
        return key;
    }

    @Override
    public void realmSet$key(String key) {
        this.key = key;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public int realmGet$order() {
        return order;
    }

    @Override
    public void realmSet$order(int order) {
        this.order = order;
    }
}
