/*
 * Base binding for a switch row with two text views and a switch; it keeps references that the
 * subclass binds and that callers can reach directly.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

public abstract class SwitchRowBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {
  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  @NonNull
  public final SwitchCompat toggle;

  /**
   * The views arrive already cast by the subclass constructor, in the order primary text,
   * secondary text, switch.
   */
  protected SwitchRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView primaryText, TextView secondaryText, SwitchCompat toggle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.toggle = toggle;
  }
}
