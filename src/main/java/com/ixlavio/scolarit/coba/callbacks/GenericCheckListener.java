/*
 * Callback reporting that an item of type T was checked or unchecked.
 */
package com.ixlavio.scolarit.coba.callbacks;

public interface GenericCheckListener<T> {

    void onCheck(T item, boolean checked);
}
