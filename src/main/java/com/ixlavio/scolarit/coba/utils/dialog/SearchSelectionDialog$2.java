package com.ixlavio.scolarit.coba.utils.dialog;

import android.view.View;

import com.ixlavio.scolarit.coba.R;
import com.ixlavio.scolarit.coba.utils.LangUtils;

/**
 * Click handler that passes type 1 to loadStudentInformation, with the title taken from the
 * captured LangUtils.
 */
class SearchSelectionDialog$2 implements android.view.View.OnClickListener {
    final SearchSelectionDialog dialog;
    final LangUtils langUtils;

    SearchSelectionDialog$2(SearchSelectionDialog dialog, LangUtils langUtils) {
        this.dialog = dialog;
        this.langUtils = langUtils;
    }

    @Override
    public void onClick(View v) {
        dialog.loadStudentInformation(1, langUtils.getString(R.string.search_dialog_medical));
    }
}
