package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import jp.co.qualatro.rgra.app.RootOnlyBinding;

/**
 * Binding of activity_my_card_settings, which declares no variables.
 */
public class MyCardSettingsBindingImpl extends RootOnlyBinding {
  public MyCardSettingsBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
