/*
 * Fills a transaction row from its item model. Amount and currency go to primaryText and
 * secondaryText, with each view's visibility tied to whether its value is non-null, and the date
 * and title fill the other two views. Dirty bit 1 marks a new model and bit 2 a full rebind, and
 * executeBindings takes and clears them under the lock. The two texts get scaled sizes only on a
 * full rebind.
 */
package app.transactionhistory.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding3.ViewKt;
import app.helpers.UtilsKt;

import jp.co.qualatro.rgra.R;
import jp.co.qualatro.rgra.feature.transactionhistory.TransactionHistoryItemModel;

import app.adapters.TextBindingAdapter;

public class TransactionItemBindingImpl extends TransactionItemBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static  {
    sIncludes = null;
    sViewsWithIds = null;
  }
  private long mDirtyFlags = -1L;

  public TransactionItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Five slots with no id table: the root is at slot 0 and the four text views are at slots 1 to
    // 4.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private TransactionItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots are not in field order: slot 3 is primaryText, 4 is secondaryText, 2 is amountText and
    // 1 is titleText.
    super(bindingComponent, root, 0, (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[2], (androidx.emoji.widget.EmojiAppCompatTextView) bindings[1]);
    this.primaryText.setTag((null));
    this.secondaryText.setTag((null));
    this.amountText.setTag((null));
    ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag((null));
    this.titleText.setTag((null));
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  public void setViewModel(@Nullable TransactionHistoryItemModel viewModel) {
    this.mViewModel = viewModel;
    synchronized (this) {
      // Bit 1 passes the 3 mask but not the 2 mask, so a new model updates texts and visibility
      // but not text sizes.
      mDirtyFlags |= 1L;
    }
    // generated BR id of the view model variable
    notifyPropertyChanged(22);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    final TransactionHistoryItemModel viewModel = mViewModel;
    java.lang.String viewModelDate = null;
    java.lang.String viewModelTitle = null;
    java.lang.String viewModelCurrency = null;
    boolean viewModelCurrencyJavaLangObjectNull = false;
    boolean viewModelAmountJavaLangObjectNull = false;
    java.lang.String viewModelAmount = null;

    // With a null model every value stays null and both non-null flags below end up false.
    if ((dirtyFlags & 3L) != 0) {
      if (viewModel != null) {
        // read viewModel.date
        viewModelDate = viewModel.getDate();
        // read viewModel.title
        viewModelTitle = viewModel.getTitle();
        // read viewModel.currency
        viewModelCurrency = viewModel.getCurrency();
        // read viewModel.amount
        viewModelAmount = viewModel.getAmount();
      }


      // Each flag is true when its value is non-null. For example, amount "1200" with a null
      // currency gives true for primaryText and false for secondaryText.
      viewModelCurrencyJavaLangObjectNull = (viewModelCurrency) != (null);
      viewModelAmountJavaLangObjectNull = (viewModelAmount) != (null);
    }
    if ((dirtyFlags & 3L) != 0) {

      TextBindingAdapter.setText(this.primaryText, viewModelAmount);
      ViewKt.setVisible(this.primaryText, viewModelAmountJavaLangObjectNull);
      TextBindingAdapter.setText(this.secondaryText, viewModelCurrency);
      ViewKt.setVisible(this.secondaryText, viewModelCurrencyJavaLangObjectNull);
      // amountText shows the date, and titleText shows the title.
      TextBindingAdapter.setText(this.amountText, viewModelDate);
      TextBindingAdapter.setText(this.titleText, viewModelTitle);
    }
    if ((dirtyFlags & 2L) != 0) {

      // Sizes come from dimension resources in pixels, and these calls do not depend on the model,
      // so they run only on a full rebind.
      UtilsKt.setScaledTextSize(this.primaryText, this.primaryText.getResources().getDimension(R.dimen.item_amount_text_size));
      UtilsKt.setScaledTextSize(this.secondaryText, this.secondaryText.getResources().getDimension(R.dimen.item_currency_text_size));
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 2 alone also passes the 3 mask, so a full rebind sets texts, visibility and sizes
      // together.
      mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so no change callbacks are handled.
    return false;
  }
}
