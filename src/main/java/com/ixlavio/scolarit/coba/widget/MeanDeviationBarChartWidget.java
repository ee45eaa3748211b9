/*
 * Draws a bar chart in which each bar shows how far one evaluation's grade is above or below its
 * average, as a percentage of that evaluation's maximum grade. bind stores the list and configures
 * the chart. It then turns each wrapper into an x label, a bar entry indexed by its position and a
 * color, hands the data to the chart and redraws it. Because bars are indexed by list position,
 * the stored list lets onValueSelected map a tapped bar back to its EvaluationWork and pass it to
 * the listener given to setListener. setMinValue and setMaxValue fix the left axis bounds from
 * outside.
 */
package com.ixlavio.scolarit.coba.widget;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.formatter.YAxisValueFormatter;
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

public class MeanDeviationBarChartWidget extends GenericWidgetView<List<EvaluationWrapper>> implements OnChartValueSelectedListener {

    /**
     * Filled by ButterKnife.bind in init from the chart inside the inflated layout.
     */
    @BindView(R.id.chart)
    BarChart mChart;
    private ChartWidgetListener mListener;
    /**
     * Kept from the last bind so that a selected bar's x index can be read as a position in this
     * list; it must be the same list the bars were built from.
     */
    private List<EvaluationWrapper> mEvaluationWorkList;

    public MeanDeviationBarChartWidget(Context context) {
        super(context);
        init();
    }

    public MeanDeviationBarChartWidget(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MeanDeviationBarChartWidget(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The layout must be inflated into this view before ButterKnife.bind, because R.id.chart
        // is looked up among the children added here.
        inflate(getContext(), R.layout.widget_bar_chart, this);
        setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        ButterKnife.bind(this);
    }

    @Override
    public void bind(List<EvaluationWrapper> value) {
        mEvaluationWorkList = value;
        // An empty list hides the chart, and INVISIBLE still keeps its space in the layout.
        mChart.setVisibility(value.isEmpty() ? View.INVISIBLE : View.VISIBLE);

        mChart.setOnChartValueSelectedListener(this);
        mChart.setDescription("");
        mChart.setPinchZoom(true);
        mChart.setDrawBarShadow(false);
        mChart.setDrawGridBackground(false);
        mChart.setDragEnabled(true);
        mChart.setScaleXEnabled(false);
        // Dragging stays enabled, while setScaleEnabled(false) turns off scaling on both axes
        // after the earlier calls.
        mChart.setScaleEnabled(false);

        XAxis xl = mChart.getXAxis();
        // Labels are turned 90 degrees so the shortened descriptions run vertically under each
        // bar.
        xl.setLabelRotationAngle(90f);
        xl.setPosition(XAxis.XAxisPosition.BOTTOM);

        YAxis leftAxis = mChart.getAxisLeft();
        // Left axis ticks are at least 10 apart, and the int cast drops the fraction, so 23.7
        // shows as "23%" and -23.7 as "-23%".
        leftAxis.setGranularity(10f);
        leftAxis.setValueFormatter(new YAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, YAxis yAxis) {
                return (int) value + "%";
            }
        });

        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setEnabled(false);

        Legend chartLegend = mChart.getLegend();
        chartLegend.setEnabled(false);

        ArrayList<String> xVals = new ArrayList<>();
        ArrayList<BarEntry> yVals = new ArrayList<>();
        ArrayList<Integer> colors = new ArrayList<>();

        // i is the x index of each bar and equals the element's position in value, which
        // onValueSelected depends on.
        int i = 0;
        for (EvaluationWrapper evaluationWrapper : value) {
            EvaluationWork evaluationWork = evaluationWrapper.getWork();
            xVals.add(TextUtils.ellipsize(evaluationWork.getDescription(), 15));
            // Bar height is the grade minus the average, as a rounded percent of the maximum: note
            // 14, average 12, max 20 gives (14 - 12) * 100.0 / 20 = 10, so a 10% bar; note 9 gives
            // -15.
            yVals.add(new BarEntry((float) Math.round((evaluationWork.getNote() - evaluationWork.getAverage()) * 100.0 / evaluationWork.getNoteMax()), i++));
            int color;
            // An empty state string gives gray; otherwise a grade equal to or above the average (a
            // zero-height bar) is green and a lower one is orange.
            if (evaluationWork.getState().isEmpty()) {
                color = R.color.chart_gray;
            } else {
                color = evaluationWork.getNote() >= evaluationWork.getAverage() ? R.color.chart_green : R.color.chart_orange;
            }
            // getColor(int, Theme) exists from API 23 (M); older devices use the one-argument
            // form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                colors.add(getResources().getColor(color, null));
            } else {
                colors.add(getResources().getColor(color));
            }
        }
        // A single data set holds every bar; its label is read through the inherited mLangUtils,
        // though the legend is hidden.
        BarDataSet barDataSet = new BarDataSet(yVals, mLangUtils.getString(R.string.evaluation_tablayout_mean_deviation_chart_title_full));
        barDataSet.setColors(colors);
        // Value labels are rounded to whole percents, so a bar of 10.0 reads "10%".
        barDataSet.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return Math.round(value) + "%";
            }
        });
        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(barDataSet);

        BarData data = new BarData(xVals, dataSets);
        data.setGroupSpace(80f);

        mChart.setData(data);
        // Redraws the chart with the data just set.
        mChart.invalidate();
    }

    public void setMinValue(float value) {
        // bind never sets the axis bounds, so a bound set here stays in force whether it is set
        // before or after bind.
        mChart.getAxisLeft().setAxisMinValue(value);
    }

    public void setMaxValue(float value) {
        mChart.getAxisLeft().setAxisMaxValue(value);
    }

    @Override
    public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
        // The entry's x index is the position assigned in bind, so it selects the work behind the
        // tapped bar; setListener must have been called before any selection arrives.
        mListener.onChartItemClick(mEvaluationWorkList.get(e.getXIndex()).getWork());
    }

    @Override
    public void onNothingSelected() {
        // Also needs a listener, as it is called whenever a tap clears the selection.
        mListener.onChartNothingClick();
    }

    public void setListener(ChartWidgetListener listener) {
        mListener = listener;
    }
}
