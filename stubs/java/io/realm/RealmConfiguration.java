// Stand-in for Realm Java's RealmConfiguration, written from this app's callers.
package io.realm;

/**
 * Settings of the store. The in-memory store is created at the configured schema version, so the
 * version and migration are recorded but never needed.
 */
public class RealmConfiguration {
    private final long mSchemaVersion;
    private final RealmMigration mMigration;

    private RealmConfiguration(Builder builder) {
        mSchemaVersion = builder.mSchemaVersion;
        mMigration = builder.mMigration;
    }

    public static class Builder {
        private long mSchemaVersion;
        private RealmMigration mMigration;

        public Builder() {
            if (!Realm.isInitialized()) {
                throw new IllegalStateException("Call Realm.init(Context) before creating a RealmConfiguration");
            }
        }

        public Builder schemaVersion(long schemaVersion) {
            if (schemaVersion < 0) {
                throw new IllegalArgumentException("Realm schema version numbers must be 0 (zero) or higher. Yours was: " + schemaVersion);
            }
            mSchemaVersion = schemaVersion;
            return this;
        }

        public Builder migration(RealmMigration migration) {
            if (migration == null) {
                throw new IllegalArgumentException("A non-null migration must be provided");
            }
            mMigration = migration;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
