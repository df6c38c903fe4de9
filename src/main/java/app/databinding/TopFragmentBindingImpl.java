/*
 * Drives the top screen from an AnalysisTopViewModel and a TopViewModel, and passes the analysis
 * model on to three included bindings. Setters and LiveData callbacks OR bits into mDirtyFlags and
 * request a rebind. executeBindings swaps the bits out under the lock and re-reads only the
 * LiveData whose masks they hit. It then updates visibility, the refresh spinner and the toolbar
 * menu, and finally runs the included bindings. Pulls on the refresh layout and toolbar clicks
 * come back through handleRefresh and onIndexedClick. The inverse listener copies the spinner
 * state into the model's drawerFlow, so the spinner and that LiveData stay linked both ways.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import app.binding3.SwipeRefreshLayoutKt;
import app.binding3.ViewKt;
import listeners.IndexedClickListener;
import callbacks.RefreshCallback;
import app.dialog.ToolbarUtils;
import jp.co.qualatro.rgra.R;
import jp.co.qualatro.rgra.feature.top.TopViewModel;
import jp.co.qualatro.rgra.feature.top.analysis.AnalysisTopViewModel;

public class TopFragmentBindingImpl extends TopFragmentBinding implements RefreshCallback.RefreshHandler, IndexedClickListener.OnIndexedClick {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  /**
   * This writes the spinner state back into drawerFlow. The cast requires getDrawerFlow to return
   * a MutableLiveData, and a null model or null LiveData drops the update.
   */
  private InverseBindingListener refreshStateListener = new InverseBindingListener() {
    @Override
    public void onChange() {
      boolean _isRefreshing = SwipeRefreshLayoutKt.isRefreshing(TopFragmentBindingImpl.this.refreshLayout);
      AnalysisTopViewModel model = TopFragmentBindingImpl.this.analysisTopModel;
      boolean modelJavaLangObjectNull1 = (model) != (null);
      if (modelJavaLangObjectNull1) {
        MutableLiveData<Boolean> analysisTopViewModelDrawerFlow = (MutableLiveData<Boolean>) model.getDrawerFlow();
        if (analysisTopViewModelDrawerFlow != null) {
          analysisTopViewModelDrawerFlow.setValue(_isRefreshing);
        }
      }
    }
  };

  /**
   * The bits are 0x1 analysisGraph, 0x2 isRunning, 0x4 analysisStart, 0x8 isEmptyLive, 0x10
   * wholeError, 0x20 drawerFlow, 0x40 topModel set, 0x80 analysisTopModel set and 0x100 full
   * invalidation. The 0x1, 0x4 and 0x10 bits are in no mask of executeBindings; they only keep a
   * rebind pending.
   */
  private long mDirtyFlags = -1L;

  private final SwipeRefreshLayout.OnRefreshListener mDrawerOpenCallback;

  private final View.OnClickListener mMenuOpenCallback;

  static {
    // There are ten views in all. View 0 holds the start and error includes at indices 5 and 6,
    // and view 2 holds the graph include at index 4.
    sIncludes = new ViewDataBinding.IncludedLayouts(10);
    sIncludes.setIncludes(0
        , new String[] {"view_analysis_start","view_whole_error"}
        , new int[] {5,6}
        , new int[] {R.layout.view_analysis_start,R.layout.view_whole_error});
    sIncludes.setIncludes(2
        , new String[] {"view_analysis_graph"}
        , new int[] {4}
        , new int[] {R.layout.view_analysis_graph});
    // Plain views found by id rather than by tag get indices 7 to 9, after the includes.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.coordinator, 7);
    sViewsWithIds.put(R.id.appbar, 8);
    sViewsWithIds.put(R.id.recyclerView, 9);
  }

  public TopFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private TopFragmentBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // There are six local fields, matching the six cases of onFieldChange: three for the included
    // bindings and three for the observed LiveData.
    super(bindingComponent, root, 6
        , (AppBarLayout) bindings[8]
        , (CollapsingToolbarLayout) bindings[2]
        , (AnalysisTopBinding) bindings[4]
        , (CoordinatorLayout) bindings[7]
        , (RecyclerView) bindings[9]
        , (AnalysisTopActionBinding) bindings[5]
        , (SwipeRefreshLayout) bindings[3]
        , (Toolbar) bindings[1]
        , (SummaryTextBinding) bindings[6]
        );
    this.collapsingToolbar.setTag(null);
    // Each included binding is linked to this one, so its changes are routed through this
    // binding's rebind.
    setContainedBinding(this.analysisGraph);
    ((ConstraintLayout) bindings[0]).setTag(null);
    setContainedBinding(this.analysisStart);
    this.refreshLayout.setTag(null);
    this.toolbar.setTag(null);
    setContainedBinding(this.wholeError);
    setRootTag(root);
    // Source ids 2 and 1 are passed back to the handlers, which ignore them.
    mDrawerOpenCallback = new RefreshCallback(this, 2);
    mMenuOpenCallback = new IndexedClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    // Each included binding gets the same owner, so its own LiveData observation follows this
    // screen's lifecycle.
    super.setLifecycleOwner(lifecycleOwner);
    this.analysisGraph.setLifecycleOwner(lifecycleOwner);
    this.analysisStart.setLifecycleOwner(lifecycleOwner);
    this.wholeError.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    TopViewModel topModel = this.topModel;
    AnalysisTopViewModel analysisTopModel = this.analysisTopModel;
    // 0x140 means topModel set or a full invalidation; only in those cases is isDemo read.
    long demoFlags = dirtyFlags & 0x140L;
    // true when the top model is missing or not in demo mode
    boolean notDemo = demoFlags != 0 ? !(topModel != null ? topModel.isDemo() : false) : false;
    boolean isRunningGet;
    boolean isEmpty;
    boolean analysisTopModelDrawerFlowGet;
    // 0x1aa is the union of the three LiveData masks below, so the whole block is skipped when
    // none of them applies. For example, a drawerFlow change sets 0x20, which passes 0x1aa and
    // 0x1a0 but fails 0x182 and 0x188, so only the spinner value is read again.
    if ((dirtyFlags & 0x1aaL) != 0) {
      if ((dirtyFlags & 0x182L) != 0) {
        LiveData<Boolean> viewModelIsRunning = null;
        if (analysisTopModel != null) {
          viewModelIsRunning = analysisTopModel.isRunning();
        }
        // This registers isRunning as local field 1; its changes return through onFieldChange case
        // 1 as bit 0x2. safeUnbox maps a null value to false.
        updateLiveDataRegistration(1, viewModelIsRunning);
        isRunningGet = safeUnbox(viewModelIsRunning != null ? viewModelIsRunning.getValue() : null);
      } else {
        isRunningGet = false;
      }
      if ((dirtyFlags & 0x188L) != 0) {
        LiveData<Boolean> viewModelIsEmptyLive = null;
        if (analysisTopModel != null) {
          viewModelIsEmptyLive = analysisTopModel.isEmptyLive();
        }
        updateLiveDataRegistration(3, viewModelIsEmptyLive);
        // isEmpty holds the negated LiveData value: a null or false value gives true, and true
        // gives false.
        isEmpty = safeUnbox(!safeUnbox(viewModelIsEmptyLive != null ? viewModelIsEmptyLive.getValue() : null));
      } else {
        isEmpty = false;
      }
      if ((dirtyFlags & 0x1a0L) != 0) {
        LiveData<Boolean> viewModelDrawerFlow = null;
        if (analysisTopModel != null) {
          viewModelDrawerFlow = analysisTopModel.getDrawerFlow();
        }
        updateLiveDataRegistration(5, viewModelDrawerFlow);
        analysisTopModelDrawerFlowGet = safeUnbox(viewModelDrawerFlow != null ? viewModelDrawerFlow.getValue() : null);
      } else {
        analysisTopModelDrawerFlowGet = false;
      }
    } else {
      analysisTopModelDrawerFlowGet = false;
      isEmpty = false;
      isRunningGet = false;
    }
    if ((dirtyFlags & 0x180L) != 0) {
      // This runs before the executeBindingsOn calls at the end, so the included bindings bind
      // with the new model in this same pass.
      this.analysisGraph.setViewModel(analysisTopModel);
      this.analysisStart.setViewModel(analysisTopModel);
      this.wholeError.setViewModel(analysisTopModel);
    }
    if ((dirtyFlags & 0x188L) != 0) {
      // For example, isEmptyLive false gives isEmpty true, which shows the start view.
      ViewKt.setVisible(this.analysisStart.getRoot(), isEmpty);
    }
    if ((dirtyFlags & 0x1a0L) != 0) {
      SwipeRefreshLayoutKt.setRefreshing(this.refreshLayout, analysisTopModelDrawerFlowGet);
    }
    // The listeners are attached only on a full invalidation, so once from the constructor; the
    // handlers read the current model when they run.
    if ((dirtyFlags & 0x100L) != 0) {
      SwipeRefreshLayoutKt.bindOnRefreshListener(this.refreshLayout, (mDrawerOpenCallback), (refreshStateListener));
      ToolbarUtils.setOnClickListenerDebounced(this.toolbar, mMenuOpenCallback);
    }
    // This uses the same guard as notDemo, so notDemo's false default is never applied to the
    // menu.
    if (demoFlags != 0) {
      ToolbarUtils.setMenuItemsVisible(this.toolbar, notDemo);
    }
    if ((dirtyFlags & 0x182L) != 0) {
      // The visibility of wholeError's root follows isRunning.
      ViewKt.setVisible(this.wholeError.getRoot(), isRunningGet);
    }
    executeBindingsOn(analysisGraph);
    executeBindingsOn(analysisStart);
    executeBindingsOn(wholeError);
  }

  @Override
  public void setTopModel(@Nullable TopViewModel TopModel) {
    this.topModel = TopModel;
    synchronized(this) {
      mDirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(34);
    super.requestRebind();
  }

  @Override
  public void setAnalysisTopModel(@Nullable AnalysisTopViewModel AnalysisTopModel) {
    this.analysisTopModel = AnalysisTopModel;
    synchronized(this) {
      mDirtyFlags |= 0x80L;
    }
    notifyPropertyChanged(38);
    super.requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Pending work in any included binding also counts, since executeBindings runs those bindings
    // too.
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
      if (analysisGraph.hasPendingBindings()) {
          return true;
      }
      if (analysisStart.hasPendingBindings()) {
          return true;
      }
      if (wholeError.hasPendingBindings()) {
          return true;
      }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // This assigns 0x100, which every mask in executeBindings contains. It also invalidates the
      // includes so they redo everything as well.
      mDirtyFlags = 0x100L;
    }
    this.analysisGraph.invalidateAll();
    this.analysisStart.invalidateAll();
    this.wholeError.invalidateAll();
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Cases 0, 2 and 4 receive the included bindings, and cases 1, 3 and 5 receive the LiveData,
    // each matching its registration index.
    switch (localFieldId) {
      case 0 :
        return onChangeAnalysisGraph((AnalysisTopBinding) object, fieldId);
      case 1 :
        return onChangeAnalysisTopModelIsRunning((LiveData<Boolean>) object, fieldId);
      case 2 :
        return onChangeAnalysisStart((AnalysisTopActionBinding) object, fieldId);
      case 3 :
        return onChangeAnalysisTopModelIsEmptyLive((LiveData<Boolean>) object, fieldId);
      case 4 :
        return onChangeWholeError((SummaryTextBinding) object, fieldId);
      case 5 :
        return onChangeAnalysisTopModelDrawerFlow((MutableLiveData<Boolean>) object, fieldId);
    }
    return false;
  }

  // field id 0 stands for every property
  private boolean onChangeAnalysisGraph(AnalysisTopBinding AnalysisGraph, int fieldId) {
    // Each handler below marks one bit and accepts the change only for field id 0. Any other id
    // returns false and leaves the flags untouched.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeAnalysisTopModelIsRunning(LiveData<Boolean> AnalysisTopModelIsRunning, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeAnalysisStart(AnalysisTopActionBinding AnalysisStart, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeAnalysisTopModelIsEmptyLive(LiveData<Boolean> AnalysisTopModelIsEmptyLive, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeWholeError(SummaryTextBinding WholeError, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeAnalysisTopModelDrawerFlow(MutableLiveData<Boolean> AnalysisTopModelDrawerFlow, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void onIndexedClick(int sourceId, View view) {
    // A null model makes the toolbar click do nothing.
    AnalysisTopViewModel analysisTopModel = this.analysisTopModel;
    boolean analysisTopModelJavaLangObjectNull = false;
    analysisTopModelJavaLangObjectNull = (analysisTopModel) != (null);
    if (analysisTopModelJavaLangObjectNull) {
      analysisTopModel.onClickMenuIcon();
    }
  }

  @Override
  public final void handleRefresh(int sourceId) {
    // The analysis model is read when the gesture happens; with none set, a pull does nothing.
    AnalysisTopViewModel analysisTopModel = this.analysisTopModel;
    boolean analysisTopModelJavaLangObjectNull = false;
    analysisTopModelJavaLangObjectNull = (analysisTopModel) != (null);
    if (analysisTopModelJavaLangObjectNull) {
      analysisTopModel.onRefresh();
    }
  }
}
