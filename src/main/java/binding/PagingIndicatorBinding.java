/*
 * Only wraps the inflated root; with nothing to bind, the constructor just passes its two
 * arguments to RootOnlyBinding.
 */
package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import jp.co.qualatro.rgra.app.RootOnlyBinding;

/**
 * Binding of item_paging_indicator, which declares no variables.
 */
public class PagingIndicatorBinding extends RootOnlyBinding {
  public PagingIndicatorBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
