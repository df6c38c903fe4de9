package app.jalmera.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import jp.co.qualatro.rgra.app.RootOnlyBinding;

/**
 * Binding of fragment_apply_visa_debit_card_confirm, which declares no variables.
 */
public class FragmentApplyJalmeRaCardConfirmBinding extends RootOnlyBinding {
  public FragmentApplyJalmeRaCardConfirmBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
