/*
 * Callback for actions on a session resource: send it by mail or open it.
 */
package com.ixlavio.scolarit.coba.callbacks;

import com.ixlavio.scolarit.coba.model.SessionResource;

public interface SessionResourceWidgetListener {

    void onSendMail(SessionResource sessionResource);

    void onOpen(SessionResource sessionResource);
}
