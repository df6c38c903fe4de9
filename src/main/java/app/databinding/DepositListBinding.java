/*
 * Abstract binding for a layout holding a RecyclerView list inside a SwipeRefreshLayout. It keeps
 * slots for a deposit model and a deposit details model, which a concrete subclass fills through
 * the two setters.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import jp.co.qualatro.rgra.feature.top.deposit.DepositViewModel;
import jp.co.qualatro.rgra.feature.top.deposit.details.DepositDetailsViewModel;

public abstract class DepositListBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {

  public final RecyclerView list;

  public final SwipeRefreshLayout refresh;

  protected DepositDetailsViewModel detailsViewModel;

  protected DepositViewModel viewModel;

  protected DepositListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView list, SwipeRefreshLayout refresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
    this.refresh = refresh;
  }

  public abstract void setDetailsViewModel(DepositDetailsViewModel detailsViewModel);

  public abstract void setViewModel(DepositViewModel viewModel);

  /**
   * Inflates the layout by id with no binding component. attachToRoot decides whether the new view
   * is added to root.
   */
  public static DepositListBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // the value is not used
    return (DepositListBinding) ViewDataBinding.inflateInternal(inflater, 2131492985, root, attachToRoot, null);
  }
}
