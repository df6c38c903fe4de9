/*
 * Adds nothing to RootOnlyBinding beyond a public constructor that passes the component and root
 * straight through.
 */
package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import jp.co.qualatro.rgra.app.RootOnlyBinding;

/**
 * Binding of activity_resona_auth, which declares no variables.
 */
public class ActivityAuthBinding extends RootOnlyBinding {
  public ActivityAuthBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
