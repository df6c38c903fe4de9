package app.jalmera.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import jp.co.qualatro.rgra.app.RootOnlyBinding;

/**
 * Binding of fragment_apply_visa_debit_card_enter_pin, which declares no variables.
 */
public class FragmentApplyJalmeRaCardEnterPinBinding extends RootOnlyBinding {
  public FragmentApplyJalmeRaCardEnterPinBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
