// Stand-in for Realm Java's RealmMigration, written from this app's callers.
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
