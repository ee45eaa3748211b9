// Stand-in for Realm Java's RealmResults, written from this app's callers.
package io.realm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The rows a query matched, as a snapshot list: deleting rows while iterating it is safe. The
 * elements are the managed objects themselves.
 */
public class RealmResults<E> extends ArrayList<E> {
    private final transient Realm mRealm;

    RealmResults(Realm realm, List<E> rows) {
        super(rows);
        mRealm = realm;
    }

    /**
     * Deletes every row of these results from the store and empties this list. Needs an open
     * transaction. Returns false when there was nothing to delete.
     */
    public boolean deleteAllFromRealm() {
        mRealm.checkInTransaction();
        boolean deleted = mRealm.deleteObjects(this);
        clear();
        return deleted;
    }

    /**
     * Deletes the first row of these results from the store. Needs an open transaction. Returns
     * false when the results are empty.
     */
    public boolean deleteFirstFromRealm() {
        mRealm.checkInTransaction();
        if (isEmpty()) {
            return false;
        }
        boolean deleted = mRealm.deleteObjects(Collections.singletonList(get(0)));
        remove(0);
        return deleted;
    }
}
