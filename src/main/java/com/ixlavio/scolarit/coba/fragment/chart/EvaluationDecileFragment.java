/*
 * Counts how an evaluation's works scored as a percentage of their maximum, and draws the counts
 * as a five-bar MPAndroidChart histogram. onCreateView reads the keys set by newInstance.
 * initChart then configures the axes and touch handling before initData fills and redraws the
 * chart. Works from every category of the evaluation are pooled into one set of buckets: below
 * 60%, the 60s, the 70s, the 80s, and 90% up to full marks.
 */
package com.ixlavio.scolarit.coba.fragment.chart;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.pixplicity.easyprefs.library.Prefs;
import com.ixlavio.scolarit.coba.R;
import com.ixlavio.scolarit.coba.base.BaseFragment;
import com.ixlavio.scolarit.coba.model.Evaluation;
import com.ixlavio.scolarit.coba.model.EvaluationCategory;
import com.ixlavio.scolarit.coba.model.EvaluationWork;
import com.ixlavio.scolarit.coba.model.EvaluationWrapper;
import com.ixlavio.scolarit.coba.utils.Logg;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A {@link Fragment} Holding the Bar Chart of deciles
 */
public class EvaluationDecileFragment extends BaseFragment implements OnChartValueSelectedListener {
    private static final String TAG = EvaluationDecileFragment.class.getName();

    @BindView(R.id.chart)
    BarChart mChart;

