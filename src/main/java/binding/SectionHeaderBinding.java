/*
 * Sets the title text whenever setTitle or invalidateAll marks it dirty. Both set a bit and
 * request a rebind; executeBindings then takes and clears the bits and writes mTitle to titleText.
 */
package binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.co.qualatro.rgra.R;

/**
 * Binding of item_section_header: shows the title in its text view.
 */
public class SectionHeaderBinding extends app.ui.binding.SectionHeaderBinding {
  private long mDirtyFlags = -1L;

  public SectionHeaderBinding(DataBindingComponent bindingComponent, View root) {
    // Two slots: the root at index 0 and the title view at index 1.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
  }

  private SectionHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero observable slots, since the title is a plain String.
    super(bindingComponent, root, 0, (TextView) bindings[1]);
    ((View) bindings[0]).setTag(null);
    this.titleText.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void setTitle(String title) {
    this.mTitle = title;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    requestRebind();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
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
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so no field change ever marks this binding dirty.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // 0x3 is the title bit (1) or the full-rebind bit (2); a null title is handed to the adapter
    // as it is.
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(this.titleText, mTitle);
    }
  }
}
