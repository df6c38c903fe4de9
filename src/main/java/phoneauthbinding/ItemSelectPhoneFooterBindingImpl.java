/*
 * Passes the footer row's inflated root and binding component straight to RootOnlyBinding, adding
 * no fields, listeners or binding steps of its own.
 */
package phoneauthbinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import jp.co.qualatro.rgra.app.RootOnlyBinding;

/**
 * Binding of item_select_phone_footer, which declares no variables.
 */
public class ItemSelectPhoneFooterBindingImpl extends RootOnlyBinding {
  public ItemSelectPhoneFooterBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
