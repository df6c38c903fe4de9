package app.jalmera.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import jp.co.qualatro.rgra.app.RootOnlyBinding;

/**
 * Binding of activity_apply_visa_debit_card, which declares no variables.
 */
public class ActivityApplyJalmeRaCardBinding extends RootOnlyBinding {
  public ActivityApplyJalmeRaCardBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
