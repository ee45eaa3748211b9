/*
 * Reacts to a FollowUpDialog closing by showing the fragment's refresh indicator and forcing a
 * follow-up reload, but only when the dialog reports that its data needs reloading.
 */
package com.ixlavio.scolarit.coba.fragment;

import android.content.DialogInterface;

import com.ixlavio.scolarit.coba.utils.Logg;
import com.ixlavio.scolarit.coba.utils.dialog.FollowUpDialog;

class DialogDismissListener implements DialogInterface.OnDismissListener {
    final FollowUpFragment fragment;

    DialogDismissListener(FollowUpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        Logg.d(FollowUpFragment.TAG, "FollowUpDialog dismiss");
        // The cast assumes this listener is only attached to a FollowUpDialog; any other dialog
        // type would throw ClassCastException here.
        if(((FollowUpDialog) dialog).shouldReloadDataAfterDismiss()) {
            fragment.showProgressBar(true);
            fragment.startUpdate(true);
        }
    }
}
