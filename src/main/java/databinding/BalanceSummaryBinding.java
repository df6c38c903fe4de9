/*
 * Writes the date-and-time string to its text view whenever setCurrentDatetime or invalidateAll
 * marks it dirty. Each sets a bit and requests a rebind; executeBindings takes and clears the bits
 * under the lock and then sets the text.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.co.qualatro.rgra.R;

/**
 * Binding of balance_summary: the total balance, set by its row, and the date and time of the
 * figures, bound from currentDatetime.
 */
public class BalanceSummaryBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {
  @NonNull
  public final TextView totalBalanceText;

  @NonNull
  public final TextView currentDatetimeText;

  /**
   * Plain String, not observed, so only the setter marks it dirty.
   */
  protected String mCurrentDatetime;

  // bit 0: currentDatetime, bit 1: full rebind
  private long mDirtyFlags = -1;

  public BalanceSummaryBinding(DataBindingComponent bindingComponent, View root) {
    // Three slots: the root and the two text views at indexes 1 and 2.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
  }

  private BalanceSummaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero observable slots; nothing here is a LiveData or observable.
    super(bindingComponent, root, 0);
    this.totalBalanceText = (TextView) bindings[1];
    this.currentDatetimeText = (TextView) bindings[2];
    ((View) bindings[0]).setTag(null);
    this.totalBalanceText.setTag(null);
    this.currentDatetimeText.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @NonNull
  public static BalanceSummaryBinding bind(@NonNull View view) {
    // Wraps an already inflated view with the default binding component instead of inflating a
    // layout.
    return new BalanceSummaryBinding(DataBindingUtil.getDefaultComponent(), view);
  }

  @Nullable
  public String getCurrentDatetime() {
    return mCurrentDatetime;
  }

  public void setCurrentDatetime(@Nullable String currentDatetime) {
    this.mCurrentDatetime = currentDatetime;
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
    // With nothing observed, field changes are never accepted.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // 0x3 is the datetime bit (1) or full rebind (2); totalBalanceText is left untouched here.
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(this.currentDatetimeText, mCurrentDatetime);
    }
  }
}
