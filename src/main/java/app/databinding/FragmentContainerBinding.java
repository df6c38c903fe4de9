package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentContainerView;

import jp.co.qualatro.rgra.R;

/**
 * Binding of activity_deposit_search: the statement search screens' navigation host. It declares
 * no variables.
 */
public abstract class FragmentContainerBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {
  @NonNull
  public final FragmentContainerView navHostFragment;

  protected FragmentContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView navHostFragment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.navHostFragment = navHostFragment;
  }

  /** Built directly, since the top module's mapper stays out of the app's mapper for now. */
  @NonNull
  public static FragmentContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return new FragmentContainerBindingImpl(DataBindingUtil.getDefaultComponent(),
        inflater.inflate(R.layout.activity_deposit_search, null, false));
  }
}
