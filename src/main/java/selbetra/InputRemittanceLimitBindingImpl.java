/*
 * Wraps the inflated remittance-limit root in RootOnlyBinding; with no variables, there is nothing
 * here to set or rebind.
 */
package selbetra;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import jp.co.qualatro.rgra.app.RootOnlyBinding;

/**
 * Binding of fragment_input_remittance_limit, which declares no variables.
 */
public class InputRemittanceLimitBindingImpl extends RootOnlyBinding {
  public InputRemittanceLimitBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
