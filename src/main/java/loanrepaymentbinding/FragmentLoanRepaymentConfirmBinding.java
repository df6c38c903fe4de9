/*
 * Shows the view model's amount input in amountText and forwards the three button clicks to the
 * view model. setViewModel, a change of the observed amount and invalidateAll each set a dirty bit
 * (0x1, 0x2, 0x4) and ask for a rebind. executeBindings ignores which bit is set, clears them all
 * and reads the amount again. It re-registers the amount's LiveData in slot 0, so later changes
 * come back through onFieldChange.
 */
package loanrepaymentbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import jp.co.qualatro.rgra.R;
import jp.co.qualatro.rgra.feature.loanrepayment.LoanRepaymentViewModel;

/**
 * Binding of fragment_loan_repayment_confirm: the entered amount, the confirm button making the
 * repayment, the back button returning to the amount (next event) and the close button.
 */
public class FragmentLoanRepaymentConfirmBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {
  @NonNull
  public final TextView amountText;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final Button backButton;

  @NonNull
  public final Button closeButton;

  @Nullable
  protected LoanRepaymentViewModel viewModel;

  /**
   * All bits are set, so hasPendingBindings is true before the first bind; the constructor's
   * invalidateAll then narrows the flags to 0x4.
   */
  private long mDirtyFlags = -1L;

  public FragmentLoanRepaymentConfirmBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 1);
    amountText = root.findViewById(R.id.amount_text);
    confirmButton = root.findViewById(R.id.confirm_button);
    backButton = root.findViewById(R.id.back_button);
    closeButton = root.findViewById(R.id.close_button);
    root.setTag(null);
    root.setTag(R.id.dataBinding, this);
    // Each listener reads the viewModel field at click time, so clicks before setViewModel do
    // nothing and a view model set later needs no new listeners.
    confirmButton.setOnClickListener(v -> { if (viewModel != null) viewModel.onConfirmClick(); });
    backButton.setOnClickListener(v -> { if (viewModel != null) viewModel.postNext(); });
    closeButton.setOnClickListener(v -> { if (viewModel != null) viewModel.postClose(); });
    invalidateAll();
  }

  @NonNull
  public static FragmentLoanRepaymentConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return new FragmentLoanRepaymentConfirmBinding(null,
        inflater.inflate(R.layout.fragment_loan_repayment_confirm, root, attachToRoot));
  }

  @Nullable
  public LoanRepaymentViewModel getViewModel() {
    return viewModel;
  }

  public void setViewModel(@Nullable LoanRepaymentViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    requestRebind();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // This replaces the flags rather than adding to them; any non-zero value still leads to the
      // same full rebind.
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
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    return true;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
    MutableLiveData<String> amount = viewModel != null ? viewModel.getAmountInput() : null;
    // With no view model the slot is registered with null, so a previous view model's amount stops
    // driving this view.
    updateLiveDataRegistration(0, amount);
    TextViewBindingAdapter.setText(amountText, amount != null ? amount.getValue() : null);
  }
}
