/*
 * Shows the item's title in the label. setItem sets a dirty bit and requests a rebind.
 * executeBindings then reads the title as an AppString and passes it to setAppText for the label.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import emptyitem.EmptyItemViewModel;
import app.helpers.UtilsKt;
import jp.co.qualatro.rgra.common.AppString;

public class TextItemBindingImpl2 extends TextItemBinding2 {
  private long mDirtyFlags = -1L;

  public TextItemBindingImpl2(DataBindingComponent bindingComponent, View root) {
    // No id map is passed, so the root layout and the label are found by their tags at indices 0
    // and 1.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
  }

  private TextItemBindingImpl2(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        );
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.label.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    AppString tmpValue1 = null;
    EmptyItemViewModel item = this.item;
    // Mask 0x3 covers setItem (0x1) and a full invalidation (0x2). A null item leaves tmpValue1
    // null, and that null is still passed on to setAppText.
    if ((dirtyFlags & 0x3L) != 0) {
        if (item != null) {
          tmpValue1 = item.getTitle();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      UtilsKt.setAppText(this.label, tmpValue1);
    }
  }

  @Override
  public void setItem(@Nullable EmptyItemViewModel Item) {
    this.item = Item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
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
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
