package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.Bindable;

/**
 * Binding of item_section_header: one title text, set by the screens that include it.
 */
public abstract class SectionHeaderBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {
  public final TextView titleText;

  @Bindable
  protected String mTitle;

  protected SectionHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
  }

  public String getTitle() {
    return mTitle;
  }

  public abstract void setTitle(String title);

  /** Binds section_header_binding (or item_section_header), whose text view is tagged binding_1. */
  public static SectionHeaderBinding bind(View view) {
    return new binding.SectionHeaderBinding(androidx.databinding.DataBindingUtil.getDefaultComponent(), view);
  }
}
