/*
 * Shows one student's evaluation as a list in which each category header is followed by a pie
 * chart of its works, and fills a detail panel for the tapped slice. onCreateView reads the keys
 * stored by newInstance and binds the views. It then creates the adapter before initData fills it
 * with header and work rows. The panel shows the work's points and its points on the final note,
 * and getColorFromState colours the points by the work's state rather than by any comparison with
 * an average.
 */
package com.ixlavio.scolarit.coba.fragment.chart;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pixplicity.easyprefs.library.Prefs;
import com.ixlavio.scolarit.coba.R;
import com.ixlavio.scolarit.coba.base.BaseFragment;
import com.ixlavio.scolarit.coba.callbacks.ChartWidgetListener;
import com.ixlavio.scolarit.coba.model.Evaluation;
import com.ixlavio.scolarit.coba.model.EvaluationCategory;
import com.ixlavio.scolarit.coba.model.EvaluationWork;
import com.ixlavio.scolarit.coba.model.EvaluationWrapper;
import com.ixlavio.scolarit.coba.utils.ColorManager;
import com.ixlavio.scolarit.coba.utils.ImageUtils;
import com.ixlavio.scolarit.coba.utils.Logg;
import com.ixlavio.scolarit.coba.utils.NumberUtils;
import com.ixlavio.scolarit.coba.utils.Utils;
import com.ixlavio.scolarit.coba.utils.recyclerview.GenericRecyclerAdapter;
import com.ixlavio.scolarit.coba.utils.recyclerview.GenericWidgetView;
import com.ixlavio.scolarit.coba.widget.CategoryChartWidget;
import com.ixlavio.scolarit.coba.widget.PieChartWidget;

import java.util.ArrayList;
import java.util.List;

/**
 * Evaluation Pie Chart.
 */
public class EvaluationPieChartFragment extends BaseFragment implements ChartWidgetListener {

    private static final String TAG = EvaluationPieChartFragment.class.getName();

    /**
     * Populated by ButterKnife.bind in onCreateView and set to null again when mUnbinder is
     * unbound.
     */
    @BindView(R.id.result_layout)
    ViewGroup mResultLayout;

    @BindView(R.id.work_description_text)
    TextView mDescriptionText;
    @BindView(R.id.work_points_text)
    TextView mPointsText;
    @BindView(R.id.work_final_note_text)
    TextView mPointsOfFinalText;
    @BindView(R.id.work_final_note_header_text)
    TextView mFinalNoteHeaderText;
    @BindView(R.id.dot_note_green)
    View mDotNoteGreen;
    @BindView(R.id.dot_note_orange)
    View mDotNoteOrange;

