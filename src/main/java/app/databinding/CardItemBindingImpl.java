/*
 * Wires a click on the card's container to the bound ActionListener. The constructor maps five
 * views, installs an IndexedClickListener that calls back into onIndexedClick, and invalidates.
 * executeBindings attaches that listener only on a full invalidation, and the click handler looks
 * up the current item when the click happens.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import listeners.IndexedClickListener;
import app.dialog.ViewClickCompat;
import app.ui.viewmodel.ActionListener;

public class CardItemBindingImpl extends CardItemBinding implements IndexedClickListener.OnIndexedClick {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  /**
   * Bit 0x1 marks setItem and 0x2 marks a full invalidation. There are no observed fields, so no
   * other bits are used.
   */
  private long mDirtyFlags = -1L;

  private final View.OnClickListener mOnClickListener;

  static {
    // These three ids map to indices 2 to 4, which match the casts in the constructor; indices 0
    // and 1 are the card and the container.
    sViewsWithIds.put(2131297601, 2);
    sViewsWithIds.put(2131297510, 3);
    sViewsWithIds.put(2131297345, 4);
  }

  public CardItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private CardItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (CardView) bindings[0]
        , (ConstraintLayout) bindings[1]
        , (ImageView) bindings[4]
        , (TextView) bindings[3]
        , (TextView) bindings[2]
        );
    this.card.setTag(null);
    this.container.setTag(null);
    setRootTag(root);
    mOnClickListener = new IndexedClickListener(this, 1);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // setItem's 0x1 misses this mask. The listener never changes and the item is read at click
    // time, so a new item needs no view work.
    if ((dirtyFlags & 0x2L) != 0) {
      ViewClickCompat.setClickListenerCompat(this.container, mOnClickListener);
    }
  }

  @Override
  public void setItem(@Nullable ActionListener Item) {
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

  @Override
  public final void onIndexedClick(int sourceId, View view) {
    // A null item makes the click do nothing; sourceId and view are ignored.
    ActionListener item = this.item;
    boolean itemJavaLangObjectNull = false;
    itemJavaLangObjectNull = (item) != (null);
    if (itemJavaLangObjectNull) {
      item.onClickAddCard();
    }
  }
}
