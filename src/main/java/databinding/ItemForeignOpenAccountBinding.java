/*
 * Binds item_foreign_open_account through RootOnlyBinding with no members of its own; the
 * constructor only forwards the binding component and root view.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import jp.co.qualatro.rgra.app.RootOnlyBinding;

/**
 * Binding of item_foreign_open_account, which declares no variables.
 */
public class ItemForeignOpenAccountBinding extends RootOnlyBinding {
  public ItemForeignOpenAccountBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
