package com.ixlavio.scolarit.coba.database;

import java.util.concurrent.atomic.AtomicLong;

import io.realm.Realm;

/**
 * Hands out unique long keys, safe to call from any thread.
 */
public class PrimaryKeyFactory {
    private static final AtomicLong mLastKey = new AtomicLong();

    private PrimaryKeyFactory() {
    }

    /**
     * Keys start after the current time in milliseconds, so a new run does not hand out a key that
     * an earlier run may already have stored.
     */
    public static void initialize(Realm realm) {
        mLastKey.set(System.currentTimeMillis());
    }

    public static long nextKey() {
        return mLastKey.incrementAndGet();
    }
}
