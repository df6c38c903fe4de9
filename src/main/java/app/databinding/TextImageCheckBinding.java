package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import jp.co.qualatro.rgra.app.RootOnlyBinding;

/**
 * Binding of item_deposit_menu_demo, one deposit menu tab; it declares no variables.
 */
public class TextImageCheckBinding extends RootOnlyBinding {
  public TextImageCheckBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
