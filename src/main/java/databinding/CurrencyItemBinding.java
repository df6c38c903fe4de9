/*
 * Shows a DepositRecord's currency name and code. setDeposit or invalidateAll sets a dirty bit and
 * requests a rebind, and executeBindings takes and clears the bits and rewrites both text views
 * from the current deposit.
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
 * Binding of v2_module_investment_div_currency_item: the deposit's currency name and code.
 */
public class CurrencyItemBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {
  @NonNull
  public final TextView currencyName;

  @NonNull
  public final TextView currencyCode;

  /**
   * Held as a plain reference; changes inside the record are not observed, so setDeposit must be
   * called again to refresh the views.
   */
  protected DepositRecord mDeposit;

  // bit 0: deposit, bit 1: full rebind
  private long mDirtyFlags = -1;

  public CurrencyItemBinding(DataBindingComponent bindingComponent, View root) {
    // Three slots: the root at index 0 and the name and code views at 1 and 2.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
  }

  private CurrencyItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero observable slots, since the deposit is not observed.
    super(bindingComponent, root, 0);
    this.currencyName = (TextView) bindings[1];
    this.currencyCode = (TextView) bindings[2];
    ((View) bindings[0]).setTag(null);
    this.currencyName.setTag(null);
    this.currencyCode.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @NonNull
  public static CurrencyItemBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default binding component.
    return new CurrencyItemBinding(DataBindingUtil.getDefaultComponent(), view);
  }

  public void setDeposit(@Nullable DepositRecord deposit) {
    this.mDeposit = deposit;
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
    // Read once after the flags are taken, so both texts come from the same deposit.
    DepositRecord deposit = mDeposit;
    // 0x3 is the deposit bit (1) or full rebind (2); either rewrites both texts, and a null
    // deposit sets both to null.
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(this.currencyName, deposit != null ? deposit.getCurrencyName() : null);
      // The code text is the name() of the deposit's currency value.
      TextViewBindingAdapter.setText(this.currencyCode, deposit != null ? deposit.getCurrency().name() : null);
    }
  }
}
