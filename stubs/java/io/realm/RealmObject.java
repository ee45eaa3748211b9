// Stand-in for Realm Java's RealmObject, written from this app's callers.
package io.realm;

import java.util.Collections;

/**
 * Base of the app's models. An instance is unmanaged until Realm.copyToRealmOrUpdate stores it;
 * the stored instance is then the managed object itself. The bookkeeping fields are transient, so
 * Gson and the store's reflection skip them.
 */
public abstract class RealmObject implements RealmModel {
    /** The store holding this object, or null while unmanaged. */
    transient Realm mRealm;
    /** Set once the object is removed from its store. */
    transient boolean mDeleted;

    /**
     * True for unmanaged and stored objects, false once the object was deleted from its store.
     */
    public boolean isValid() {
        return !mDeleted;
    }

    /**
     * Removes this stored object from its table. Needs an open transaction.
     */
    public void deleteFromRealm() {
        if (mRealm == null) {
            throw new IllegalStateException("This object is not stored in a Realm, so it cannot be deleted.");
        }
        if (mDeleted) {
            throw new IllegalStateException("This object was already deleted.");
        }
        mRealm.deleteObjects(Collections.singletonList(this));
    }
}
