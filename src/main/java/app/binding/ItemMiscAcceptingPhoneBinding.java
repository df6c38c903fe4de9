/*
 * Writes a MiscAcceptingPhoneModel into three text views found by id at construction. setItem
 * copies the label and the two numbers into the views right away and keeps no reference to the
 * item. The views show the last item set, and there is nothing to read back.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.helpers.UtilsKt;
import jp.co.qualatro.rgra.R;
import jp.co.qualatro.rgra.app.RootOnlyBinding;
import misc.MiscAcceptingPhoneModel;

/**
 * Binding of item_misc_accepting_phone: a phone whose change is being accepted, with its label, the
 * registered number and the number being accepted.
 */
public class ItemMiscAcceptingPhoneBinding extends RootOnlyBinding {
  public final TextView labelText;

  public final TextView registeredText;

  public final TextView acceptingText;

  public ItemMiscAcceptingPhoneBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    labelText = root.findViewById(R.id.misc_label);
    registeredText = root.findViewById(R.id.misc_registered_value);
    acceptingText = root.findViewById(R.id.misc_accepting_value);
  }

  public static ItemMiscAcceptingPhoneBinding bind(View view) {
    return (ItemMiscAcceptingPhoneBinding) ViewDataBinding.bind(null, view, R.layout.item_misc_accepting_phone);
  }

  public void setItem(MiscAcceptingPhoneModel item) {
    // The item must not be null; the label goes through setAppText, while both numbers are set as
    // plain text.
    UtilsKt.setAppText(labelText, item.getLabel());
    registeredText.setText(item.getRegisteredPhoneNumber());
    acceptingText.setText(item.getAcceptingPhoneNumber());
  }
}
