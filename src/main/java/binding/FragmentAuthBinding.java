package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import jp.co.qualatro.rgra.app.RootOnlyBinding;

/**
 * Binding of fragment_resona_auth, which declares no variables.
 */
public class FragmentAuthBinding extends RootOnlyBinding {
  public FragmentAuthBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
