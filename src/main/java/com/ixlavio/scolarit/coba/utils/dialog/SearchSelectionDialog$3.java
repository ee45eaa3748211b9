package com.ixlavio.scolarit.coba.utils.dialog;

import android.view.View;

import com.ixlavio.scolarit.coba.R;
import com.ixlavio.scolarit.coba.utils.LangUtils;

/**
 * Click handler that passes type 2 to loadStudentInformation. The captured LangUtils supplies the
 * title shown in the web view.
 */
class SearchSelectionDialog$3 implements android.view.View.OnClickListener {
    final SearchSelectionDialog dialog;
    final LangUtils langUtils;

    SearchSelectionDialog$3(SearchSelectionDialog dialog, LangUtils langUtils) {
        this.dialog = dialog;
        this.langUtils = langUtils;
    }

    @Override
    public void onClick(View v) {
        dialog.loadStudentInformation(2, langUtils.getString(R.string.search_dialog_infos));
    }
}
