/*
 * Declares the binding for a list screen with a toolbar, a progress bar, a recycler view and an
 * included unavailable-state binding, with a dialog spec and a view model as variables. inflate()
 * inflates a fixed layout resource with a null binding component and casts the result to this
 * type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.DialogSpec;

import jp.co.qualatro.rgra.feature.top.mycardsettings.remittance.RemittanceCardSettingViewModel;

public abstract class RemittanceCardListBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {
  public final ProgressBar progressBar;

  public final RecyclerView recyclerView;

  public final Toolbar toolbar;

  /**
   * Nested binding for an included layout. Visibility is applied to its root view rather than to
   * this field.
   */
  public final DialogButtonBinding unavailableView;

  protected DialogSpec mItem;

  protected RemittanceCardSettingViewModel mViewModel;

  protected RemittanceCardListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressBar, RecyclerView recyclerView, Toolbar toolbar,
      DialogButtonBinding unavailableView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.unavailableView = unavailableView;
  }

  public abstract void setItem(DialogSpec Item);

  public abstract void setViewModel(RemittanceCardSettingViewModel ViewModel);

  public static RemittanceCardListBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return (RemittanceCardListBinding)ViewDataBinding.inflateInternal(inflater, 2131493048, root, attachToRoot, null);
  }
}
