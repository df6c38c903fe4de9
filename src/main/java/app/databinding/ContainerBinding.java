package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

/**
 * Abstract base exposing the single LinearLayout. The concrete binding comes from inflateInternal
 * for this layout.
 */
@SuppressWarnings(value = {"unchecked", "deprecation"})
public abstract class ContainerBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {
  @SuppressWarnings(value = {"unchecked", "deprecation"})
  public static ContainerBinding inflate(LayoutInflater inflater, ViewGroup root,
                                         boolean attachToRoot) {
    // read only for the class initialisation it triggers
    // No binding component is passed. The cast holds only while this layout id produces a
    // ContainerBinding.
    return (ContainerBinding) ViewDataBinding.inflateInternal(inflater, 2131493006, root, attachToRoot, null);
  }

  public final LinearLayout container;

  protected ContainerBinding(Object bindingComponent, View root, int localFieldCount
      , LinearLayout container) {
    super(bindingComponent, root, localFieldCount);
    this.container = container;
  }
}
