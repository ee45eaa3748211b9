// Stand-in for Realm Java's Sort, written from this app's callers.
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
