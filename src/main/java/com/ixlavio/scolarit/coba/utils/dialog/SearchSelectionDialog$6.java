package com.ixlavio.scolarit.coba.utils.dialog;

import android.content.Intent;
import android.view.View;

import com.ixlavio.scolarit.coba.activity.followUp.FollowUpActivity;

/**
 * Opens FollowUpActivity with both the student key and the school key. mNetworkSearch must be set
 * before the click.
 */
class SearchSelectionDialog$6 implements android.view.View.OnClickListener {
    final SearchSelectionDialog dialog;

    SearchSelectionDialog$6(SearchSelectionDialog outerDialog) {
        dialog = outerDialog;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(dialog.getContext(), FollowUpActivity.class);
        intent.putExtra("EXTRA_STUDENT_KEY", dialog.mNetworkSearch.getKey());
        intent.putExtra("EXTRA_STUDENT_SCHOOL_KEY", dialog.mNetworkSearch.getSchool());
        dialog.activity.startActivity(intent);
    }
}
