/*
 * Binds item_foreign_details through RootOnlyBinding and adds nothing of its own; the one
 * constructor passes the component and root view straight up.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import jp.co.qualatro.rgra.app.RootOnlyBinding;

/**
 * Binding of item_foreign_details, which declares no variables.
 */
public class ItemForeignDetailsBinding extends RootOnlyBinding {
  public ItemForeignDetailsBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
