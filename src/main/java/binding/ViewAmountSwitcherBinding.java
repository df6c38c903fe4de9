package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.databinding.SwitcherItemBinding;

/**
 * Binding of view_amount_switcher, which declares no variables: the mapper's name for the views that
 * AmountSwitcherView sizes (SwitcherItemBinding).
 */
public class ViewAmountSwitcherBinding extends SwitcherItemBinding {
  public ViewAmountSwitcherBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
