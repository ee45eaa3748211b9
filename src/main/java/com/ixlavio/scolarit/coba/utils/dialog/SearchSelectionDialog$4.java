package com.ixlavio.scolarit.coba.utils.dialog;

import android.content.Intent;
import android.view.View;

import com.ixlavio.scolarit.coba.activity.AgendaActivity;

/**
 * Opens AgendaActivity for the searched student. mNetworkSearch must already be set, or getKey()
 * throws.
 */
class SearchSelectionDialog$4 implements android.view.View.OnClickListener {
    final SearchSelectionDialog dialog;

    SearchSelectionDialog$4(SearchSelectionDialog outerDialog) {
        dialog = outerDialog;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(dialog.getContext(), AgendaActivity.class);
        intent.putExtra("EXTRA_STUDENT_KEY", dialog.mNetworkSearch.getKey());
        dialog.activity.startActivity(intent);
    }
}
