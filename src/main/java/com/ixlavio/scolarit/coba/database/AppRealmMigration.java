/*
 * Upgrades the Realm schema step by step from the stored version. Each block runs when oldVersion
 * is at or below its threshold, so a version 0 database gets both steps in order.
 */
package com.ixlavio.scolarit.coba.database;

import io.realm.DynamicRealm;
import io.realm.FieldAttribute;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

public class AppRealmMigration implements RealmMigration {
  @Override public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {

    RealmSchema schema = realm.getSchema();
    // For version 0, this creates Student with key as its primary key and adds fullDayOrder to the
    // Agenda schema.
    if (oldVersion <= 0) {
      schema.create("Student")
          .addField("key", String.class, FieldAttribute.PRIMARY_KEY)
          .addField("firstname", String.class)
          .addField("lastname", String.class)
          .addField("period", String.class)
          .addField("normalizedName", String.class)
          .addField("id", String.class)
          .addField("informationsHTML", String.class);

      schema.get("Agenda").addField("fullDayOrder", String.class);
    }

    if (oldVersion <= 8) {

      // The null and hasField checks let this step pass when FollowUp is missing or already has
      // teacher.
      RealmObjectSchema followUpSchema = schema.get("FollowUp");
      if (followUpSchema != null) {
        if (!followUpSchema.hasField("teacher")) {
          followUpSchema.addField("teacher", String.class);
        }
      }
    }
  }

  /**
   * Every instance counts as equal to every other, with a matching constant hash.
   */
  @Override public int hashCode() {
    return AppRealmMigration.class.hashCode();
  }

  @Override public boolean equals(Object obj) {
    return obj instanceof AppRealmMigration;
  }
}
