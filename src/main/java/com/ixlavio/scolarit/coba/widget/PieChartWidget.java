/*
 * Shows a list of evaluation works as a donut chart and reports taps back to a listener. bind
 * stores the list, restyles the chart and turns each wrapper's work into one slice sized by its
 * maximum points on the final note. It then replaces the chart data. The chart's selection
 * callback later indexes the same stored list to hand the tapped work to the ChartWidgetListener.
 * So setListener must have been called before the user can select a slice, and the list order
 * fixes which work each slice stands for.
 */
package com.ixlavio.scolarit.coba.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.ixlavio.scolarit.coba.R;
import com.ixlavio.scolarit.coba.callbacks.ChartWidgetListener;
import com.ixlavio.scolarit.coba.fragment.chart.EvaluationPieChartFragment;
import com.ixlavio.scolarit.coba.model.EvaluationWork;
import com.ixlavio.scolarit.coba.model.EvaluationWrapper;
import com.ixlavio.scolarit.coba.utils.Logg;
import com.ixlavio.scolarit.coba.utils.recyclerview.GenericWidgetView;

import java.util.ArrayList;
import java.util.List;

public class PieChartWidget extends GenericWidgetView<List<EvaluationWrapper>> implements OnChartValueSelectedListener {
    private static final String TAG = PieChartWidget.class.getName();

    @BindView(R.id.chart)
    PieChart mChart;

    private List<EvaluationWrapper> mEvaluationWorkList;
    private ChartWidgetListener mListener;

    public PieChartWidget(Context context) {
        super(context);
        init();
    }

    public PieChartWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PieChartWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.widget_pie_chart, this);
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ButterKnife.bind(this);
    }

    @Override
    public void bind(List<EvaluationWrapper> wrapperList) {
        // The reference itself is stored, not a copy, so onValueSelected can map a slice's x index
        // back to its wrapper in the caller's list.
        mEvaluationWorkList = wrapperList;

        // Si la liste est vide => on cache le chart
        mChart.setVisibility(wrapperList.isEmpty() ? View.INVISIBLE : View.VISIBLE);

        mChart.setDescription("");
        mChart.setExtraOffsets(20.f, 20.f, 20.f, 20.f);
        mChart.getLegend().setEnabled(false);
        // A white hole with radius 58 percent leaves a ring, and the transparent circle at 61
        // percent draws a thin translucent band just outside the hole.
        mChart.setDrawHoleEnabled(true);
        mChart.setHoleColor(Color.WHITE);
        mChart.setHoleRadius(58f);
        mChart.setTransparentCircleRadius(61f);
        mChart.setDragDecelerationFrictionCoef(0.95f);
        mChart.setTransparentCircleRadius(61f);
        mChart.setHighlightPerTapEnabled(true);
        mChart.setOnChartValueSelectedListener(this);

        ArrayList<Entry> yVals1 = new ArrayList<>();
        ArrayList<String> xVals = new ArrayList<>();
        ArrayList<Integer> colors = new ArrayList<>();

        Logg.d(TAG, "PieChartWidget wrapperList=" + wrapperList);

        // i is both the slice's x index and its position in mEvaluationWorkList, which keeps the
        // entry, label and colour lists aligned. For example, works worth 10, 20 and 30 points
        // take 1/6, 1/3 and 1/2 of the ring, and a tap on the middle slice reports index 1.
        int i = 0;
        for (EvaluationWrapper wrapper : mEvaluationWorkList) {
            EvaluationWork work = wrapper.getWork();
            yVals1.add(new Entry((float) work.getMaxPointOnFinalNote(), i));
            xVals.add(work.getDescription());
            // Slice colour comes from the work's state through the pie chart fragment's helper, so
            // this widget and that fragment colour works the same way.
            colors.add(EvaluationPieChartFragment.getColorFromState(getContext(), work));
            ++i;
        }

        PieDataSet dataSet = new PieDataSet(yVals1, "");
        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(5f);
        dataSet.setColors(colors);
        dataSet.setValueLinePart1OffsetPercentage(80f);
        dataSet.setValueLinePart1Length(0.2f);
        dataSet.setValueLinePart2Length(0.4f);
        dataSet.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);

        // Labels are the work descriptions in the same order as the entries.
        PieData data = new PieData(xVals, dataSet);
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.BLACK);
        data.setDrawValues(false);

        mChart.setData(data);

        // undo all highlights
        mChart.highlightValues(null);
        // Redraws the chart now that both its data and its highlight have been replaced.
        mChart.invalidate();
    }

    @Override
    public void onValueSelected(Entry entry, int dataSetIndex, Highlight highlight) {
        // entry.getXIndex() is the loop index from bind, so it picks the wrapper that built this
        // slice. mListener is used without a check, so a listener must already be set.
        mListener.onChartItemClick(mEvaluationWorkList.get(entry.getXIndex()).getWork());
    }

    @Override
    public void onNothingSelected() {
        // Fires when a tap clears the selection, and is forwarded to the listener without any work
        // attached.
        mListener.onChartNothingClick();
    }

    public void setListener(ChartWidgetListener listener) {
        mListener = listener;
    }
}
