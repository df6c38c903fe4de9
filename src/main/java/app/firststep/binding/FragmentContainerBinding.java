/*
 * An abstract binding for a layout that holds a FragmentContainerView, with no view model and no
 * stored view handles. inflate builds it with no parent and without attaching it.
 */
package app.firststep.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

public abstract class FragmentContainerBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {
  protected FragmentContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView fragmentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static FragmentContainerBinding inflate(LayoutInflater inflater) {
    return ViewDataBinding.<FragmentContainerBinding>inflateInternal(inflater, 2131492908, null, false, null);
  }
}
