/*
 * Binds view_demo_version through RootOnlyBinding and declares nothing else; the constructor just
 * passes the component and root view on.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import jp.co.qualatro.rgra.app.RootOnlyBinding;

/**
 * Binding of view_demo_version, which declares no variables.
 */
public class ViewDemoVersionBinding extends RootOnlyBinding {
  public ViewDemoVersionBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
