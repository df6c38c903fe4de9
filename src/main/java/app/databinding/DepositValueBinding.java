/*
 * Abstract binding for one deposit entry row with title, subtitle, value and emoji text views plus
 * a divider. A concrete subclass drives it from the HomeDepositEntryModel passed to setViewModel.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiTextView;

import app.home.deposit.HomeDepositEntryModel;

public abstract class DepositValueBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {
  public final View divider;

  public final EmojiTextView emojiText;

  public final TextView subtitleView;

  public final TextView titleView;

  public final TextView valueView;

  protected HomeDepositEntryModel viewModel;

  protected DepositValueBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, TextView subtitleView, TextView valueView, View divider,
      EmojiTextView emojiText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.valueView = valueView;
    this.divider = divider;
    this.emojiText = emojiText;
  }

  public abstract void setViewModel(HomeDepositEntryModel viewModel);

  /**
   * Inflates a fresh, detached row with no parent and attachToRoot false, so the caller must add
   * the root view itself.
   */
  public static DepositValueBinding inflate(LayoutInflater inflater) {
    // the value is not used
    return (DepositValueBinding) ViewDataBinding.inflateInternal(inflater, 2131493256, null, false, null);
  }
}
