/*
 * Passes the component and root straight to RootOnlyBinding and adds nothing, so all binding
 * behavior comes from that base class.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import jp.co.qualatro.rgra.app.RootOnlyBinding;

/**
 * Binding of item_deposit_details_header, which declares no variables.
 */
public class ItemDetailBindingImpl extends RootOnlyBinding {
  public ItemDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
