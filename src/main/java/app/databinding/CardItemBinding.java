/*
 * Abstract binding base for a card item that exposes the card and its inner container and holds a
 * bindable ActionListener. A concrete subclass supplies setItem and the view wiring. bind attaches
 * a binding of this type to an already inflated view, using a fixed layout id.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ui.viewmodel.ActionListener;

public abstract class CardItemBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {
  @NonNull
  public final CardView card;

  @NonNull
  public final ConstraintLayout container;

  /**
   * Only the subclass setter assigns it; getItem reads it back.
   */
  @Bindable
  protected ActionListener item;

  protected CardItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView card, ConstraintLayout container, ImageView icon, TextView label, TextView value) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.container = container;
  }

  @Nullable
  public ActionListener getItem() {
    return item;
  }

  public abstract void setItem(@Nullable ActionListener item);

  @NonNull
  public static CardItemBinding bind(@NonNull View view) {
    return (CardItemBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, 2131493104);
  }
}
