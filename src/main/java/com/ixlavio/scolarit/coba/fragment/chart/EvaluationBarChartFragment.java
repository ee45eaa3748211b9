/*
 * Shows one student's evaluation as a scrolling list of charts, with one header row and one bar
 * row for each category, plus a detail panel for the tapped bar. onCreateView reads the four keys
 * stored by newInstance, colours the legend dots, builds the adapter and then fills it from
 * mDatabaseManager. The adapter must exist before initData adds rows. Each bar row reports taps
 * back to this fragment, which fills or hides the detail panel using the average flag decided in
 * initData.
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
import com.ixlavio.scolarit.coba.widget.BarChartWidget;
import com.ixlavio.scolarit.coba.widget.CategoryChartWidget;

import java.util.ArrayList;
import java.util.List;

/**
 * A {@link Fragment} Holding the Bar Chart
 */
public class EvaluationBarChartFragment extends BaseFragment implements ChartWidgetListener {
    private static final String TAG = EvaluationBarChartFragment.class.getName();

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
    @BindView(R.id.recycler_view)
    RecyclerView mRecycler;
    @BindView(R.id.average_legend_text)
    TextView mAverageLegendText;
    @BindView(R.id.dot_average)
    View mDotAverage;
    @BindView(R.id.dot_note_green)
    View mDotNoteGreen;
    @BindView(R.id.dot_note_orange)
    View mDotNoteOrange;

    /**
     * Lookup keys read from the arguments in onCreateView and passed unchanged to
     * mDatabaseManager.getEvaluation and getInfoStudent.
     */
    private String mSessionKey;
    private String mStep;
    private String mSkillKey;
    private String mStudentKey;
    /**
     * Each item is one row: either a list holding a single CATEGORY wrapper, or the list of WORK
     * wrappers of that category.
     */
    private GenericRecyclerAdapter<List<EvaluationWrapper>> mAdapter;

