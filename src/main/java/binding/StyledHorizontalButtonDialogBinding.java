/*
 * Keeps only the dialog's root view; with no variables there is no binding work, so the
 * constructor just forwards its arguments.
 */
package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import jp.co.qualatro.rgra.app.RootOnlyBinding;

/**
 * Binding of fragment_styled_horizontal_button_dialog, which declares no variables.
 */
public class StyledHorizontalButtonDialogBinding extends RootOnlyBinding {
  public StyledHorizontalButtonDialogBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
