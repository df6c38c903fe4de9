/*
 * Concrete DividerBinding for a layout with several root views and no binding expressions. It maps
 * six views, tags every root with itself, and its passes do nothing except clear the single dirty
 * bit.
 */
package app.databinding;

import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DividerBindingImpl extends DividerBinding {
  private long pendingFlags;

  public DividerBindingImpl(DataBindingComponent bindingComponent, View[] root) {
    // mapBindings over the root array yields six slots, with no include table and no id map.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, null));
  }

  private DividerBindingImpl(DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
    super(bindingComponent, root[0], 0, (View) bindings[5], (Guideline) bindings[1], (View) bindings[4],
        (TextView) bindings[2], (View) bindings[3]);
    this.pendingFlags = -1L;
    this.bottomDivider.setTag(null);
    this.guideline.setTag(null);
    this.topDivider.setTag(null);
    ((Space) bindings[0]).setTag(null);
    this.label.setTag(null);
    this.footer.setTag(null);
    // Every root carries this binding under the tag key, not only the first one passed to the
    // superclass.
    for (View view : root) {
      view.setTag(2131296689, this);
    }
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    // There are no variables or observed fields, so a pass only resets the bit that invalidateAll
    // set.
    synchronized (this) {
      pendingFlags = 0L;
      return;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (pendingFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      pendingFlags = 1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
