/*
 * Callback that receives the agenda entry the user clicked.
 */
package com.ixlavio.scolarit.coba.callbacks;

import com.ixlavio.scolarit.coba.model.AgendaBase;

public interface AgendaListener {

    void onAgendaClick(AgendaBase agenda);
}
