// Stand-in for Realm Java's DynamicRealm, written from this app's callers.
package io.realm;

/**
 * Handed to a RealmMigration. The in-memory store of this stand-in is created at the configured
 * schema version, so it never holds an older schema and never runs a migration.
 */
public class DynamicRealm {
    private final RealmSchema mSchema = new RealmSchema();

    DynamicRealm() {
    }

    public RealmSchema getSchema() {
        return mSchema;
    }
}
