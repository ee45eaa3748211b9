/*
 * Shows one evaluation work as a row with its description, its points against the class average,
 * and either its note out of 100 or its points on the final note. bind() picks the visible value
 * column by software type and colors the points by the work's state. It also greys out the
 * description and final-note text for works already seen or without a state.
 */
package com.ixlavio.scolarit.coba.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixlavio.scolarit.coba.R;
import com.ixlavio.scolarit.coba.model.EvaluationWork;
import com.ixlavio.scolarit.coba.model.EvaluationWrapper;
import com.ixlavio.scolarit.coba.utils.NoteHelper;
import com.ixlavio.scolarit.coba.utils.Utils;
import com.ixlavio.scolarit.coba.utils.recyclerview.GenericWidgetView;

public class EvaluationWorkWidget extends GenericWidgetView<EvaluationWrapper> {

    private static final String TAG = "com.ixlavio.scolarit.coba.widget.EvaluationWorkWidget";

    @BindView(R.id.work_description_text) TextView mDescriptionText;
    @BindView(R.id.work_points_text)      TextView mPointsText;
    @BindView(R.id.work_final_note_text)  TextView mPointsOfFinalText;
    @BindView(R.id.work_note_100_text)    TextView mNote100Text;
    @BindView(R.id.parent)                ViewGroup mParent;

    public EvaluationWorkWidget(Context context) {
        super(context);
        init();
    }

    public EvaluationWorkWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EvaluationWorkWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.widget_evaluation_category_work, this);
        this.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // Runs after inflate so that every bound id exists in the view tree.
        ButterKnife.bind(this);
    }

    @Override
    public void bind(EvaluationWrapper wrapper) {
        EvaluationWork work = wrapper.getWork();

        // Description
        mDescriptionText.setText(work.getDescription());

        // Point de la note sur la moyenne de classe
        mPointsText.setText(NoteHelper.getNote(work));

        // Note sur 100 description
        mNote100Text.setText(NoteHelper.getNote100(work));

        // Pour la note finale (si scol.it)
        String finalNote = "";
        // An empty state leaves the final-note text blank. Otherwise the points on the final note
        // are shown as plain String.valueOf text.
        if (!work.getState().isEmpty())
            finalNote = String.valueOf(work.getPointOnFinalNote());
        mPointsOfFinalText.setText(finalNote);

        // Note finale ou note sur 100 selon le logiciel
        boolean finalNoteFlag = Utils.getUserSoftware() == Utils.USER_SOFTWARE.COL;
        // COL shows the final-note column and hides the out-of-100 one with GONE, so it takes no
        // space; any other software does the reverse.
        mNote100Text.setVisibility(finalNoteFlag ? View.GONE : View.VISIBLE);
        mPointsOfFinalText.setVisibility(finalNoteFlag ? View.VISIBLE : View.GONE);

        // Couleur des notes (appréciation)
        mPointsText.setTextColor(getColorFromState(work));

        // Couleur du texte si déjà lu
        int color = R.color.light_grey;
        // The text is black only when the work is not seen and has a state. A seen work, or one
        // with an empty state, stays light grey; for example, an unseen work with state "E" is
        // black.
        if (!work.isSee() && !work.getState().isEmpty())
            color = android.R.color.black;
        // color holds a resource id up to here, and is then replaced by the resolved color value.
        color = getResources().getColor(color);
        mDescriptionText.setTextColor(color);
        mPointsOfFinalText.setTextColor(color);
    }

    /**
     * Maps state "E" to red and "R" to green; every other value, including an empty string, gives
     * gray.
     */
    private int getColorFromState(EvaluationWork work) {
        int id = R.color.chart_gray;
        if (work.getState().equals("E"))
            id = R.color.chart_red;
        else if (work.getState().equals("R"))
            id = R.color.chart_green;
        return getContext().getResources().getColor(id);
    }

    /**
     * Changes only the parent background; the text colors set in bind() stay as they are.
     */
    public void setDarkBackground(boolean dark) {
        mParent.setBackgroundColor(getContext().getResources().getColor(dark ? R.color.message_dark_background : R.color.message_light_background));
    }

}