    @BindView(R.id.recycler_view)
    RecyclerView mRecycler;
    /**
     * Keys read back from the arguments and passed together to getEvaluation in initData.
     */
    private String mSessionKey;
    private String mStep;
    private String mSkillKey;
    private String mStudentKey;
    private GenericRecyclerAdapter<List<EvaluationWrapper>> mAdapter;
    private boolean mShowAverage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_evaluation_pie_chart, container, false);
        mUnbinder = ButterKnife.bind(this, rootView);

        // These names must match the ones written in newInstance.
        mSessionKey = getArguments().getString("EXTRA_EVALUATION_KEY");
        mStep = getArguments().getString("EXTRA_EVALUATION_STEP");
        mSkillKey = getArguments().getString("EXTRA_EVALUATION_SKILL");
        mStudentKey = getArguments().getString("EXTRA_STUDENT_KEY");
        Logg.d(TAG, "mSessionKey=" + mSessionKey + " mStep=" + mStep + " mSkillKey=" + mSkillKey);

        initDots();
        // The adapter has to exist before initData adds rows to it.
        initRecyclerView();
        initData();

        return rootView;
    }

    /**
     * Tints the white circle drawable orange and green for the two legend dots; setBackground
     * needs API 16, so older versions use setBackgroundDrawable.
     */
    private void initDots() {

        Drawable drawableOrange = ImageUtils.changeDrawableColor(getActivity(), R.drawable.circle_white, getResources().getColor(R.color.chart_orange));
        Drawable drawableGreen = ImageUtils.changeDrawableColor(getActivity(), R.drawable.circle_white, getResources().getColor(R.color.chart_green));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            mDotNoteOrange.setBackground(drawableOrange);
            mDotNoteGreen.setBackground(drawableGreen);
        } else {
            mDotNoteOrange.setBackgroundDrawable(drawableOrange);
            mDotNoteGreen.setBackgroundDrawable(drawableGreen);
        }
    }

    /**
     * Stores the keys in the arguments so the platform can hand them back when it recreates the
     * fragment.
     */
    public static EvaluationPieChartFragment newInstance(String sessionKey, String step, String skillKey, String studentKey) {
        EvaluationPieChartFragment fragment = new EvaluationPieChartFragment();
        Bundle bundle = new Bundle();
        bundle.putString("EXTRA_EVALUATION_KEY", sessionKey);
        bundle.putString("EXTRA_EVALUATION_STEP", step);
        bundle.putString("EXTRA_EVALUATION_SKILL", skillKey);
        bundle.putString("EXTRA_STUDENT_KEY", studentKey);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void initRecyclerView() {
        mRecycler.setHasFixedSize(true);
        mRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new GenericRecyclerAdapter<List<EvaluationWrapper>>(getActivity()) {
            // A row whose first wrapper is a CATEGORY becomes a header; every other row is drawn
            // as a pie chart, even an empty one left after all of a category's works were hidden.
            @Override
            public int getItemViewType(int position) {
                if (get(position).size() > 0) {
                    if (get(position).get(0).getType() == EvaluationWrapper.TYPE.CATEGORY) {
                        return 0;
                    }
                }
                return 1;
            }

            @Override
            public GenericWidgetView<List<EvaluationWrapper>> getItemView(ViewGroup parent, int viewType) {
                if (viewType == 0) {
                    return new CategoryChartWidget(EvaluationPieChartFragment.this.getActivity());
                }
                return new PieChartWidget(EvaluationPieChartFragment.this.getActivity());
            }

            @Override
            public void manageView(List<EvaluationWrapper> item, ViewHolder holder, final int position) {
                // Only pie rows take a listener, and it is set on every bind because widgets are
                // recycled between rows.
                if (getItemViewType(position) == 1) {
                    PieChartWidget pieChartWidget = (PieChartWidget) holder.widgetView;
                    pieChartWidget.setListener(EvaluationPieChartFragment.this);
                }
            }
        };
        // Re-applies the theme to the list on each scroll state change.
        mRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                ColorManager.themeRecyclerView(mRecycler);
            }
        });
        mRecycler.setAdapter(mAdapter);
    }

    private void initData() {
        // Reads only the stored preference, which defaults to false, and does not look at the
        // student's record.
        mShowAverage = Prefs.getBoolean("PREF_USER_SHOW_AVERAGE", false);
        Evaluation evaluation = mDatabaseManager.getEvaluation(mSessionKey, mStep, mSkillKey, mStudentKey);
        if (evaluation != null) {
            for (EvaluationCategory category : evaluation.getCategoryList()) {

                List<EvaluationWrapper> listWork = new ArrayList<>();
                for (EvaluationWork evaWork : category.getEvaluationWorkList()) {

                    // A work in state "A" with a note of 0 is left out; every other work stays.
                    boolean hide = evaWork.getState().equals("A") && evaWork.getNote() == 0;
                    if (!hide) {
                        listWork.add(new EvaluationWrapper(EvaluationWrapper.TYPE.WORK, null, evaWork));
                    }
                }

                List<EvaluationWrapper> listCategory = new ArrayList<>();
                listCategory.add(new EvaluationWrapper(EvaluationWrapper.TYPE.CATEGORY, category, null));

                // Adds a header row and then a work row for each category, so the adapter always
                // holds an even number of rows.
                mAdapter.add(listCategory);
                mAdapter.add(listWork);
            }
        }
    }

    /**
     * Shows the details of the clicked work; the points on final note are hidden for PED software users.
     */
    @Override
    public void onChartItemClick(EvaluationWork evaluationWork) {
        mResultLayout.setVisibility(View.VISIBLE);

        // Once hidden, the final-note views stay hidden for all later taps.
        if (Utils.getUserSoftware() == Utils.USER_SOFTWARE.PED) {
            mPointsOfFinalText.setVisibility(View.GONE);
            mFinalNoteHeaderText.setVisibility(View.GONE);
        }

        mDescriptionText.setText(evaluationWork.getDescription());

        // Points on the final note as a rounded percentage of its maximum; for example, 6 out of 8
        // gives 75.
        int percentPoint = (int) Math.round((evaluationWork.getPointOnFinalNote() * 100) / evaluationWork.getMaxPointOnFinalNote());

        mPointsText.setText(getNote(evaluationWork));
        // An empty state shows no final-note text; otherwise the points, the maximum and the
        // percentage, passed through formatDouble.
        mPointsOfFinalText.setText(evaluationWork.getState().isEmpty() ? "" :
                getString(R.string.evaluation_points_format_same_line,
                        NumberUtils.formatDouble(evaluationWork.getPointOnFinalNote()),
                        NumberUtils.formatDouble(evaluationWork.getMaxPointOnFinalNote()), NumberUtils.formatDouble(percentPoint)));

        mPointsText.setTextColor(getColorFromState(getContext(), evaluationWork));
    }

    /**
     * Static and public so the state-to-colour mapping can be called with any context: "E" gives
     * red, "R" gives green, and any other state, including an empty one, gives grey.
     */
    public static int getColorFromState(Context context, EvaluationWork evaluationWork) {
        int colorId = R.color.chart_gray;
        if (evaluationWork.getState().equals("E")) {
            colorId = R.color.chart_red;
        } else if (evaluationWork.getState().equals("R")) {
            colorId = R.color.chart_green;
        }
        return context.getResources().getColor(colorId);
    }

    @Override
    public void onChartNothingClick() {
        // INVISIBLE keeps the panel's space in the layout while hiding its contents.
        mResultLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * The checks run in order: a note of 0 with an empty state shows the maximum points; a note of
     * 0 in state "A" or "E" with a non-empty comment shows the comment; anything else shows note,
     * maximum and percentage, so 15 out of 20 gives 75.
     */
    private String getNote(EvaluationWork evaluationWork) {

        //Work not marked
        if (evaluationWork.getNote() == 0 && evaluationWork.getState().isEmpty()) {
            return mLangUtils.getString(R.string.evaluation_max_points_format, NumberUtils.formatDouble(evaluationWork.getNoteMax()));
        }

        //Work absent or exempted with comment
        if (evaluationWork.getNote() == 0 && !evaluationWork.getComment().isEmpty() &&
                ((evaluationWork.getState().equals("A")) || (evaluationWork.getState().equals("E")))) {
            return evaluationWork.getComment();
        }

        int percentPoint = (int) Math.round((evaluationWork.getNote() * 100) / evaluationWork.getNoteMax());

        return mLangUtils.getString(R.string.evaluation_points_format_same_line, NumberUtils.formatDouble(evaluationWork.getNote()), NumberUtils.formatDouble(evaluationWork.getNoteMax()), percentPoint);

    }

}
