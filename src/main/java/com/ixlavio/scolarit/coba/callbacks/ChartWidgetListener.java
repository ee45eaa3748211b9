/*
 * Callback for chart clicks: either one evaluation work, or a click that hits no item.
 */
package com.ixlavio.scolarit.coba.callbacks;

import com.ixlavio.scolarit.coba.model.EvaluationWork;

public interface ChartWidgetListener {

    void onChartItemClick(EvaluationWork work);

    void onChartNothingClick();
}
