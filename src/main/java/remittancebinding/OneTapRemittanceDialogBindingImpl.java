/*
 * Passes the one-tap remittance dialog's inflated root and binding component straight to
 * RootOnlyBinding, adding no fields, listeners or binding steps.
 */
package remittancebinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import jp.co.qualatro.rgra.app.RootOnlyBinding;

/**
 * Binding of fragment_one_tap_remittance_dialog, which declares no variables.
 */
public class OneTapRemittanceDialogBindingImpl extends RootOnlyBinding {
  public OneTapRemittanceDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
