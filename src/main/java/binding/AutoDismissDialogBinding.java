/*
 * Implements the auto-dismiss dialog binding with dirty flags. setTitle sets bit 0x1, setSubtitle
 * sets 0x2, and invalidateAll, called from the constructor, sets 0x4; each then requests a rebind.
 * executeBindings takes and clears the flags under the lock, then updates only the views whose own
 * bit or the full-refresh bit is set.
 */
package binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.co.qualatro.rgra.R;

/**
 * Binding of fragment_auto_dismiss_dialog: shows the title, and the subtitle only when there is one.
 */
public class AutoDismissDialogBinding extends app.ui.binding.FragmentAutoDismissDialogBinding {
  private long mDirtyFlags = -1L;

  public AutoDismissDialogBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
  }

  private AutoDismissDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2]);
    ((View) bindings[0]).setTag(null);
    this.titleText.setTag(null);
    this.subtitleText.setTag(null);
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
  public void setSubtitle(String subtitle) {
    this.mSubtitle = subtitle;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    requestRebind();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x4L;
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
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // 0x5 is the title bit plus the full-refresh bit. After setSubtitle alone the flags are 0x2,
    // so the title view is left untouched.
    if ((dirtyFlags & 0x5L) != 0) {
      TextViewBindingAdapter.setText(this.titleText, mTitle);
    }
    if ((dirtyFlags & 0x6L) != 0) {
      TextViewBindingAdapter.setText(this.subtitleText, mSubtitle);
      // GONE rather than INVISIBLE, so a missing subtitle takes no space. An empty string counts
      // as present and is shown.
      this.subtitleText.setVisibility(mSubtitle == null ? View.GONE : View.VISIBLE);
    }
  }
}
