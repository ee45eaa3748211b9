// Stand-in for Realm Java's RealmSchema, written from this app's callers.
package io.realm;

import java.util.HashMap;
import java.util.Map;

/**
 * Records class schemas by class name.
 */
public class RealmSchema {
    private final Map<String, RealmObjectSchema> mClassSchemas = new HashMap<>();

    RealmSchema() {
    }

    public RealmObjectSchema create(String className) {
        if (mClassSchemas.containsKey(className)) {
            throw new IllegalArgumentException("Class already exists: " + className);
        }
        RealmObjectSchema objectSchema = new RealmObjectSchema(className);
        mClassSchemas.put(className, objectSchema);
        return objectSchema;
    }

    /**
     * Returns null when no class has this name.
     */
    public RealmObjectSchema get(String className) {
        return mClassSchemas.get(className);
    }
}
