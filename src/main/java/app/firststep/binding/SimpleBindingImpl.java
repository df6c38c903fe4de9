/*
 * Binding with nothing to bind: it maps only the root ConstraintLayout, observes no fields, and
 * its binding pass just clears the dirty bit. invalidateAll sets 0x1, so hasPendingBindings
 * reports true until that pass runs.
 */
package app.firststep.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public class SimpleBindingImpl extends SimpleBinding {
  
  private long dirtyFlags = -1L;
  public SimpleBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
  }
  private SimpleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
);
    ((ConstraintLayout) bindings[0]).setTag(null);
    // marks the root view as owned by this binding
    root.setTag(2131296689, this);
    invalidateAll();
  }
  
  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }
  
    @Override
    public boolean hasPendingBindings() {
      synchronized(this) {
          if (dirtyFlags != 0) {
              return true;
          }
      }
      return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

  /**
   * Clearing the bits under the lock is the whole pass, and it ends the pending state that
   * hasPendingBindings reports.
   */
  @Override
  protected void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0;
    }
  }
}
