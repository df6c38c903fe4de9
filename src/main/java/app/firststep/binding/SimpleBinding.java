/*
 * Abstract binding for a layout with no exposed views; inflate creates it with no parent and
 * without attaching, so the caller must add the root itself.
 */
package app.firststep.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SimpleBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {
  protected SimpleBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
  
  public static SimpleBinding inflate(LayoutInflater inflater) {
    return (SimpleBinding) ViewDataBinding.inflateInternal(inflater, 2131492905, null, false, null);
  }
}
