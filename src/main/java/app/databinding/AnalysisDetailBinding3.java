/*
 * Abstract data-binding base for a screen made of a swipe-to-refresh container around a
 * RecyclerView, exposing both views as final fields and holding two bindable view-model variables.
 * inflate builds the concrete binding through ViewDataBinding.inflateInternal with a fixed layout
 * id, and subclasses implement the two setters to store a model and schedule a rebind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import jp.co.qualatro.rgra.feature.top.analysis.details.AnalysisDetailViewModel;
import jp.co.qualatro.rgra.feature.top.analysis.details.list.AnalysisDetailMonthlyViewModel;

public abstract class AnalysisDetailBinding3 extends jp.co.qualatro.rgra.app.BaseViewDataBinding {

    protected AnalysisDetailMonthlyViewModel monthlyViewModel;

    public final RecyclerView recyclerView;

    public final SwipeRefreshLayout swipeRefresh;

    protected AnalysisDetailViewModel viewModel;

    /**
     * When attachToParent is true the inflated root is added to viewGroup, following
     * LayoutInflater rules. The cast relies on the layout id producing a subclass of this type.
     */
    public static AnalysisDetailBinding3 inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        return (AnalysisDetailBinding3) ViewDataBinding.inflateInternal(layoutInflater, 2131492968, viewGroup, attachToParent, null);
    }

    public abstract void setMonthlyViewModel(AnalysisDetailMonthlyViewModel analysisDetailMonthlyViewModel);

    public abstract void setViewModel(AnalysisDetailViewModel analysisDetailViewModel);

    protected AnalysisDetailBinding3(Object bindingComponent, View view, int localFieldCount, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout) {
        super(bindingComponent, view, localFieldCount);
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefreshLayout;
    }
}
