// Stand-in for the Realm Java accessor interface generated for InfoRepondant, written from that model class.
package io.realm;

public interface com_ixlavio_scolarit_coba_model_InfoRepondantRealmProxyInterface {
    String realmGet$key();

    void realmSet$key(String key);

    String realmGet$id();

    void realmSet$id(String id);

    String realmGet$name();

    void realmSet$name(String name);

    int realmGet$order();

    void realmSet$order(int order);
}
