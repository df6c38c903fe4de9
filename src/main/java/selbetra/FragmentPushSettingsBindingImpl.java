/*
 * Holds the push-settings layout's toolbar and recycler view in the base binding, and sets the
 * toolbar's navigation click on a full rebind. Its only state is a dirty-flag word guarded by this
 * object's lock. invalidateAll and setViewModel set bits and request a rebind, and executeBindings
 * takes and clears the bits before it acts on them.
 */
package selbetra;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.qualatro.rgra.R;
import jp.co.qualatro.rgra.feature.settings.databinding.FragmentPushSettingsBinding;
import jp.co.qualatro.rgra.feature.settings.push.PushSettingsViewModel;

/**
 * Binding of fragment_push_settings: the toolbar's navigation button calls postNavigation on the
 * view model.
 */
public class FragmentPushSettingsBindingImpl extends FragmentPushSettingsBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.recycler_view, 2);
  }

  // bit 0: viewModel changed, bit 1: full rebind
  private long mDirtyFlags = -1;

  public FragmentPushSettingsBindingImpl(DataBindingComponent bindingComponent, View root) {
    // mapBindings fills three slots, which are read below as the root at 0, the toolbar at 1 and
    // the recycler view at 2, the slot that sViewsWithIds gives it.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private FragmentPushSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (RecyclerView) bindings[2], (Toolbar) bindings[1]);
    ((View) bindings[0]).setTag(null);
    this.toolbar.setTag(null);
    root.setTag(R.id.dataBinding, this);
    // Starts at the full-rebind bit, so the first executeBindings installs the listener.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigns instead of OR-ing, since a full rebind covers any pending viewModel bit.
      mDirtyFlags = 0x2L;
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
  public void setViewModel(@Nullable PushSettingsViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      // Sets bit 0 only; executeBindings acts on bit 1 alone, so this rebind changes no view.
      mDirtyFlags |= 0x1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    // Reading and clearing under one lock means bits set after this point wait for the next pass
    // instead of being lost.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // The listener reads the view model at click time, so it is set once on a full rebind.
    if ((dirtyFlags & 0x2L) != 0) {
      this.toolbar.setNavigationOnClickListener(v -> {
        PushSettingsViewModel viewModel = this.viewModel;
        if (viewModel != null) {
          viewModel.postNavigation();
        }
      });
    }
  }
}
