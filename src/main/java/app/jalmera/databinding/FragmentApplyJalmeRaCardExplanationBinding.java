package app.jalmera.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import jp.co.qualatro.rgra.app.RootOnlyBinding;

/**
 * Binding of fragment_apply_visa_debit_card_explanation, which declares no variables.
 */
public class FragmentApplyJalmeRaCardExplanationBinding extends RootOnlyBinding {
  public FragmentApplyJalmeRaCardExplanationBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
