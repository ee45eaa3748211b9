// Stand-in for the Realm Java accessor interface generated for FileInfo, written from that model class.
package io.realm;

public interface com_ixlavio_scolarit_coba_model_FileInfoRealmProxyInterface {
    String realmGet$id();

    void realmSet$id(String id);

    String realmGet$displayName();

    void realmSet$displayName(String displayName);

    int realmGet$size();

    void realmSet$size(int size);

    String realmGet$originalUri();

    void realmSet$originalUri(String originalUri);

    String realmGet$cacheUri();

    void realmSet$cacheUri(String cacheUri);
}
