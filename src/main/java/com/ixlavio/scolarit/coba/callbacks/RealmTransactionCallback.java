package com.ixlavio.scolarit.coba.callbacks;

/**
 * Work run between the begin and the commit of a database transaction.
 */
public interface RealmTransactionCallback {

    void onTransactionBegin();
}
