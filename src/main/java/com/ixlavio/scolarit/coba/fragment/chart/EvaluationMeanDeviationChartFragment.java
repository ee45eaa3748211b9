/*
 * Shows one student's evaluation for a session, step and skill as a scrolling list in which each
 * category header is followed by a bar chart of its works, and shows details for the bar the user
 * taps. onCreateView reads the four lookup keys that newInstance stored in the arguments and binds
 * the views. It then builds the adapter before initData fills it, because initData adds rows
 * straight into mAdapter. A tapped bar reaches onChartItemClick through ChartWidgetListener, which
 * fills and shows the result panel; a tap on empty chart space hides the panel through
 * onChartNothingClick.
 */
package com.ixlavio.scolarit.coba.fragment.chart;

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
import com.ixlavio.scolarit.coba.model.InfoStudent;
import com.ixlavio.scolarit.coba.utils.ColorManager;
import com.ixlavio.scolarit.coba.utils.ImageUtils;
import com.ixlavio.scolarit.coba.utils.Logg;
import com.ixlavio.scolarit.coba.utils.NumberUtils;
import com.ixlavio.scolarit.coba.utils.recyclerview.GenericRecyclerAdapter;
import com.ixlavio.scolarit.coba.utils.recyclerview.GenericWidgetView;
import com.ixlavio.scolarit.coba.widget.CategoryChartWidget;
import com.ixlavio.scolarit.coba.widget.MeanDeviationBarChartWidget;

import java.util.ArrayList;
import java.util.List;

/**
 * Evaluation Mean Deviation Chart.
 */
public class EvaluationMeanDeviationChartFragment extends BaseFragment implements ChartWidgetListener {

    private static final String TAG = EvaluationMeanDeviationChartFragment.class.getName();

