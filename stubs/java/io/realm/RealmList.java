// Stand-in for Realm Java's RealmList, written from this app's callers.
package io.realm;

import java.util.ArrayList;

/**
 * A to-many field of a model. The store walks these lists to store and copy the elements.
 */
public class RealmList<E> extends ArrayList<E> {

    public RealmList() {
        super();
    }
}
