// Stand-in for Realm Java's FieldAttribute, written from this app's callers.
package io.realm;

public enum FieldAttribute {
    PRIMARY_KEY
}
