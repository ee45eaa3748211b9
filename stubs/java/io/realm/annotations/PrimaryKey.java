// Stand-in for Realm Java's PrimaryKey annotation, written from this app's callers.
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks the field that Realm.copyToRealmOrUpdate matches stored objects on. Kept at run time
 * because the stand-in store reads it by reflection.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
