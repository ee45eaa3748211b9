package com.ixlavio.scolarit.coba.utils.dialog;

import android.app.ProgressDialog;
import android.content.Intent;

import com.ixlavio.scolarit.coba.activity.WebViewActivity;
import com.ixlavio.scolarit.coba.callbacks.GenericNetworkCallback;
import com.ixlavio.scolarit.coba.model.network.NetworkError;
import com.ixlavio.scolarit.coba.model.network.NetworkStudentInfos;

/**
 * Network callback for loadStudentInformation. Both paths dismiss the progress dialog first. Only
 * a result opens WebViewActivity with the title and returned data, and an error shows nothing.
 */
class SearchSelectionDialog$7 implements GenericNetworkCallback<NetworkStudentInfos> {
    final SearchSelectionDialog dialog;
    final ProgressDialog progressDialog;
    final String title;

    SearchSelectionDialog$7(SearchSelectionDialog dialog, ProgressDialog progressDialog, String title) {
        this.dialog = dialog;
        this.progressDialog = progressDialog;
        this.title = title;
    }

    @Override
    public void onNetworkResult(NetworkStudentInfos result) {
        progressDialog.dismiss();
        Intent intent = new Intent(dialog.getContext(), WebViewActivity.class);
        intent.putExtra("EXTRA_TITLE", title);
        intent.putExtra("EXTRA_DATA", result.getInformations());
        dialog.activity.startActivity(intent);
    }

    @Override
    public void onNetworkError(NetworkError error) {
        progressDialog.dismiss();
    }
}
