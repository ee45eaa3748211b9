/*
 * Callback asking its owner to delete the given follow-up.
 */
package com.ixlavio.scolarit.coba.callbacks;

import com.ixlavio.scolarit.coba.model.FollowUp;

public interface FollowUpWidgetListener {

    void onDeleteClick(FollowUp followUp);
}
