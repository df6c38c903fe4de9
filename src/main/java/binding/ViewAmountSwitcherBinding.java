package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import jp.co.qualatro.rgra.app.RootOnlyBinding;

/**
 * Binding of view_amount_switcher, which declares no variables.
 */
public class ViewAmountSwitcherBinding extends RootOnlyBinding {
  public ViewAmountSwitcherBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
