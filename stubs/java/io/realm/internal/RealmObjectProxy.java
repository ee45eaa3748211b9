// Stand-in for Realm Java's internal RealmObjectProxy, written from this app's callers.
package io.realm.internal;

/**
 * Models test for this interface before calling realm$injectObjectContext. The stand-in store keeps
 * the model instances themselves and creates no proxies, so nothing implements it.
 */
public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
