/*
 * Defines the binding for one transaction row. It exposes four text views as fields, holds the
 * row's item model for the subclass to bind, and binds an existing row view against a fixed
 * layout.
 */
package app.transactionhistory.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;

import jp.co.qualatro.rgra.R;
import jp.co.qualatro.rgra.feature.transactionhistory.TransactionHistoryItemModel;

public abstract class TransactionItemBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {
  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final EmojiAppCompatTextView titleText;

  /**
   * Set through setViewModel, after which the subclass reads its date, title, currency and amount
   * when binding.
   */
  @Bindable
  protected TransactionHistoryItemModel mViewModel;

  protected TransactionItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView primaryText, TextView secondaryText, TextView amountText,
      EmojiAppCompatTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.amountText = amountText;
    this.titleText = titleText;
  }

  public abstract void setViewModel(@Nullable TransactionHistoryItemModel viewModel);

  @NonNull
  public static TransactionItemBinding inflate(@NonNull View root) {
    // Binds rather than inflates, so the caller must supply an already inflated row view.
    return (TransactionItemBinding) ViewDataBinding.bind(null, root, R.layout.item_transaction_history);
  }
}
