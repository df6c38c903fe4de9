/*
 * Wraps the small header's root and binds nothing; the constructor only forwards its arguments to
 * RootOnlyBinding.
 */
package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import jp.co.qualatro.rgra.app.RootOnlyBinding;

/**
 * Binding of item_section_header_small, which declares no variables.
 */
public class SectionHeaderSmallBinding extends RootOnlyBinding {
  public SectionHeaderSmallBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
