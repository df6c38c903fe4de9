/*
 * Abstract binding base for an analysis summary card with title, subtitle and value text views, a
 * line chart and a view group, with the view model as its bindable variable. The constructor keeps
 * five of the passed views as public fields for callers, and setViewModel is left to a concrete
 * subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.LineChart;

import jp.co.qualatro.rgra.feature.top.analysis.AnalysisTopViewModel;

public abstract class AnalysisTopBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {

    public final LineChart chart;

    public final Group group;

    protected AnalysisTopViewModel viewModel;

    public final TextView subtitleView;

    public final TextView titleView;

    public final TextView valueView;

    protected AnalysisTopBinding(Object bindingComponent, View view, int localFieldCount, TextView titleView, TextView captionView, LineChart lineChart, Group group, TextView valueView, View dividerView, TextView subtitleView) {
        super(bindingComponent, view, localFieldCount);
        this.titleView = titleView;
        this.chart = lineChart;
        this.group = group;
        this.valueView = valueView;
        this.subtitleView = subtitleView;
    }

    public abstract void setViewModel(AnalysisTopViewModel analysisTopViewModel);
}
