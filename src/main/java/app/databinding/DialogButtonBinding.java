/*
 * Holds the views of a dialog with a title, a message and one confirm button, plus a presenter
 * slot that a subclass fills through setPresenter.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.dialog.DialogSpec;

public abstract class DialogButtonBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {
  @NonNull
  public final Button confirmButton;

  @NonNull
  public final TextView messageView;

  @NonNull
  public final TextView titleView;

  protected DialogSpec presenter;

  /**
   * The order is title, button, message, which differs from the field order above, so callers must
   * pass views in this order.
   */
  protected DialogButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, Button confirmButton, TextView messageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.confirmButton = confirmButton;
    this.messageView = messageView;
  }

  /**
   * Accepts null; this class supplies no default presenter.
   */
  public abstract void setPresenter(@Nullable DialogSpec presenter);
}
