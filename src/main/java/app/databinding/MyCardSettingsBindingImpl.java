/*
 * Maps the root, the toolbar and the list, and wires the toolbar's navigation click to the view
 * model's requestClose. One IndexedClickListener, built in the constructor with id 1, forwards
 * clicks to onIndexedClick, which reads the current vm at click time and does nothing while it is
 * null. Because of that, the listener is attached only on a full rebind, and setVm merely marks
 * its bit and requests a pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.ToolbarUtils;
import databinding.MyCardSettingsBinding;
import jp.co.qualatro.rgra.R;
import jp.co.qualatro.rgra.feature.top.mycardsettings.MyCardSettingsViewModel;
import listeners.IndexedClickListener;

/**
 * Binding of activity_my_card_settings: the toolbar's navigation asks the view model to close.
 */
public class MyCardSettingsBindingImpl extends MyCardSettingsBinding implements IndexedClickListener.OnIndexedClick {
  private static final SparseIntArray viewIndexMap = new SparseIntArray();

  static {
    // Only the list is found by id here; slot 1, the toolbar, is not listed in this map.
    viewIndexMap.put(R.id.recycler_view, 2);
  }

  // bit 0: vm, bit 1: full rebind
  private long dirtyFlags = -1;
  private final View.OnClickListener backClickListener;

  public MyCardSettingsBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIndexMap));
  }

  private MyCardSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (RecyclerView) bindings[2], (Toolbar) bindings[1]);
    ((View) bindings[0]).setTag(null);
    this.toolbar.setTag(null);
    root.setTag(R.id.dataBinding, this);
    backClickListener = new IndexedClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  public void setVm(MyCardSettingsViewModel vm) {
    this.vm = vm;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void onIndexedClick(int aId, View aView) {
    MyCardSettingsViewModel vm = this.vm;
    if (vm != null) {
      vm.requestClose();
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // The constructor's invalidateAll sets this bit, so the first pass attaches the navigation
    // listener; later passes caused by setVm alone leave it as it is.
    if ((dirtyFlags & 0x2L) != 0) {
      ToolbarUtils.setNavigationClickListener(this.toolbar, this.backClickListener);
    }
  }
}
