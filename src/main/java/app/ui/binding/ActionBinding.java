/*
 * Base type for a dialog-style row binding: it holds the button and two text views of the inflated
 * layout, and leaves applying a DialogSpec to those views to a subclass through setViewModel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.dialog.DialogSpec;

public abstract class ActionBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {
  @NonNull
  public final Button actionButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * Last spec passed to setViewModel; it is read when binding and on click, and it stays null
   * until one is set.
   */
  protected DialogSpec viewModel;

  protected ActionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button actionButton, View divider, TextView titleText, TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  public abstract void setViewModel(@Nullable DialogSpec viewModel);
}
