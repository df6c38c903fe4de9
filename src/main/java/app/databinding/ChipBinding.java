/*
 * Abstract binding for a layout whose root is a chip and which has no variables; inflate creates a
 * new instance with the default component, with no parent and not attached.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ChipBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {
  protected ChipBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ChipBinding inflate(@NonNull LayoutInflater inflater) {
    return (ChipBinding) ViewDataBinding.inflateInternal(inflater, 2131493244, null, false,
        DataBindingUtil.getDefaultComponent());
  }
}
