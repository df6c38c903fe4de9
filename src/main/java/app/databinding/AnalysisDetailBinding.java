/*
 * Declares the abstract binding for an analysis detail screen with a collapsing toolbar, an
 * included header binding, a ViewPager2 and a toolbar. It holds one bindable view model set
 * through setViewModel. A screen creates it with inflate and then assigns the view model.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import jp.co.qualatro.rgra.feature.top.analysis.details.AnalysisDetailViewModel;

public abstract class AnalysisDetailBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {

    public final CollapsingToolbarLayout collapsingToolbar;

    public final AnalysisDetailBinding2 header;

    public final ViewPager2 viewPager;

    public final Toolbar toolbar;

    protected AnalysisDetailViewModel mViewModel;

    /**
     * Stores only the views exposed as fields, after the base class has taken the component, root
     * and observed-field count.
     */
    protected AnalysisDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppBarLayout appBar, CollapsingToolbarLayout collapsingToolbar
        , AnalysisDetailBinding2 header, CoordinatorLayout list, ViewPager2 viewPager, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.collapsingToolbar = collapsingToolbar;
        this.header = header;
        this.viewPager = viewPager;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(AnalysisDetailViewModel viewModel);

    public static AnalysisDetailBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // to its own hierarchy.
        return (AnalysisDetailBinding) ViewDataBinding.inflateInternal(inflater, 2131492895, null, false, null);
    }

}
