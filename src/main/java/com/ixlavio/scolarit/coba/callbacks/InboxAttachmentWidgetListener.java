/*
 * Callback asking its owner to delete the given inbox attachment.
 */
package com.ixlavio.scolarit.coba.callbacks;

import com.ixlavio.scolarit.coba.model.InboxAttachment;

public interface InboxAttachmentWidgetListener {

    void onDeleteClick(InboxAttachment attachment);
}
