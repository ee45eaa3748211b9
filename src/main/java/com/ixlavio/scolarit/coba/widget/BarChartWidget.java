/*
 * Draws one bar per evaluation work from a list of wrappers, each scaled to a percent of the
 * work's maximum note, and reports taps back to a listener. bind() rebuilds the whole chart on
 * each call: it sets up the axes, then builds the labels, note bars, optional average bars and
 * per-bar colors in one pass, and hands the result to the chart. The list passed to bind() is kept
 * so that a tapped bar's x index can be mapped back to its work. setShowAverage() must be called
 * before bind() to take effect, and the listener is used on every selection, so it must be set
 * before the chart can be tapped.
 */
package com.ixlavio.scolarit.coba.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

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
import com.ixlavio.scolarit.coba.R;
import com.ixlavio.scolarit.coba.callbacks.ChartWidgetListener;
import com.ixlavio.scolarit.coba.model.EvaluationWork;
import com.ixlavio.scolarit.coba.model.EvaluationWrapper;
import com.ixlavio.scolarit.coba.utils.TextUtils;
import com.ixlavio.scolarit.coba.utils.recyclerview.GenericWidgetView;

import java.util.ArrayList;
import java.util.List;

public class BarChartWidget extends GenericWidgetView<List<EvaluationWrapper>> implements OnChartValueSelectedListener {

    /**
     * Filled in by ButterKnife.bind in init(), and null until then.
     */
    @BindView(R.id.chart) BarChart mChart;

    /**
     * Read only inside bind(), so a change takes effect on the next bind().
     */
    private boolean mShowAverage;
    private ChartWidgetListener mListener;
    /**
     * The same list instance passed to bind(), whose indexes match the bars' x indexes.
     */
    private List<EvaluationWrapper> mEvaluationWorkList;

    public BarChartWidget(Context context) {
        super(context);
        init();
    }

    public BarChartWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BarChartWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Each constructor calls this after super. The layout must be inflated before ButterKnife.bind
     * so that R.id.chart exists when it is looked up.
     */
    private void init() {
        inflate(getContext(), R.layout.widget_bar_chart, this);
        this.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        ButterKnife.bind(this);
    }

    @Override
    public void bind(List<EvaluationWrapper> wrapperList) {
        mEvaluationWorkList = wrapperList;
        // An empty list hides the chart with INVISIBLE, which keeps its space in the layout. The
        // rest of the method still runs and sets empty data.
        mChart.setVisibility(wrapperList.isEmpty() ? INVISIBLE : VISIBLE);
        mChart.setOnChartValueSelectedListener(this);

        mChart.setDescription("");
        mChart.setPinchZoom(true);
        mChart.setDrawBarShadow(false);
        mChart.setDrawGridBackground(false);
        mChart.setDragEnabled(true);
        mChart.setScaleXEnabled(false);
        mChart.setScaleEnabled(false);

        XAxis xAxis = mChart.getXAxis();
        xAxis.setLabelRotationAngle(90);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        YAxis leftAxis = mChart.getAxisLeft();
        // The range is fixed at 0..100 because every bar is a percentage. This overwrites any
        // earlier setMinValue or setMaxValue call, so those must be called after bind().
        leftAxis.setAxisMinValue(0f);
        leftAxis.setAxisMaxValue(100f);
        leftAxis.setGranularity(20f);

        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setEnabled(false);

        mChart.getLegend().setEnabled(false);

        //  xVals represente les lignes du graph
        ArrayList<String> xVals = new ArrayList<>();
        ArrayList<BarEntry> yValsNote = new ArrayList<>();
        ArrayList<BarEntry> yValsAverage = new ArrayList<>();
        ArrayList<Integer> colors = new ArrayList<>();

        // Each pass appends exactly one label, one note entry, one average entry and one color.
        // The four lists therefore stay the same length, and index i always refers to
        // wrapperList.get(i).
        for (EvaluationWrapper wrapper : wrapperList) {
            // For example, a note of 15 with noteMax 20 gives 15*100.0/20 = 75, and an average of
            // 12 gives 60. Both entries use xVals.size()-1, which is the index of the label just
            // added.
            EvaluationWork work = wrapper.getWork();

            // 1 - labels
            xVals.add(TextUtils.ellipsize(work.getDescription(), 15));

            // 2 - point notes
            yValsNote.add(new BarEntry((float) (work.getNote() * 100.0 / work.getNoteMax()), xVals.size() - 1));

            // 3 - points moyennes
            yValsAverage.add(new BarEntry((float) (work.getAverage() * 100.0 / work.getNoteMax()), xVals.size() - 1));

            // 4 - couleurs des barres
            int colorId = R.color.chart_gray;
            // A work with an empty state keeps a gray bar. Otherwise a note at or above the class
            // average is green and one below it is orange, so 15 against 12 gives green, and a
            // note equal to the average also gives green.
            if (!work.getState().isEmpty())
                colorId = work.getNote() >= work.getAverage() ? R.color.chart_green : R.color.chart_orange;

            // getColor(int, Theme) exists from API 23, and older versions use the one-argument
            // form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                colors.add(getResources().getColor(colorId, null));
            else
                colors.add(getResources().getColor(colorId));

        }

        // Rounds to the nearest integer and adds a percent sign, so 74.6 shows as "75%".
        ValueFormatter f = new ValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return Math.round(value) + "%";
            }
        };

        BarDataSet set1 = new BarDataSet(yValsNote, mLangUtils.getString(R.string.evaluation_tablayout_bar_chart_note));
        // There is one color per entry, in the same order as yValsNote, so each note bar gets its
        // own color.
        set1.setColors(colors);
        set1.setValueFormatter(f);

        // All average bars are gray. This set is built even when it is not shown.
        BarDataSet set2 = new BarDataSet(yValsAverage, mLangUtils.getString(R.string.evaluation_tablayout_bar_chart_average));
        set2.setValueFormatter(f);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            set2.setColor(getResources().getColor(R.color.chart_gray, null));
        else
            set2.setColor(getResources().getColor(R.color.chart_gray));

        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1);
        // The average set is added only when mShowAverage is true; otherwise the chart holds a
        // single data set.
        if (mShowAverage) dataSets.add(set2);

        BarData data = new BarData(xVals, dataSets);
        data.setGroupSpace(80f);

        mChart.setData(data);
        // Forces a redraw with the new data.
        mChart.invalidate();
    }

    /**
     * Overrides the lower bound that bind() sets on the left axis. A later bind() resets it to 0.
     */
    public void setMinValue(float minValue) {
        mChart.getAxisLeft().setAxisMinValue(minValue);
    }

    /**
     * Overrides the upper bound that bind() sets. A later bind() resets it to 100.
     */
    public void setMaxValue(float maxValue) {
        mChart.getAxisLeft().setAxisMaxValue(maxValue);
    }

    /**
     * e.getXIndex() is the position of the label added in bind(), which is the same position in
     * mEvaluationWorkList. A tapped bar therefore maps back to its work whether it is a note bar
     * or an average bar.
     */
    @Override
    public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
        int index = e.getXIndex();
        EvaluationWork work = mEvaluationWorkList.get(index).getWork();
        mListener.onChartItemClick(work);
    }

    @Override
    public void onNothingSelected() {
        // Forwarded to the listener when the chart reports that nothing is selected.
        mListener.onChartNothingClick();
    }

    public void setListener(ChartWidgetListener listener) {
        mListener = listener;
    }

    public void setShowAverage(boolean showAverage) {
        mShowAverage = showAverage;
    }
}
