/*
 * Callback for actions on a search result: send mail or show the follow-up.
 */
package com.ixlavio.scolarit.coba.callbacks;

import com.ixlavio.scolarit.coba.model.network.NetworkSearch;

public interface SearchWidgetListener {

    void onSendMail(NetworkSearch search);

    void onShowFollowUp(NetworkSearch search);
}
