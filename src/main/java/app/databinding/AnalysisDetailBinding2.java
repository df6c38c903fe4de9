package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.Bindable;

import com.google.android.material.tabs.TabLayout;

import jp.co.qualatro.rgra.feature.top.analysis.details.AnalysisDetailViewModel;

/**
 * Binding of view_analysis_details_header: the title and the month tabs of the analysis details
 * screen, bound to its view model.
 */
public abstract class AnalysisDetailBinding2 extends jp.co.qualatro.rgra.app.BaseViewDataBinding {
    public final TextView titleView;

    public final TabLayout tabLayout;

    @Bindable
    protected AnalysisDetailViewModel viewModel;

    protected AnalysisDetailBinding2(Object _bindingComponent, View _root, int _localFieldCount,
            TextView titleView, TabLayout tabLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.tabLayout = tabLayout;
    }

    public abstract void setViewModel(AnalysisDetailViewModel viewModel);
}
