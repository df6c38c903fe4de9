/*
 * Abstract binding for a layout with a single title text view, driven by an AppString passed to
 * setTitle and stored in mTitle.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import jp.co.qualatro.rgra.common.AppString;

public abstract class TitleBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {
  public final TextView titleView;

  protected AppString mTitle;

  protected TitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
  }

  public abstract void setTitle(AppString title);

  /**
   * Binds an existing view against this layout id with no binding component.
   */
  public static TitleBinding bind(View view) {
    // the value is not used
    return (TitleBinding) ViewDataBinding.bind(null, view, 2131493105);
  }
}
