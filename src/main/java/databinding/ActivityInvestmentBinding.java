/*
 * Connects an InvestmentViewModel to the toolbar, the pull-to-refresh layout and its refresh
 * indicator. Two listeners are built once in the constructor and call back into this binding,
 * which forwards to whatever view model is set at that moment. setViewModel, LiveData changes and
 * invalidateAll set dirty bits; executeBindings re-observes hasDetail and pushes its value to the
 * refresh indicator, and attaches the listeners only on a full rebind.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.binding3.SwipeRefreshLayoutKt;
import app.dialog.ToolbarUtils;
import historycallback.RefreshListeners;
import jp.co.qualatro.rgra.R;
import jp.co.qualatro.rgra.feature.investment.InvestmentViewModel;
import listeners.IndexedClickListener;

/**
 * Binding of activity_investment: the toolbar's navigation asks the view model to dismiss, a pull
 * on the list asks it to refresh, and its hasDetail LiveData drives the refresh indicator.
 */
public class ActivityInvestmentBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding
    implements IndexedClickListener.OnIndexedClick, RefreshListeners.Listener {
  /**
   * recycler_view is found by id rather than by binding tag and placed at index 3 of the mapped
   * views.
   */
  private static final SparseIntArray viewIndexMap = new SparseIntArray();

  static {
    viewIndexMap.put(R.id.recycler_view, 3);
  }

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final Toolbar toolbar;

  protected InvestmentViewModel mViewModel;

  // bit 0: viewModel.hasDetail, bit 1: viewModel, bit 2: full rebind
  private long mDirtyFlags = -1;
  private final View.OnClickListener mBackClick;
  private final SwipeRefreshLayout.OnRefreshListener mRefresh;

  public ActivityInvestmentBinding(DataBindingComponent bindingComponent, View root) {
    // Four slots: root, toolbar, swipe layout and the recycler view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, viewIndexMap));
  }

  private ActivityInvestmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One observable slot, used for the hasDetail LiveData.
    super(bindingComponent, root, 1);
    this.toolbar = (Toolbar) bindings[1];
    this.swipeRefresh = (SwipeRefreshLayout) bindings[2];
    this.recyclerView = (RecyclerView) bindings[3];
    ((View) bindings[0]).setTag(null);
    this.toolbar.setTag(null);
    this.swipeRefresh.setTag(null);
    root.setTag(R.id.dataBinding, this);
    // The source ids 1 and 2 are passed along, but neither handler below reads them.
    mBackClick = new IndexedClickListener(this, 1);
    mRefresh = new RefreshListeners(this, 2);
    invalidateAll();
  }

  @NonNull
  public static ActivityInvestmentBinding inflate(@NonNull LayoutInflater inflater) {
    return (ActivityInvestmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_investment, null, false, null);
  }

  @Nullable
  public InvestmentViewModel getViewModel() {
    return mViewModel;
  }

  public void setViewModel(@Nullable InvestmentViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    requestRebind();
  }

  @Override
  public final void onIndexedClick(int sourceId, View view) {
    InvestmentViewModel viewModel = this.mViewModel;
    if (viewModel != null) {
      viewModel.dismiss();
    }
  }

  @Override
  public final void onRefresh(int sourceId) {
    InvestmentViewModel viewModel = this.mViewModel;
    if (viewModel != null) {
      viewModel.refresh();
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only a whole-value change from slot 0, the hasDetail LiveData, marks bit 0.
    if (localFieldId == 0 && fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean refreshing = false;
    // 0x7 covers all three bits; for example setViewModel leaves 0x2, which passes here, so the
    // observer moves to the new view model's hasDetail.
    if ((dirtyFlags & 0x7L) != 0) {
      LiveData<Boolean> hasDetail = mViewModel != null ? mViewModel.getHasDetail() : null;
      updateLiveDataRegistration(0, hasDetail);
      // A missing LiveData or null value unboxes to false, so the indicator stops.
      refreshing = ViewDataBinding.safeUnbox(hasDetail != null ? hasDetail.getValue() : null);
    }
    // The listeners depend on no variable, so they are attached only on a full rebind; the 0x2
    // from setViewModel fails this 0x4 test.
    if ((dirtyFlags & 0x4L) != 0) {
      ToolbarUtils.setNavigationClickListener(this.toolbar, this.mBackClick);
      SwipeRefreshLayoutKt.bindOnRefreshListener(this.swipeRefresh, this.mRefresh, null);
    }
    if ((dirtyFlags & 0x7L) != 0) {
      SwipeRefreshLayoutKt.setRefreshing(this.swipeRefresh, refreshing);
    }
  }
}
