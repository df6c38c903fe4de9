package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import jp.co.qualatro.rgra.app.RootOnlyBinding;

/**
 * Binding of item_select_phone, which declares no variables.
 */
public class ItemSelectPhoneBinding extends RootOnlyBinding {
  public ItemSelectPhoneBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
