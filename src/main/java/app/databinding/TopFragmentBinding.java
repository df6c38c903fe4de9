/*
 * Abstract binding for a top screen that combines a collapsing toolbar, a swipe-refresh layout, a
 * list and three included bindings for a graph, a start action and a whole-screen error. It stores
 * the views and nested bindings it is handed and declares setters for two bindable models. It also
 * offers an inflate factory; the concrete subclass decides how each model drives the views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import jp.co.qualatro.rgra.feature.top.TopViewModel;
import jp.co.qualatro.rgra.feature.top.analysis.AnalysisTopViewModel;

public abstract class TopFragmentBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {
  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * analysisGraph, analysisStart and wholeError are nested bindings, so their own variables and
   * root views are reached through them.
   */
  @NonNull
  public final AnalysisTopBinding analysisGraph;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AnalysisTopActionBinding analysisStart;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final SummaryTextBinding wholeError;

  /**
   * Both models are written only through the abstract setters; the subclass reads them during its
   * binding pass.
   */
  @Bindable
  protected TopViewModel topModel;

  @Bindable
  protected AnalysisTopViewModel analysisTopModel;

  protected TopFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, CollapsingToolbarLayout collapsingToolbar, AnalysisTopBinding analysisGraph,
      CoordinatorLayout coordinator, RecyclerView recyclerView, AnalysisTopActionBinding analysisStart,
      SwipeRefreshLayout refreshLayout, Toolbar toolbar, SummaryTextBinding wholeError) {
    super(_bindingComponent, _root, _localFieldCount);
    this.collapsingToolbar = collapsingToolbar;
    this.analysisGraph = analysisGraph;
    this.recyclerView = recyclerView;
    this.analysisStart = analysisStart;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
    this.wholeError = wholeError;
  }

  public abstract void setTopModel(@Nullable TopViewModel topModel);

  public abstract void setAnalysisTopModel(@Nullable AnalysisTopViewModel analysisTopModel);

  @NonNull
  public static TopFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This inflates under the optional parent, attaching only when attachToRoot is true, and uses
    // the default binding component.
    return (TopFragmentBinding) ViewDataBinding.inflateInternal(inflater, 2131492969, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }
}
