package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import jp.co.qualatro.rgra.app.RootOnlyBinding;

/**
 * Binding of header_select_phone_number, which declares no variables.
 */
public class HeaderSelectPhoneNumberBinding extends RootOnlyBinding {
  public HeaderSelectPhoneNumberBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
