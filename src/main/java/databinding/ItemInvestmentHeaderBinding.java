/*
 * Binds item_investment_header through RootOnlyBinding and adds no fields; its single constructor
 * hands the component and root view to the superclass.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import jp.co.qualatro.rgra.app.RootOnlyBinding;

/**
 * Binding of item_investment_header, which declares no variables.
 */
public class ItemInvestmentHeaderBinding extends RootOnlyBinding {
  public ItemInvestmentHeaderBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
