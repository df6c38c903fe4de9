/*
 * Binds item_investment_section_header through RootOnlyBinding without any fields of its own; the
 * only constructor passes the component and root view upward unchanged.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import jp.co.qualatro.rgra.app.RootOnlyBinding;

/**
 * Binding of item_investment_section_header, which declares no variables.
 */
public class ItemInvestmentSectionHeaderBinding extends RootOnlyBinding {
  public ItemInvestmentSectionHeaderBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
