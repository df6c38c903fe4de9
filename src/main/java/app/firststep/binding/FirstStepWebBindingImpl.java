/*
 * Connects the web screen's buttons and toolbar to accept and decline actions on a
 * FirstStepViewModel. It observes no LiveData, so the dirty flags only track the view model (bit
 * 0) and the initial pass (bit 1). executeBindings attaches the three click listeners on the
 * initial pass, and each listener reports its source id to onIndexedClick, which calls the view
 * model if one is set.
 */
package app.firststep.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import listeners.IndexedClickListener;

import app.dialog.ToolbarUtils;

import jp.co.qualatro.rgra.feature.firststep.FirstStepViewModel;

public class FirstStepWebBindingImpl extends FirstStepWebBinding implements IndexedClickListener.OnIndexedClick {
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slot 4 holds the WebView and slot 5 the inner ConstraintLayout; slot 0 is the outer layout,
    // and slots 1 to 3 are the toolbar, next button and back button.
    sViewsWithIds.put(2131296657, 4);
    sViewsWithIds.put(2131296553, 5);
  }

  // bit 0: viewModel, bit 1: initial binding
  private long mDirtyFlags = -1L;

  private final View.OnClickListener toolbarNavListener;

  private final View.OnClickListener nextClickListener;

  private final View.OnClickListener backClickListener;

  public FirstStepWebBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private FirstStepWebBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (ConstraintLayout) bindings[5], (WebView) bindings[4], (Button) bindings[2], (Toolbar) bindings[1], (Button) bindings[3]);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.nextButton.setTag(null);
    this.toolbar.setTag(null);
    this.backButton.setTag(null);
    root.setTag(2131296689, this);
    // Source 1 (toolbar) and source 3 (back button) both decline through onClickNotAccept; source
    // 2 (next button) accepts through onClickAccept.
    this.toolbarNavListener = new IndexedClickListener(this, 1);
    this.nextClickListener = new IndexedClickListener(this, 2);
    this.backClickListener = new IndexedClickListener(this, 3);
    invalidateAll();
  }

  @Override
  public void setViewModel(FirstStepViewModel viewModel) {
    // Sets bit 0, but executeBindings acts only on bit 1, so a new model changes no views. The
    // listeners read this.viewModel at click time, so they still reach the new model.
    this.viewModel = viewModel;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    this.notifyPropertyChanged(38);
    requestRebind();
  }

  @Override
  public final void onIndexedClick(int sourceId, View callbackView) {
    switch(sourceId) {
      case 1: {
        final FirstStepViewModel viewModel = this.viewModel;
        boolean viewModelNonNull = (viewModel) != null;
        if (viewModelNonNull) {
          viewModel.onClickNotAccept();
        }
        break;
      }
      case 2: {
        final FirstStepViewModel viewModel = this.viewModel;
        boolean viewModelNonNull = (viewModel) != null;
        if (viewModelNonNull) {
          viewModel.onClickAccept();
        }
        break;
      }
      case 3: {
        final FirstStepViewModel viewModel = this.viewModel;
        boolean viewModelNonNull = (viewModel) != null;
        if (viewModelNonNull) {
          viewModel.onClickNotAccept();
        }
        break;
      }
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    // Only the initial bit 0x2 attaches listeners; a later pass caused only by setViewModel (0x1)
    // skips this block.
    if ((dirtyFlags & 0x2L) != 0) {
      this.nextButton.setOnClickListener(this.nextClickListener);
      ToolbarUtils.setOnClickListenerDebounced(this.toolbar, this.toolbarNavListener);
      this.backButton.setOnClickListener(this.backClickListener);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Construction moves the flags from -1 to 2, so the first pass attaches the listeners once.
      mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, since 0 local fields were given to the parent, so every report returns
    // false and causes no rebind.
    switch (localFieldId) {
      default: {
        return false;
      }
    }
  }
}
