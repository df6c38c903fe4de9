/*
 * Binds a layout whose root ConstraintLayout holds one FragmentContainerView and which observes no
 * data, so a rebind does nothing but clear the dirty flag. The public constructor maps the root's
 * views into a two-slot array and hands it to the private constructor. That constructor passes the
 * container to the parent and tags the root with this binding.
 */
package app.firststep.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

public class ConstraintFragmentContainerBinding extends FragmentContainerBinding {
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Puts the view with this id at slot 1 of the mapped array; slot 0 holds the ConstraintLayout
    // cast in the private constructor.
    sViewsWithIds.put(2131296640, 1);
  }

  private long mDirtyFlags = -1L;

  public ConstraintFragmentContainerBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }

  private ConstraintFragmentContainerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (FragmentContainerView) bindings[1]);
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Stores this binding on the root under a fixed key, so the binding can later be found from
    // the view.
    root.setTag(2131296689, this);
    // Sets a nonzero flag and schedules a rebind, so hasPendingBindings reports true until
    // executeBindings clears it.
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0L;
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
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are observed, since the parent was given a count of 0, so every change report is
    // declined and causes no rebind.
    switch (localFieldId) {
      default: {
        return false;
      }
    }
  }
}
