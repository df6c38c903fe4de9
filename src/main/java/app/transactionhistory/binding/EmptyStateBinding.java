/*
 * Binds an already inflated view to the empty-state binding type through one static helper, which
 * looks up the binding for a fixed layout and casts it to this type.
 */
package app.transactionhistory.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import jp.co.qualatro.rgra.R;

public abstract class EmptyStateBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {
  protected EmptyStateBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static EmptyStateBinding inflate(@NonNull View root) {
    return (EmptyStateBinding) ViewDataBinding.bind(null, root, R.layout.item_transaction_history_header);
  }
}
