/*
 * Wraps the inflated activity_loan_repayment root as a binding that observes nothing. The root is
 * tagged with this object, and every rebind request finds nothing pending and runs an empty
 * executeBindings.
 */
package loanrepaymentbinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import jp.co.qualatro.rgra.R;

/**
 * Binding of activity_loan_repayment: the navigation host of the repayment screens; nothing is bound.
 */
public class ActivityLoanRepaymentBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {

  public ActivityLoanRepaymentBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    root.setTag(null);
    // The plain tag is cleared and the binding is kept under the R.id.dataBinding key, where it
    // can be found again from the root view.
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @NonNull
  public static ActivityLoanRepaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return new ActivityLoanRepaymentBinding(null,
        inflater.inflate(R.layout.activity_loan_repayment, null, false));
  }

  @Override
  public void invalidateAll() {
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }
}
