package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import jp.co.qualatro.rgra.app.RootOnlyBinding;

/**
 * Binding of fragment_auto_dismiss_dialog, which declares no variables.
 */
public class AutoDismissDialogBinding extends RootOnlyBinding {
  public AutoDismissDialogBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
