/*
 * Keeps editTextAmount and the view model's amountInput in step both ways, and enables nextButton
 * from hasPositiveAmount. Typing goes through the TextWatcher into amountInput, and amountInput
 * reaches the field through executeBindings. Each side writes only when the text differs, so an
 * edit does not bounce back into the field. Dirty bits are 0x1 for the view model, 0x2 for the
 * amount (slot 0), 0x4 for hasPositiveAmount (slot 1) and 0x8 for a full rebind.
 */
package loanrepaymentbinding;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;
import androidx.navigation.Navigation;

import jp.co.qualatro.rgra.R;
import jp.co.qualatro.rgra.feature.loanrepayment.LoanRepaymentViewModel;

/**
 * Binding of fragment_loan_repayment_input_amount: the amount field two-way on viewModel.amountInput,
 * the next button enabled while the amount is positive and leading to the confirm screen, the close
 * and back buttons posting the view model's close and back events.
 */
public class FragmentLoanRepaymentInputAmountBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {
  @NonNull
  public final EditText editTextAmount;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final Button backButton;

  @Nullable
  protected LoanRepaymentViewModel viewModel;

  private long mDirtyFlags = -1L;

  public FragmentLoanRepaymentInputAmountBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 2);
    editTextAmount = root.findViewById(R.id.edit_text_amount);
    nextButton = root.findViewById(R.id.next_button);
    closeButton = root.findViewById(R.id.close_button);
    backButton = root.findViewById(R.id.back_button);
    root.setTag(null);
    root.setTag(R.id.dataBinding, this);
    editTextAmount.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
      @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
      @Override public void afterTextChanged(Editable s) {
        LoanRepaymentViewModel vm = viewModel;
        // Equal text is not written back, which ends the loop started when executeBindings sets
        // the field; a null stored value never equals the text, so it is replaced.
        if (vm != null && !s.toString().equals(vm.getAmountInput().getValue())) {
          vm.getAmountInput().setValue(s.toString());
        }
      }
    });
    // Navigation goes straight through the view's NavController, so it works even before a view
    // model is set.
    nextButton.setOnClickListener(v -> Navigation.findNavController(v).navigate(R.id.loanRepaymentConfirmFragment));
    closeButton.setOnClickListener(v -> { if (viewModel != null) viewModel.postClose(); });
    backButton.setOnClickListener(v -> { if (viewModel != null) viewModel.postBack(); });
    invalidateAll();
  }

  @NonNull
  public static FragmentLoanRepaymentInputAmountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return new FragmentLoanRepaymentInputAmountBinding(null,
        inflater.inflate(R.layout.fragment_loan_repayment_input_amount, root, attachToRoot));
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
      mDirtyFlags = 0x8L;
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
      // Slot 0 is the amount; any other slot counts as hasPositiveAmount.
      mDirtyFlags |= localFieldId == 0 ? 0x2L : 0x4L;
    }
    return true;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    LoanRepaymentViewModel vm = viewModel;
    MutableLiveData<String> amount = vm != null ? vm.getAmountInput() : null;
    updateLiveDataRegistration(0, amount);
    updateLiveDataRegistration(1, vm != null ? vm.getHasPositiveAmount() : null);
    // 0xb is 0x1|0x2|0x8: the text is refreshed on a new view model, an amount change or a full
    // rebind, but not when only hasPositiveAmount (0x4) changed.
    if ((dirtyFlags & 0xbL) != 0) {
      String text = amount != null ? amount.getValue() : null;
      // Typing "500" stores "500" and the amount change triggers a rebind; the strings then match,
      // so setText is skipped. A null amount counts as empty text.
      if (!editTextAmount.getText().toString().equals(text == null ? "" : text)) {
        TextViewBindingAdapter.setText(editTextAmount, text);
      }
    }
    Boolean positive = vm != null ? vm.getHasPositiveAmount().getValue() : null;
    // The button is disabled when there is no view model or no value yet; its state is recomputed
    // on every rebind, whichever bit was set.
    nextButton.setEnabled(positive != null && positive);
  }
}
