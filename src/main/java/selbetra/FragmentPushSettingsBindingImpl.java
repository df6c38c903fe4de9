package selbetra;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import jp.co.qualatro.rgra.app.RootOnlyBinding;

/**
 * Binding of fragment_push_settings, which declares no variables.
 */
public class FragmentPushSettingsBindingImpl extends RootOnlyBinding {
  public FragmentPushSettingsBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
