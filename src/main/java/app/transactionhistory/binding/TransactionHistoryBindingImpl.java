/*
 * Binds the transaction history screen to its view model through a dirty-flag mask. Bit 1 marks a
 * change of the canRefresh LiveData, bit 2 a new view model and bit 4 a full rebind. Setters and
 * LiveData callbacks OR in bits and request a rebind, and executeBindings takes and clears the
 * mask under the lock, then applies only what those bits cover. Toolbar clicks and swipe refreshes
 * come back through two indexed listener objects into onClick and onRefresh.
 */
package app.transactionhistory.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import app.binding3.SwipeRefreshLayoutKt;
import app.dialog.ToolbarUtils;

import historycallback.BindingClickListeners;
import historycallback.RefreshListeners;

import jp.co.qualatro.rgra.R;
import jp.co.qualatro.rgra.feature.transactionhistory.TransactionHistoryViewModel;

public class TransactionHistoryBindingImpl extends TransactionHistoryBinding implements BindingClickListeners.Listener, RefreshListeners.Listener  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static  {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.recyclerView, 3);
  }
  @NonNull

  private final android.view.View.OnClickListener mClickListener;
  @NonNull

  private final androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener mRefreshListener;
  private long mDirtyFlags = -1L;

  public TransactionHistoryBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private TransactionHistoryBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Local field count 1 matches the single LiveData slot 0 used for canRefresh.
    super(bindingComponent, root, 1, (androidx.recyclerview.widget.RecyclerView) bindings[3], (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2], (androidx.appcompat.widget.Toolbar) bindings[1]);
    ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag((null));
    this.swipeRefresh.setTag((null));
    this.toolbar.setTag((null));
    root.setTag(R.id.dataBinding, this);
    // The numbers 1 and 2 come back as sourceId, which onClick and onRefresh ignore because each
    // has a single source.
    mClickListener = new BindingClickListeners(this, 1);
    mRefreshListener = new RefreshListeners(this, 2);
    invalidateAll();
  }

  public void setViewModel(@Nullable TransactionHistoryViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized (this) {
      // Bit 2 falls under the 7 mask, so the next pass re-reads canRefresh from the new model. It
      // is outside the 4 mask, so the listeners are not re-bound, and they read mViewModel when
      // they fire anyway.
      mDirtyFlags |= 2L;
    }
    // generated BR id of the view model variable
    notifyPropertyChanged(38);
    super.requestRebind();
  }

  @Override
  public final void onClick(int sourceId, android.view.View callbackArg_0) {
    // Copying to a local keeps the null check and the call on the same object, and with no model
    // the click is dropped.
    final TransactionHistoryViewModel viewModel = mViewModel;
    if ((viewModel != null)) {
      viewModel.requestClose();
    }
  }

  @Override
  public final void onRefresh(int sourceId) {
    final TransactionHistoryViewModel viewModel = mViewModel;
    if ((viewModel != null)) {
      viewModel.onRefresh();
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    final TransactionHistoryViewModel viewModel = mViewModel;
    boolean viewModelCanRefresh = false;
    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelCanRefresh1 = null;
    java.lang.Boolean viewModelCanRefreshGetValue = null;
    if ((dirtyFlags & 7L) != 0) {

      if (viewModel != null) {
        // read viewModel.canRefresh
        viewModelCanRefresh1 = viewModel.getCanRefresh();
      }
      // Registers slot 0 on this LiveData, so later value changes arrive in onFieldChange as local
      // field 0; null just leaves the slot empty.
      updateLiveDataRegistration(0, viewModelCanRefresh1);

      if (viewModelCanRefresh1 != null) {
        // read viewModel.canRefresh.getValue()
        viewModelCanRefreshGetValue = viewModelCanRefresh1.getValue();
      }
      // read ViewDataBinding.safeUnbox(viewModel.canRefresh.getValue())
      viewModelCanRefresh = ViewDataBinding.safeUnbox(viewModelCanRefreshGetValue);
    }
    if ((dirtyFlags & 7L) != 0) {

      // A null model, LiveData or value anywhere along the chain unboxes to false before it
      // reaches setRefreshing.
      SwipeRefreshLayoutKt.setRefreshing(this.swipeRefresh, viewModelCanRefresh);
    }
    if ((dirtyFlags & 4L) != 0) {

      // This runs only on a full rebind, since the listener objects are fixed for the binding's
      // life.
      SwipeRefreshLayoutKt.bindOnRefreshListener(this.swipeRefresh, this.mRefreshListener, null);
      ToolbarUtils.setOnClickListenerDebounced(this.toolbar, this.mClickListener);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigns rather than ORs, because bit 4 alone already passes both the 7 and the 4 masks.
      mDirtyFlags = 4L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelCanRefresh((MutableLiveData) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelCanRefresh(MutableLiveData ViewModelCanRefresh, int fieldId) {
    // 0 is BR._all
    if (fieldId == 0) {
      synchronized (this) {
        // Bit 1 makes the next pass re-read canRefresh and leaves the listeners alone.
        mDirtyFlags |= 1L;
      }
      return true;
    }
    return false;
  }
}
