package com.ixlavio.scolarit.coba.utils.dialog;

import android.content.Intent;
import android.view.View;

import com.ixlavio.scolarit.coba.activity.SessionActivity;

/**
 * Opens SessionActivity for the searched student. mNetworkSearch must already be set, or getKey()
 * throws.
 */
class SearchSelectionDialog$5 implements android.view.View.OnClickListener {
    final SearchSelectionDialog dialog;

    SearchSelectionDialog$5(SearchSelectionDialog outerDialog) {
        dialog = outerDialog;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(dialog.getContext(), SessionActivity.class);
        intent.putExtra("EXTRA_STUDENT_KEY", dialog.mNetworkSearch.getKey());
        dialog.activity.startActivity(intent);
    }
}
