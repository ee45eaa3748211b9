// Stand-in for the Realm Java accessor interface generated for Sticker, written from that model class.
package io.realm;

public interface com_ixlavio_scolarit_coba_model_StickerRealmProxyInterface {
    String realmGet$code();

    void realmSet$code(String code);

    String realmGet$image();

    void realmSet$image(String image);
}
