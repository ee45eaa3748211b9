// Stand-in for Realm Java's RealmMigrationNeededException, written from this app's callers.
package io.realm.exceptions;

/**
 * Unchecked, as callers catch it around Realm.getInstance.
 */
public class RealmMigrationNeededException extends RuntimeException {
}
