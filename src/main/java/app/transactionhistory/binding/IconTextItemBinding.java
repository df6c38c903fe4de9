/*
 * Defines the binding type for an item with an icon and two texts. Its constructor receives the
 * three views but hands only the root and counts to the base class, and inflate binds an existing
 * view against a fixed layout and casts the result.
 */
package app.transactionhistory.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import jp.co.qualatro.rgra.R;

public abstract class IconTextItemBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {
  protected IconTextItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, TextView firstText, TextView secondText) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static IconTextItemBinding inflate(@NonNull View root) {
    return (IconTextItemBinding) ViewDataBinding.bind(null, root, R.layout.item_transaction_history_empty);
  }
}