    /**
     * Whether class averages are shown; set in initData, then read when bar rows are bound and
     * when a bar is tapped.
     */
    private boolean mShowAverage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_evaluation_bar_chart, container, false);
        // Fills the @BindView fields through EvaluationBarChartFragment_ViewBinding; the returned
        // Unbinder, kept in mUnbinder, nulls those fields again on unbind.
        mUnbinder = ButterKnife.bind(this, root);

        // getArguments() is null unless the fragment was built through newInstance, so creating it
        // any other way fails here.
        mSessionKey = getArguments().getString("EXTRA_EVALUATION_KEY");
        mStep = getArguments().getString("EXTRA_EVALUATION_STEP");
        mSkillKey = getArguments().getString("EXTRA_EVALUATION_SKILL");
        mStudentKey = getArguments().getString("EXTRA_STUDENT_KEY");

        Logg.d(TAG, "mSessionKey=" + mSessionKey + " mStep=" + mStep + " mSkillKey=" + mSkillKey + " rang5=" + Prefs.getBoolean("PREF_USER_SHOW_RANG5", true));

        // initRecyclerView must run before initData, which adds rows to mAdapter; rows are bound
        // later, after initData has set mShowAverage.
        initDots();
        initRecyclerView();
        initData();

        return root;
    }

    /**
     * Get a new instance of {@link EvaluationBarChartFragment} holding a bar chart about the evaluation category and the chosen student
     *
     * @param sessionKey Current {@link Session} key
     * @param step       Evaluation step {@link EvaluationStep}
     * @param skill      Evaluation Skill
     * @param studentKey Student key
     * @return a new instance of {@link EvaluationBarChartFragment}
     */
    public static EvaluationBarChartFragment newInstance(String sessionKey, String step, String skill, String studentKey) {
        // The keys go into the arguments Bundle, which Android restores when it recreates the
        // fragment.
        EvaluationBarChartFragment f = new EvaluationBarChartFragment();
        Bundle bundle = new Bundle();
        bundle.putString("EXTRA_EVALUATION_KEY", sessionKey);
        bundle.putString("EXTRA_EVALUATION_STEP", step);
        bundle.putString("EXTRA_EVALUATION_SKILL", skill);
        bundle.putString("EXTRA_STUDENT_KEY", studentKey);
        f.setArguments(bundle);
        return f;
    }

    private void initRecyclerView() {
        // Declares that adapter changes never change the RecyclerView's own size.
        mRecycler.setHasFixedSize(true);

        mRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));

        mAdapter = new GenericRecyclerAdapter<List<EvaluationWrapper>>(getActivity()) {

            @Override
            public int getItemViewType(int position) {
                // Type 0 is a category header, recognised by a first element of type CATEGORY;
                // every other row, including an empty work list, is type 1 and becomes a
                // BarChartWidget.
                if (get(position).size() > 0 && get(position).get(0).getType() == EvaluationWrapper.TYPE.CATEGORY)
                    return 0;
                else return 1;
            }

            @Override
            public GenericWidgetView<List<EvaluationWrapper>> getItemView(ViewGroup parent, int viewType) {
                if (viewType == 0)
                    return new CategoryChartWidget(EvaluationBarChartFragment.this.getActivity());
                else
                    return new BarChartWidget(EvaluationBarChartFragment.this.getActivity());
            }

            @Override
            public void manageView(List<EvaluationWrapper> data, ViewHolder holder, int position) {
                // Only bar rows get the average flag and this fragment as listener. The cast holds
                // because getItemView creates a BarChartWidget for every type 1 row.
                if (getItemViewType(position) == 1) {
                    ((BarChartWidget) holder.widgetView).setShowAverage(mShowAverage);
                    ((BarChartWidget) holder.widgetView).setListener(EvaluationBarChartFragment.this);
                }
            }
        };

        mRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Reapplies ColorManager theming to the list whenever the scroll state changes.
                ColorManager.themeRecyclerView(mRecycler);
            }
        });

        mRecycler.setAdapter(mAdapter);
    }


    private void initData() {
        // A stored per-student setting wins; without an InfoStudent the user preference applies,
        // and averages stay hidden when it is unset.
        InfoStudent infoStudent = mDatabaseManager.getInfoStudent(mStudentKey);

        Logg.i(TAG, "infoStudent=" + infoStudent);

        mShowAverage = infoStudent != null ? infoStudent.isDisplayAverage() : Prefs.getBoolean("PREF_USER_SHOW_AVERAGE", false);

        if (!mShowAverage) {
            mDotAverage.setVisibility(View.GONE);
            mAverageLegendText.setVisibility(View.GONE);
        }

        Evaluation ev = mDatabaseManager.getEvaluation(mSessionKey, mStep, mSkillKey, mStudentKey);

        // A missing evaluation leaves the adapter empty. Each category adds two rows in order: its
        // header, then its works.
        if (ev != null) {
            for (EvaluationCategory category : ev.getCategoryList()) {
                final List<EvaluationWrapper> data = new ArrayList<>();
                for (EvaluationWork work : category.getEvaluationWorkList()) {
                    // Drops only works whose state is "A" and whose note is exactly 0.0. Any other
                    // state, or any nonzero note, keeps the work. The list may end up empty and
                    // still becomes a bar row.
                    if (!work.getState().equals("A") || work.getNote() != 0.0)
                        data.add(new EvaluationWrapper(EvaluationWrapper.TYPE.WORK, null, work));
                }

                List<EvaluationWrapper> cat = new ArrayList<>();
                cat.add(new EvaluationWrapper(EvaluationWrapper.TYPE.CATEGORY, category, null));

                mAdapter.add(cat);
                mAdapter.add(data);
            }
        }
    }

    /**
     * Init Dots at the bottom of the chart (Average, Fail note and pass note)
     */
    private void initDots() {
        // Tints the same white circle three ways for the legend: gray for the average, and green
        // and orange to match the points colours chosen in onChartItemClick.
        Drawable greenDrawable = ImageUtils.changeDrawableColor(getActivity(), R.drawable.circle_white, getResources().getColor(R.color.chart_green));
        Drawable orangeDrawable = ImageUtils.changeDrawableColor(getActivity(), R.drawable.circle_white, getResources().getColor(R.color.chart_orange));
        Drawable grayDrawable = ImageUtils.changeDrawableColor(getActivity(), R.drawable.circle_white, getResources().getColor(R.color.chart_gray));
        ImageUtils.changeDrawableColor(getActivity(), R.drawable.circle_white, getResources().getColor(R.color.chart_blue));

        // View.setBackground exists from API 16 (Jelly Bean); older devices need the deprecated
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            mDotAverage.setBackground(grayDrawable);
            mDotNoteOrange.setBackground(orangeDrawable);
            mDotNoteGreen.setBackground(greenDrawable);
        } else {
            mDotAverage.setBackgroundDrawable(grayDrawable);
            mDotNoteOrange.setBackgroundDrawable(orangeDrawable);
            mDotNoteGreen.setBackgroundDrawable(greenDrawable);
        }
    }

    /**
     * Builds the points text of a work by checking three cases in order. A zero note with an empty
     * state shows only the maximum. A zero note with a non-empty comment and state "A" or "E"
     * shows the comment. Anything else shows the note, the maximum and a rounded percentage.
     */
    private String getNote(EvaluationWork work) {
        if (work.getNote() == 0.0 && work.getState().isEmpty())
            return mLangUtils.getString(R.string.evaluation_max_points_format, NumberUtils.formatDouble(work.getNoteMax()));
        else {
            if (work.getNote() == 0.0 && !work.getComment().isEmpty() && (work.getState().equals("A") || work.getState().equals("E")))
                return work.getComment();
            else {
                // Example: a note of 7 out of 8 gives 87.5, which rounds to 88 and is passed as an
                // int.
                double rapport = (work.getNote() * 100) / work.getNoteMax();
                rapport = Math.round(rapport);
                return mLangUtils.getString(R.string.evaluation_points_format_same_line, NumberUtils.formatDouble(work.getNote()), NumberUtils.formatDouble(work.getNoteMax()), ((int) rapport));
            }
        }
    }

    @Override
    public void onChartItemClick(EvaluationWork work) {

        // A tapped bar shows the panel with that work's description, points and class average.
        mResultLayout.setVisibility(View.VISIBLE);
        mDescriptionText.setText(work.getDescription());

        // Same percentage rule as getNote, applied to the class average: an average of 6 out of 8
        // gives 75.
        double rapport = (work.getAverage() * 100) / work.getNoteMax();
        rapport = Math.round(rapport);
        mPointsText.setText(getNote(work));

        // Works with an empty state get no average text.
        mAverageText.setText(work.getState().isEmpty() ? "" : mLangUtils.getString(R.string.evaluation_points_format_same_line, NumberUtils.formatDouble(work.getAverage()), NumberUtils.formatDouble(work.getNoteMax()), ((int) rapport)));

        // Only hides; nothing in this class makes these views visible again.
        if (!mShowAverage) {
            mAverageText.setVisibility(View.GONE);
            mAverageHeaderText.setVisibility(View.GONE);
        }

        // Gray for an empty state; otherwise green when the note is at least the average and
        // orange when it is below, matching the legend dots.
        int textColor = work.getState().isEmpty() ? R.color.chart_gray : (work.getNote() >= work.getAverage() ? R.color.chart_green : R.color.chart_orange);
        mPointsText.setTextColor(getResources().getColor(textColor));
    }

    @Override
    public void onChartNothingClick() {
        // INVISIBLE rather than GONE keeps the panel's space in the layout, so the surrounding
        // views do not move.
        mResultLayout.setVisibility(View.INVISIBLE);
    }

}
