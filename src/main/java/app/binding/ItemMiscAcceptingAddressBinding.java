/*
 * Shows a MiscAcceptingAddressModel in two text views found by id. setModel keeps the model and
 * writes the registered and accepting addresses at once, not in a deferred binding pass.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.qualatro.rgra.R;
import jp.co.qualatro.rgra.app.RootOnlyBinding;
import ui.address.items.MiscAcceptingAddressModel;

/**
 * Binding of item_misc_accepting_address: the registered address and the address whose change is
 * being accepted.
 */
public class ItemMiscAcceptingAddressBinding extends RootOnlyBinding {
  public final TextView registeredText;

  public final TextView acceptingText;

  private MiscAcceptingAddressModel model;

  public ItemMiscAcceptingAddressBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    registeredText = root.findViewById(R.id.misc_registered_value);
    acceptingText = root.findViewById(R.id.misc_accepting_value);
  }

  public static ItemMiscAcceptingAddressBinding bind(View view) {
    // The cast holds only if the data binding mapper creates this class for
    // item_misc_accepting_address.
    return (ItemMiscAcceptingAddressBinding) ViewDataBinding.bind(null, view, R.layout.item_misc_accepting_address);
  }

  public MiscAcceptingAddressModel getModel() {
    return model;
  }

  public void setModel(MiscAcceptingAddressModel model) {
    // The model must not be null, since both getters are called on it; getModel returns null until
    // the first call.
    this.model = model;
    registeredText.setText(model.getRegisteredAddress());
    acceptingText.setText(model.getAcceptingAddress());
  }
}
