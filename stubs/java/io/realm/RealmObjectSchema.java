// Stand-in for Realm Java's RealmObjectSchema, written from this app's callers.
package io.realm;

import java.util.HashMap;
import java.util.Map;

/**
 * Records the field names and types of one class schema.
 */
public class RealmObjectSchema {
    private final String mClassName;
    private final Map<String, Class<?>> mFieldTypes = new HashMap<>();

    RealmObjectSchema(String className) {
        mClassName = className;
    }

    public RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... attributes) {
        if (mFieldTypes.containsKey(fieldName)) {
            throw new IllegalArgumentException("Field already exists in '" + mClassName + "': " + fieldName);
        }
        mFieldTypes.put(fieldName, fieldType);
        return this;
    }

    public boolean hasField(String fieldName) {
        return mFieldTypes.containsKey(fieldName);
    }
}
