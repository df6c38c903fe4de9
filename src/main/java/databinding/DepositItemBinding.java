/*
 * Binds a DepositRecord and an isOrdinary flag to a deposit row with five text views. Each setter
 * stores its value, sets its dirty bit and requests a rebind; executeBindings takes and clears the
 * bits under the lock and writes only the currency name. The other four views are filled by the
 * row itself, not by this binding.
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
import jp.co.qualatro.rgra.mpp.domain.DepositRecord;

/**
 * Binding of v2_module_investment_div_deposit_item: the deposit's currency name is bound; its row
 * sets the account label, balance, currency and yen equivalent.
 */
public class DepositItemBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {
  @NonNull
  public final TextView currencyName;

  @NonNull
  public final TextView accountLabel;

  @NonNull
  public final TextView balance;

  @NonNull
  public final TextView currency;

  @NonNull
  public final TextView yenEquivalent;

  /**
   * Plain reference, not observed; changing the record requires calling setDeposit again.
   */
  protected DepositRecord mDeposit;

  protected boolean mIsOrdinary;

  // bit 0: deposit, bit 1: isOrdinary, bit 2: full rebind
  private long mDirtyFlags = -1;

  public DepositItemBinding(DataBindingComponent bindingComponent, View root) {
    // Six slots: the root at index 0 and the five text views at indexes 1 to 5.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, null));
  }

  private DepositItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero observable slots, since neither variable is observed.
    super(bindingComponent, root, 0);
    this.currencyName = (TextView) bindings[1];
    this.accountLabel = (TextView) bindings[2];
    this.balance = (TextView) bindings[3];
    this.currency = (TextView) bindings[4];
    this.yenEquivalent = (TextView) bindings[5];
    ((View) bindings[0]).setTag(null);
    this.currencyName.setTag(null);
    this.accountLabel.setTag(null);
    this.balance.setTag(null);
    this.currency.setTag(null);
    this.yenEquivalent.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @NonNull
  public static DepositItemBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default binding component.
    return new DepositItemBinding(DataBindingUtil.getDefaultComponent(), view);
  }

  public void setDeposit(@Nullable DepositRecord deposit) {
    this.mDeposit = deposit;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    requestRebind();
  }

  public boolean getIsOrdinary() {
    return mIsOrdinary;
  }

  /**
   * Sets bit 0x2, which executeBindings' 0x5 mask does not test.
   */
  public void setIsOrdinary(boolean isOrdinary) {
    this.mIsOrdinary = isOrdinary;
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
    // Nothing is observed, so no field change is accepted.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Read once after the flags are taken, so the branch below uses one consistent deposit.
    DepositRecord deposit = mDeposit;
    // 0x5 is the deposit bit (1) or full rebind (4); a setIsOrdinary call alone leaves 0x2, which
    // fails this test, so the name is not rewritten.
    if ((dirtyFlags & 0x5L) != 0) {
      TextViewBindingAdapter.setText(this.currencyName, deposit != null ? deposit.getCurrencyName() : null);
    }
  }
}
