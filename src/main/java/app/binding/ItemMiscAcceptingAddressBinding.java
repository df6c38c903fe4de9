package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import jp.co.qualatro.rgra.app.RootOnlyBinding;

/**
 * Binding of item_misc_accepting_address, which declares no variables.
 */
public class ItemMiscAcceptingAddressBinding extends RootOnlyBinding {
  public ItemMiscAcceptingAddressBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
