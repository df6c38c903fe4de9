/*
 * Holds the tab's label and graph views, passed in by a concrete subclass; the layout binds no
 * variables. inflate goes through the data binding mapper with no binding component and casts the
 * result, which holds only while the mapper builds this type for view_analysis_detail_tab.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import jp.co.qualatro.rgra.R;

/**
 * Binding of view_analysis_detail_tab, one month's tab of the analysis detail screen: its label
 * and its bar.
 */
public abstract class ItemPlainBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {
  public final TextView labelView;

  public final View graph;

  protected ItemPlainBinding(Object bindingComponent, View root, int localFieldCount, TextView labelView, View graph) {
    super(bindingComponent, root, localFieldCount);
    this.labelView = labelView;
    this.graph = graph;
  }

  public static ItemPlainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return (ItemPlainBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_analysis_detail_tab, root, attachToRoot, null);
  }
}
