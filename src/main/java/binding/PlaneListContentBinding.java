/*
 * Holds only the root view; there are no variables or mapped child views, so nothing is ever bound
 * here.
 */
package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import jp.co.qualatro.rgra.app.RootOnlyBinding;

/**
 * Binding of item_plane_list_content, which declares no variables.
 */
public class PlaneListContentBinding extends RootOnlyBinding {
  public PlaneListContentBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
