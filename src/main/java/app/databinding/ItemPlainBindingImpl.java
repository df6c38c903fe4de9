/*
 * Maps every top-level view of the merge layout into three slots, the first root view, the label
 * and the graph, and uses the first root view as this binding's root. With no variables,
 * invalidation, field changes and passes all do nothing.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.qualatro.rgra.R;

/**
 * Binding of view_analysis_detail_tab, a merge layout whose views are bound as an array; it
 * declares no variables.
 */
public class ItemPlainBindingImpl extends ItemPlainBinding {
  public ItemPlainBindingImpl(DataBindingComponent bindingComponent, View[] root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, VIEW_IDS));
  }

  private static final android.util.SparseIntArray VIEW_IDS = new android.util.SparseIntArray();
  static {
    VIEW_IDS.put(R.id.label_view, 1);
    VIEW_IDS.put(R.id.graph, 2);
  }

  private ItemPlainBindingImpl(DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
    super(bindingComponent, root[0], 0, (android.widget.TextView) bindings[1], (View) bindings[2]);
    // Each top-level view gets the binding tag, so looking up the binding from any of them finds
    // this one.
    for (View view : root) {
      view.setTag(null);
      view.setTag(R.id.dataBinding, this);
    }
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }
}
