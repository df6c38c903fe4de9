/*
 * Binds a layout that declares no variables, so only the root is kept. inflate goes through
 * DataBindingUtil, which looks up the binding registered for that layout id.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import jp.co.qualatro.rgra.R;
import jp.co.qualatro.rgra.app.RootOnlyBinding;

/**
 * Binding of fragment_resona_auth, which declares no variables.
 */
public class FragmentAuthBinding extends RootOnlyBinding {
  public FragmentAuthBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }

  /**
   * With attachToRoot false the parent only supplies layout params, and the caller adds the view.
   * A mismatched mapping fails with a ClassCastException on return.
   */
  public static FragmentAuthBinding inflate(LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_resona_auth, root, attachToRoot);
  }
}
