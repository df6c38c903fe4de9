/*
 * Keeps only the dialog's root view; with no variables there is no binding work, and the
 * constructor simply forwards its two arguments.
 */
package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import jp.co.qualatro.rgra.app.RootOnlyBinding;

/**
 * Binding of fragment_styled_vertical_button_dialog, which declares no variables.
 */
public class StyledVerticalButtonDialogBinding extends RootOnlyBinding {
  public StyledVerticalButtonDialogBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
