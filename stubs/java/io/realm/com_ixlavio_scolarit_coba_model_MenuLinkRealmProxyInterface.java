// Stand-in for the Realm Java accessor interface generated for MenuLink, written from that model class.
package io.realm;

public interface com_ixlavio_scolarit_coba_model_MenuLinkRealmProxyInterface {
    int realmGet$generatedId();

    void realmSet$generatedId(int generatedId);

    String realmGet$code();

    void realmSet$code(String code);

    String realmGet$description();

    void realmSet$description(String description);
}
