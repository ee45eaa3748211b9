/*
 * Shows the details of one evaluation in a dialog: description, note, final-note points or the
 * note out of 100, due date, ecart type value and rang. The caller passes the evaluation through
 * setData before the first show. onCreate then fills each label once through translated
 * placeholders and hides the rows whose value is missing, zero or does not apply to the user
 * software.
 */
package com.ixlavio.scolarit.coba.utils.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.ixlavio.scolarit.coba.R;
import com.ixlavio.scolarit.coba.model.EvaluationWork;
import com.ixlavio.scolarit.coba.utils.ColorManager;
import com.ixlavio.scolarit.coba.utils.DateUtils;
import com.ixlavio.scolarit.coba.utils.LangUtils;
import com.ixlavio.scolarit.coba.utils.Logg;
import com.ixlavio.scolarit.coba.utils.NoteHelper;
import com.ixlavio.scolarit.coba.utils.Utils;
import com.ixlavio.scolarit.coba.views.WTextView;

public class EvaluationDetailDialog extends Dialog implements
        android.view.View.OnClickListener {

    private static final String TAG = EvaluationDetailDialog.class.getCanonicalName();

    public Activity activity;

    private LangUtils mLangUtils = LangUtils.getInstance();
    // DATA
    private EvaluationWork mEvaluation;

    public EvaluationDetailDialog(Activity a) {
        super(a);
        this.activity = a;
    }

    /**
     * Reads mEvaluation directly, so setData must come before the dialog is shown.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_evaluation_detail);

        View mHeader = findViewById(R.id.header);

        WTextView title_text = (WTextView) findViewById(R.id.title_text);
        WTextView note_text = (WTextView) findViewById(R.id.note_text);
        WTextView final_note_text = (WTextView) findViewById(R.id.final_note_text);
        WTextView note_100_text = (WTextView) findViewById(R.id.note_100_text);
        WTextView date_text = (WTextView) findViewById(R.id.date_text);
        WTextView ecart_type_text = (WTextView) findViewById(R.id.ecart_type_text);
        WTextView rang5_text = (WTextView) findViewById(R.id.rang5_text);

        // The header uses the app's primary dark colour rather than a colour tied to the
        // evaluation.
        mHeader.setBackgroundColor(ColorManager.getPrimaryDarkColor());
        title_text.setText(mEvaluation.getDescription());

        // Line breaks in the note are turned into spaces so it fits on the single label.
        note_text.setTranslateText(R.string.evaluation_widget_category_header_note_placeholder,
                NoteHelper.getNote(mEvaluation).replace("\n", " "));

        // Final-note points are filled in only when the state string is non-empty; otherwise the
        // placeholder gets an empty value.
        final_note_text.setTranslateText(R.string.evaluation_widget_category_header_note_finale_placeholder,
                mEvaluation.getState().isEmpty() ? "" : String.valueOf(mEvaluation
                        .getPointOnFinalNote
                                ()));
        note_100_text.setTranslateText(R.string.evaluation_widget_category_header_note_100_placeholder,
                NoteHelper.getNote100(mEvaluation));

        // A null due date gives an empty value here, and the row is hidden further down.
        date_text.setTranslateText(R.string.evaluation_widget_category_header_date,
                mEvaluation
                        .getDateDue() == null ? "" :
                        DateUtils.parseDateToDefaultFormat(mEvaluation.getDateDue()));
        ecart_type_text.setTranslateText(R.string.evaluation_widget_category_header_ecart_type,
                String.valueOf(mEvaluation.getEcartType()));
        rang5_text.setTranslateText(R.string.evaluation_widget_category_header_rang5,
                String.valueOf(mEvaluation.getRang()));

        // When the user software is COL, the final-note row replaces the note_100 row; for any
        // other software the reverse holds.
        boolean isCollege = Utils.getUserSoftware() == Utils.USER_SOFTWARE.COL;

        note_100_text.setVisibility(isCollege ? View.GONE : View.VISIBLE);
        final_note_text.setVisibility(isCollege ? View.VISIBLE : View.GONE);
        date_text.setVisibility(mEvaluation.getDateDue() == null ? View.GONE : View.VISIBLE);
        // A zero or negative getEcartType or getRang value hides its row, so 0 is never shown.
        ecart_type_text.setVisibility(mEvaluation.getEcartType() > 0 ? View.VISIBLE : View.GONE);
        rang5_text.setVisibility(mEvaluation.getRang() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Only stores and logs the evaluation; the views are filled later in onCreate.
     */
    public void setData(final EvaluationWork evaluation) {
        mEvaluation = evaluation;

        Logg.d(TAG, "setData="+mEvaluation);
    }

    public void onClick(View v) {

    }

}
