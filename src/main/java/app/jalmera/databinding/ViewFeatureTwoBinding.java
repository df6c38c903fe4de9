/*
 * Wraps an inflated view_feature_two root with no view fields; the constructor only passes its two
 * arguments on to RootOnlyBinding.
 */
package app.jalmera.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import jp.co.qualatro.rgra.app.RootOnlyBinding;

/**
 * Binding of view_feature_two, which declares no variables.
 */
public class ViewFeatureTwoBinding extends RootOnlyBinding {
  public ViewFeatureTwoBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
