/*
 * Maps the inflated layout into two slots, the root and the navigation host, passes the host to
 * the base constructor and tags the root with this binding. The layout binds no variables, so
 * invalidation, field changes and binding passes all do nothing, and no pass is ever pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.fragment.app.FragmentContainerView;

import jp.co.qualatro.rgra.R;

/**
 * Binding of activity_deposit_search: [0] root, [1] the navigation host, found by its id.
 */
public class FragmentContainerBindingImpl extends FragmentContainerBinding {
  private static final SparseIntArray viewIndexMap = new SparseIntArray();

  static {
    viewIndexMap.put(R.id.nav_host_fragment, 1);
  }

  public FragmentContainerBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Two slots: slot 0 is the root and slot 1 is the view that viewIndexMap places there by its
    // id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, viewIndexMap));
  }

  private FragmentContainerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (FragmentContainerView) bindings[1]);
    ((View) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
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
