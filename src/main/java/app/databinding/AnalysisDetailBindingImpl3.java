/*
 * Binds a swipe-refresh layout that holds a list to two view models, keeping the spinner and the
 * monthly model's refreshing LiveData in step in both directions. Setters and LiveData callbacks
 * OR bits into mDirtyFlags and request a rebind. executeBindings takes and clears those bits under
 * the lock, then redoes only the view work whose masks they hit. A pull reaches handleRefresh
 * through the RefreshCallback built in the constructor and goes to the detail view model, while
 * the inverse listener copies the spinner state back into the monthly model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.binding3.SwipeRefreshLayoutKt;
import callbacks.RefreshCallback;
import jp.co.qualatro.rgra.R;
import jp.co.qualatro.rgra.feature.top.analysis.details.AnalysisDetailViewModel;
import jp.co.qualatro.rgra.feature.top.analysis.details.list.AnalysisDetailMonthlyViewModel;

public class AnalysisDetailBindingImpl3 extends AnalysisDetailBinding3 implements RefreshCallback.RefreshHandler {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  /**
   * This is the inverse half of the two-way binding: it reads the spinner state from swipeRefresh
   * and stores it in the monthly model's refreshing LiveData. A null model or a null LiveData
   * drops the state.
   */
  private InverseBindingListener monthlyChangeListener = new InverseBindingListener() {
    @Override
    public void onChange() {
      boolean _isRefreshing = SwipeRefreshLayoutKt.isRefreshing(AnalysisDetailBindingImpl3.this.swipeRefresh);
      AnalysisDetailMonthlyViewModel model = AnalysisDetailBindingImpl3.this.monthlyViewModel;
      boolean modelJavaLangObjectNull1 = (model) != (null);
      if (modelJavaLangObjectNull1) {
        MutableLiveData<Boolean> monthlyRefreshing = model.getRefreshing();
        if (monthlyRefreshing != null) {
          monthlyRefreshing.setValue(_isRefreshing);
        }
      }
    }
  };

  /**
   * The bits are 0x1 for a refreshing LiveData change, 0x2 for viewModel set, 0x4 for
   * monthlyViewModel set and 0x8 for a full invalidation. The constructor's invalidateAll replaces
   * the -1 start value.
   */
  private long mDirtyFlags = -1L;

  private final SwipeRefreshLayout.OnRefreshListener mDrawerOpenCallback;

  static {
    // This puts the list at index 1 of the bindings array, which matches the bindings[1] cast in
    // the constructor; index 0 is the root layout.
    sViewsWithIds.put(R.id.recyclerView, 1);
  }

  public AnalysisDetailBindingImpl3(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }

  private AnalysisDetailBindingImpl3(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 1
        , (RecyclerView) bindings[1]
        , (SwipeRefreshLayout) bindings[0]
        );
    this.swipeRefresh.setTag(null);
    setRootTag(root);
    mDrawerOpenCallback = new RefreshCallback(this, 1);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    AnalysisDetailMonthlyViewModel monthlyViewModel = this.monthlyViewModel;
    boolean monthlyRefreshingGet = false;
    // 0xd covers bits 0x1, 0x4 and 0x8. For example, setMonthlyViewModel sets 0x4, and 0x4 & 0xd
    // is nonzero, so the LiveData is read and registered again. setViewModel's 0x2 misses this
    // mask and changes nothing on screen.
    if ((dirtyFlags & 0xdL) != 0) {
      LiveData<Boolean> monthlyRefreshing = null;
      if (monthlyViewModel != null) {
        monthlyRefreshing = monthlyViewModel.getRefreshing();
      }
      // This observes the LiveData as local field 0, so its changes come back through
      // onFieldChange case 0 as bit 0x1. safeUnbox turns a null value into false.
      updateLiveDataRegistration(0, monthlyRefreshing);
      monthlyRefreshingGet = safeUnbox(monthlyRefreshing != null ? monthlyRefreshing.getValue() : null);
    }
    if ((dirtyFlags & 0xdL) != 0) {
      SwipeRefreshLayoutKt.setRefreshing(this.swipeRefresh, monthlyRefreshingGet);
    }
    // Only a full invalidation binds the refresh listeners, so they are attached once from the
    // constructor and not on each model change.
    if ((dirtyFlags & 0x8L) != 0) {
      SwipeRefreshLayoutKt.bindOnRefreshListener(this.swipeRefresh, (mDrawerOpenCallback), (monthlyChangeListener));
    }
  }

  @Override
  public void setViewModel(@Nullable AnalysisDetailViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(26);
    super.requestRebind();
  }

  @Override
  public void setMonthlyViewModel(@Nullable AnalysisDetailMonthlyViewModel MonthlyViewModel) {
    this.monthlyViewModel = MonthlyViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(38);
    super.requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeMonthlyViewModelRefreshing((MutableLiveData<Boolean>) object, fieldId);
    }
    return false;
  }

  private boolean onChangeMonthlyViewModelRefreshing(MutableLiveData<Boolean> MonthlyViewModelRefreshing, int fieldId) {
    // field id 0 stands for every property
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void handleRefresh(int sourceId) {
    // The detail view model is read when the gesture happens, so a later setViewModel takes effect
    // without a rebind. While it is null, a pull does nothing; sourceId is ignored.
    AnalysisDetailViewModel viewModel = this.viewModel;
    boolean viewModelJavaLangObjectNull = false;
    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {
      viewModel.onRefresh();
    }
  }
}
