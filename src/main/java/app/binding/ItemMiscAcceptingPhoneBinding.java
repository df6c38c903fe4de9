package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import jp.co.qualatro.rgra.app.RootOnlyBinding;

/**
 * Binding of item_misc_accepting_phone, which declares no variables.
 */
public class ItemMiscAcceptingPhoneBinding extends RootOnlyBinding {
  public ItemMiscAcceptingPhoneBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
