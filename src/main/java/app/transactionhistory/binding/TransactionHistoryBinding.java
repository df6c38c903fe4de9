/*
 * Defines the binding for the transaction history screen. It exposes the list, the pull-to-refresh
 * container and the toolbar as fields, and holds the screen's view model for the concrete subclass
 * to bind. inflate creates its layout with no parent.
 */
package app.transactionhistory.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import jp.co.qualatro.rgra.R;
import jp.co.qualatro.rgra.feature.transactionhistory.TransactionHistoryViewModel;

public abstract class TransactionHistoryBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The subclass reads this both when binding and when a click or refresh fires, and setViewModel
   * announces changes to it.
   */
  @Bindable
  protected TransactionHistoryViewModel mViewModel;

  protected TransactionHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable TransactionHistoryViewModel viewModel);

  @NonNull
  public static TransactionHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the root gets no parent layout params, and the
    // caller must place it itself.
    return (TransactionHistoryBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_transaction_history, null, false, null);
  }
}
