/*
 * Copies the item's index and count into the icon and the label. setItem marks a dirty bit and
 * requests a rebind. executeBindings then reads both values from the item and writes them to the
 * views in one pass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.state.flow.DepositStateParcelable;

public class IconTextItemBindingImpl extends IconTextItemBinding {
  /**
   * Bit 0x1 marks setItem and 0x2 marks a full invalidation; both lie inside mask 0x3.
   */
  private long mDirtyFlags = -1L;

  public IconTextItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    // No id map is passed, so all three views are found by their tags: index 0 is the root, 1 the
    // icon and 2 the label.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
  }

  private IconTextItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (TextView) bindings[2]
        );
    this.icon.setTag(null);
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
    int itemCountNumber = 0;
    int itemIndexInt = 0;
    DepositStateParcelable item = this.item;
    // With a null item, both values stay 0 and 0 is still written to the views. For example,
    // setItem(null) sets 0x1, which passes the 0x3 test.
    if ((dirtyFlags & 0x3L) != 0) {
        if (item != null) {
          itemIndexInt = item.getIndex();
          itemCountNumber = item.getCount();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      this.icon.setImageResource(itemIndexInt);
      this.label.setText(itemCountNumber);
    }
  }

  @Override
  public void setItem(@Nullable DepositStateParcelable Item) {
    this.item = Item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(22);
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