    private String mSessionKey;
    private String mStep;
    private String mSkillKey;
    private List<EvaluationWrapper> mData;
    private String mStudentKey;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_evaluation_decile_chart, container, false);
        mUnbinder = ButterKnife.bind(this, root);

        // Arguments exist only when the fragment comes from newInstance.
        mSessionKey = getArguments().getString("EXTRA_EVALUATION_KEY");
        mStep = getArguments().getString("EXTRA_EVALUATION_STEP");
        mSkillKey = getArguments().getString("EXTRA_EVALUATION_SKILL");
        mStudentKey = getArguments().getString("EXTRA_STUDENT_KEY");

        Logg.d(TAG, "mSessionKey=" + mSessionKey + " mStep=" + mStep + " mSkillKey=" + mSkillKey + " rang5=" + Prefs.getBoolean("PREF_USER_SHOW_RANG5", true));

        Logg.d(TAG, "sessionkey=" + mSessionKey);

        // initData relies on the axes set up by initChart, then adds the data and redraws.
        initChart();
        initData();

        return root;
    }

    /**
     * Get a new instance of {@link EvaluationDecileFragment} holding a bar Chart for deciles by category
     *
     * @param sessionKey Current {@link Session} key
     * @param step       Evaluation step {@link EvaluationStep}
     * @param skill      Evaluation Skill
     * @param studentKey Student key
     * @return a new instance of {@link EvaluationDecileFragment}
     */
    public static EvaluationDecileFragment newInstance(String sessionKey, String step, String skill, String studentKey) {
        EvaluationDecileFragment f = new EvaluationDecileFragment();
        Bundle bundle = new Bundle();
        bundle.putString("EXTRA_EVALUATION_KEY", sessionKey);
        bundle.putString("EXTRA_EVALUATION_STEP", step);
        bundle.putString("EXTRA_EVALUATION_SKILL", skill);
        bundle.putString("EXTRA_STUDENT_KEY", studentKey);
        f.setArguments(bundle);
        return f;
    }

    private void initChart() {
        mChart.setOnChartValueSelectedListener(this);

        mChart.setDescription("");

        mChart.setPinchZoom(true);

        mChart.setDrawBarShadow(false);
        mChart.setDrawGridBackground(false);

        mChart.setDragEnabled(true);

        // Scaling is turned off on both axes; dragging stays enabled.
        mChart.setScaleXEnabled(false);
        mChart.setScaleEnabled(false);

        XAxis xl = mChart.getXAxis();
        xl.setLabelRotationAngle(90.0f); //Vertical text
        xl.setTextSize(14f);
        xl.setPosition(XAxis.XAxisPosition.BOTTOM);

        YAxis leftAxis = mChart.getAxisLeft();
        // Bars start from zero; initData sets the top from the largest count.
        leftAxis.setAxisMinValue(0f);

        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setEnabled(false);

        mChart.getLegend().setEnabled(false);
    }

    private void initData() {
        Evaluation ev = mDatabaseManager.getEvaluation(mSessionKey, mStep, mSkillKey, mStudentKey);

        mData = new ArrayList<>();

        ArrayList<String> xVals = new ArrayList<>();
        ArrayList<BarEntry> valuesNotes = new ArrayList<>();

        Map<Integer, Integer> notes = new ArrayMap<>();
        int maxValue = 0;

        YAxis leftAxis = mChart.getAxisLeft();
        // Counts are whole numbers, so the y axis steps by at least 1.
        leftAxis.setGranularity(1f);

        if (ev != null) {
            for (EvaluationCategory category : ev.getCategoryList()) {
                mData = new ArrayList<>();

                for (EvaluationWork work : category.getEvaluationWorkList()) {
                    Logg.i(TAG, "work=" + work);
                    // Java binds && before ||, so a work counts when its state is neither "A" nor
                    // empty, or when its note is nonzero.
                    if (!work.getState().equals("A") && !work.getState().isEmpty() || work.getNote() != 0.0) {
                        Logg.e(TAG, "work=" + work);
                        mData.add(new EvaluationWrapper(EvaluationWrapper.TYPE.WORK, null, work));
                        // Works without a positive maximum are listed but not counted, which
                        // avoids dividing by zero.
                        if (work.getNoteMax() > 0) {
                            double rapport = (work.getNote() * 100) / work.getNoteMax();
                            // Rounds the percentage down to tens. Example: 17 out of 20 is 85%;
                            // floor(8.5) is 8, so the work goes in bucket 80.
                            int rapportInt = (int) (Math.floor((float) rapport / 10) * 10);

                            // Full marks give 100, which is folded into the 90 bucket so that five
                            // bars cover every score.
                            if (rapportInt == 100) rapportInt = 90;
                            // Anything under 60% goes into the first bar, "0-50%".
                            if (rapportInt < 50) rapportInt = 50;

                            // containsKey guards the lookup, so a missing bucket starts from 0
                            // instead of unboxing null.
                            int val = notes.containsKey(rapportInt) ? notes.get(rapportInt) : 0;
                            val++;
                            notes.remove(rapportInt);
                            notes.put(rapportInt, val);

                            // maxValue tracks the tallest bar for the y axis maximum.
                            if (val > maxValue) maxValue = val;
                        }
                    }
                }
            }
        }

        // Emits five entries at x index 0 to 4 for buckets 50, 60, 70, 80 and 90, with empty
        // buckets as 0. They are labelled "0-50%", "60%", "70%", "80%" and "90%".
        int i0 = 0;
        for (int i = 50; i < 100; i += 10) {
            int count = notes.containsKey(i) ? notes.get(i) : 0;
            valuesNotes.add(new BarEntry(count, i0++));
            xVals.add(i == 50 ? "0-" + 50 + "%" : String.valueOf(i) + "%");
        }

        // With no counted works, the axis maximum is left unset.
        if (maxValue > 0) leftAxis.setAxisMaxValue(maxValue);

        BarDataSet set1 = new BarDataSet(valuesNotes, mLangUtils.getString(R.string.evaluation_tablayout_mean_deviation_chart_title_full));
        // Shows the bar values as plain integers instead of decimals.
        set1.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return String.valueOf((int) value);
            }
        });
        // Resources.getColor(int, Theme) exists from API 23; older devices use the deprecated
        // one-argument form.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            set1.setColor(getResources().getColor(R.color.chart_blue, null));
        else
            set1.setColor(getResources().getColor(R.color.chart_blue));

        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1);

        // X labels and entries are paired by index, so xVals must stay aligned with the entries' x
        // indices.
        BarData data = new BarData(xVals, dataSets);
        data.setValueTextSize(13f);
        data.setGroupSpace(80f);

        mChart.setData(data);

        // Redraws so the new data appears.
        mChart.invalidate();
    }

    @Override
    public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
        // Not used
    }

    @Override
    public void onNothingSelected() {
        // Not used
    }
}
