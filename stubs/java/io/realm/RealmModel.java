// Stand-in for Realm Java's RealmModel, written from this app's callers.
package io.realm;

/**
 * Marker for classes the store can hold. The app's models reach it through RealmObject.
 */
public interface RealmModel {
}
