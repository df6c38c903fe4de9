/*
 * Abstract binding for a list row that shows an icon and a label, fed by a bindable
 * DepositStateParcelable item whose setter the subclass implements.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.state.flow.DepositStateParcelable;

public abstract class IconTextItemBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView label;

  /**
   * Only setItem sets it; the subclass reads its index and count when binding.
   */
  @Bindable
  protected DepositStateParcelable item;

  protected IconTextItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.label = label;
  }

  public abstract void setItem(@Nullable DepositStateParcelable item);

  @NonNull
  public static IconTextItemBinding inflate(@NonNull LayoutInflater inflater) {
    // This inflates with no parent and no attachment, so the caller must add the view itself.
    return (IconTextItemBinding) ViewDataBinding.inflateInternal(inflater, 2131493242, null, false,
        DataBindingUtil.getDefaultComponent());
  }
}
