/*
 * Holds the dialog's root view only; the constructor passes its arguments straight to
 * RootOnlyBinding and binds nothing.
 */
package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import jp.co.qualatro.rgra.app.RootOnlyBinding;

/**
 * Binding of fragment_prepare_dialog, which declares no variables.
 */
public class PrepareDialogBinding extends RootOnlyBinding {
  public PrepareDialogBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