    /**
     * Assigned by ButterKnife.bind in onCreateView and set back to null when mUnbinder is unbound,
     * so these views are only usable between those two points.
     */
    @BindView(R.id.result_layout)
    ViewGroup mResultLayout;
    @BindView(R.id.work_description_text)
    TextView mDescriptionText;
    @BindView(R.id.work_points_text)
    TextView mPointsText;
    @BindView(R.id.work_average_text)
    TextView mAverageText;
    @BindView(R.id.work_average_header_text)
    TextView mAverageHeaderText;
    @BindView(R.id.dot_note_green)
    View mDotNoteGreen;
    @BindView(R.id.dot_note_orange)
    View mDotNoteOrange;
    @BindView(R.id.recycler_view)
    RecyclerView mRecycler;
    /**
     * Lookup keys read from the arguments; all four are passed together to getEvaluation, and
     * mStudentKey also selects the InfoStudent record.
     */
    private String mSessionKey;
    private String mStep;
    private String mSkillKey;
    private String mStudentKey;
    private GenericRecyclerAdapter<List<EvaluationWrapper>> mAdapter;
    /**
     * Decided once in initData; when false, onChartItemClick hides the average column on every
     * tap.
     */
    private boolean mShowAverage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_evaluation_mean_deviation_chart, container, false);
        mUnbinder = ButterKnife.bind(this, rootView);

        // These names must match the ones written by newInstance; a fragment created without
        // newInstance has no arguments bundle and getArguments() returns null here.
        mSessionKey = getArguments().getString("EXTRA_EVALUATION_KEY");
        mStep = getArguments().getString("EXTRA_EVALUATION_STEP");
        mSkillKey = getArguments().getString("EXTRA_EVALUATION_SKILL");
        mStudentKey = getArguments().getString("EXTRA_STUDENT_KEY");
        Logg.d(TAG, "mSessionKey=" + mSessionKey + " mStep=" + mStep + " mSkillKey=" + mSkillKey + " rang5=" + Prefs.getBoolean("PREF_USER_SHOW_RANG5", true));

        // initRecyclerView must run before initData because initData adds rows to the adapter that
        // initRecyclerView creates; initDots only needs the bound dot views.
        initRecyclerView();
        initDots();
        initData();

        return rootView;
    }

    /**
     * Packs the four keys into the arguments bundle so they survive recreation of the fragment and
     * are read back in onCreateView.
     */
    public static EvaluationMeanDeviationChartFragment newInstance(String sessionKey, String step, String skillKey, String studentKey) {
        EvaluationMeanDeviationChartFragment fragment = new EvaluationMeanDeviationChartFragment();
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
            // Each row is a list: a row whose first wrapper is a CATEGORY gets type 0; any other
            // row gets type 1 and a bar chart, including an empty work list left by a category
            // whose works were all hidden.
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
                    return new CategoryChartWidget(EvaluationMeanDeviationChartFragment.this.getActivity());
                }
                return new MeanDeviationBarChartWidget(EvaluationMeanDeviationChartFragment.this.getActivity());
            }

            @Override
            public void manageView(List<EvaluationWrapper> item, ViewHolder holder, final int position) {
                // Only bar chart rows need wiring, and because widgets are recycled, each bind
                // sets this fragment as listener again along with the fixed -100 to 100 range.
                if (getItemViewType(position) == 1) {
                    MeanDeviationBarChartWidget widgetView = (MeanDeviationBarChartWidget) holder.widgetView;
                    widgetView.setListener(EvaluationMeanDeviationChartFragment.this);
                    widgetView.setMinValue(-100);
                    widgetView.setMaxValue(100);
                }
            }
        };
        // Re-applies the theme to the list whenever the scroll state changes, such as when a fling
        // starts or settles.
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
        InfoStudent infoStudent = mDatabaseManager.getInfoStudent(mStudentKey);
        Logg.i(TAG, "infoStudent=" + infoStudent);
        // The student's own record decides whether averages are shown; the stored user preference,
        // which defaults to false, is used only when no record exists for mStudentKey.
        mShowAverage = infoStudent != null ? infoStudent.isDisplayAverage() : Prefs.getBoolean("PREF_USER_SHOW_AVERAGE", false);
        Evaluation evaluation = mDatabaseManager.getEvaluation(mSessionKey, mStep, mSkillKey, mStudentKey);
        // A missing evaluation leaves the adapter empty, so the list shows nothing.
        if (evaluation != null) {
            for (EvaluationCategory category : evaluation.getCategoryList()) {

                List<EvaluationWrapper> listWork = new ArrayList<>();
                for (EvaluationWork evaWork : category.getEvaluationWorkList()) {

                    // A work in state "A" with a note of 0 is left out of the chart; an "A" work
                    // with a non-zero note is still shown.
                    boolean hide = evaWork.getState().equals("A") && evaWork.getNote() == 0;
                    if (!hide) {
                        listWork.add(new EvaluationWrapper(EvaluationWrapper.TYPE.WORK, null, evaWork));
                    }
                }

                List<EvaluationWrapper> listCategory = new ArrayList<>();
                listCategory.add(new EvaluationWrapper(EvaluationWrapper.TYPE.CATEGORY, category, null));

                // Each category adds two rows in this order, header then works, so two categories
                // give four rows: header, works, header, works.
                mAdapter.add(listCategory);
                mAdapter.add(listWork);
            }
        }
    }

    private void initDots() {

        // Tints the white circle drawable with the same orange and green that onChartItemClick
        // uses for notes below, and at or above, the average.
        Drawable drawableOrange = ImageUtils.changeDrawableColor(getActivity(), R.drawable.circle_white, getResources().getColor(R.color.chart_orange));
        Drawable drawableGreen = ImageUtils.changeDrawableColor(getActivity(), R.drawable.circle_white, getResources().getColor(R.color.chart_green));

        // setBackground exists only from API 16 (JELLY_BEAN); older devices fall back to
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            mDotNoteOrange.setBackground(drawableOrange);
            mDotNoteGreen.setBackground(drawableGreen);
        } else {
            mDotNoteOrange.setBackgroundDrawable(drawableOrange);
            mDotNoteGreen.setBackgroundDrawable(drawableGreen);
        }
    }

    /**
     * Builds the points text for a tapped work, with the checks run in order: a note of 0 with an
     * empty state shows only the maximum, even when a comment exists.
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

        // Scales the note to a percentage rounded to the nearest integer; for example, 15 out of a
        // noteMax of 20 gives 75.
        int percentPoint = (int) Math.round((evaluationWork.getNote() * 100) / evaluationWork.getNoteMax());

        return mLangUtils.getString(R.string.evaluation_points_format_same_line, NumberUtils.formatDouble(evaluationWork.getNote()), NumberUtils.formatDouble(evaluationWork.getNoteMax()), percentPoint);

    }

    @Override
    public void onChartItemClick(EvaluationWork evaluationWork) {

        mResultLayout.setVisibility(View.VISIBLE);
        mDescriptionText.setText(evaluationWork.getDescription());

        // The same rule applied to the average; for example, an average of 12 out of 20 gives 60.
        int percentPoint = (int) Math.round((evaluationWork.getAverage() * 100) / evaluationWork.getNoteMax());

        mPointsText.setText(getNote(evaluationWork));
        // A work with an empty state shows no average text.
        mAverageText.setText(evaluationWork.getState().isEmpty() ? "" :
                mLangUtils.getString(R.string.evaluation_points_format_same_line, NumberUtils.formatDouble(evaluationWork.getAverage()), NumberUtils.formatDouble(evaluationWork.getNoteMax()), percentPoint));
        // The hidden views are never made visible again, which fits mShowAverage staying fixed for
        // the life of the fragment.
        if (!mShowAverage) {
            mAverageText.setVisibility(View.GONE);
            mAverageHeaderText.setVisibility(View.GONE);
        }

        // An empty state keeps the note grey; otherwise a note of 14 against an average of 12
        // turns green, 10 against 12 turns orange, and a tie counts as green.
        int color = R.color.chart_gray;
        if (!evaluationWork.getState().isEmpty()) {
            color = (evaluationWork.getNote() >= evaluationWork.getAverage()) ? R.color.chart_green : R.color.chart_orange;
        }
        mPointsText.setTextColor(getResources().getColor(color));
    }

    @Override
    public void onChartNothingClick() {
        // INVISIBLE rather than GONE keeps the panel's space in the layout, so nearby views do not
        // shift when the details are hidden.
        mResultLayout.setVisibility(View.INVISIBLE);
    }
}
