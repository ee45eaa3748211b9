/*
 * Callback reporting that a message receiver was checked or unchecked.
 */
package com.ixlavio.scolarit.coba.callbacks;

import com.ixlavio.scolarit.coba.model.InboxReceiver;

public interface InboxContactCheckListener {

    void onCheck(InboxReceiver receiver, boolean checked);
}
