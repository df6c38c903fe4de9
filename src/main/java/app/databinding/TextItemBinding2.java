/*
 * Abstract binding for a row with a single label, holding a bindable EmptyItemViewModel that the
 * subclass turns into label text. bind attaches a binding of this type to an already inflated
 * view, using a fixed layout id.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import emptyitem.EmptyItemViewModel;

public abstract class TextItemBinding2 extends jp.co.qualatro.rgra.app.BaseViewDataBinding {
  @NonNull
  public final TextView label;

  /**
   * getItem can read it; only the subclass setter writes it.
   */
  @Bindable
  protected EmptyItemViewModel item;

  protected TextItemBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.label = label;
  }

  @Nullable
  public EmptyItemViewModel getItem() {
    return item;
  }

  public abstract void setItem(@Nullable EmptyItemViewModel item);

  @NonNull
  public static TextItemBinding2 bind(@NonNull View view) {
    return (TextItemBinding2) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, 2131493090);
  }
}
