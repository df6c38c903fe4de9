/*
 * Holds the views of a deposit memo screen for data binding. The constructor takes every view
 * found in the layout along with the binding bookkeeping, and keeps twelve of those views in
 * public final fields. Binding the view model is left to a subclass through setViewModel. Callers
 * get an instance from inflate, which builds the view tree and returns the concrete binding as
 * this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiTextView;

import com.google.android.material.textfield.TextInputLayout;

import jp.co.qualatro.rgra.feature.top.deposit.MemoEmojiEditText;
import jp.co.qualatro.rgra.feature.top.deposit.memo.DepositMemoViewModel;

public abstract class DepositMemoBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {
  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView balanceText;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView counterText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final EmojiTextView emojiText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final MemoEmojiEditText memoInput;

  @NonNull
  public final TextView memoCountText;

  @NonNull
  public final TextView saveText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView titleText;

  /**
   * This class never assigns it, so it stays null unless a subclass sets it.
   */
  protected DepositMemoViewModel viewModel;

  /**
   * Arguments are positional and many share the type TextView, so a swapped pair still compiles
   * but puts the wrong view in a field. The first three arguments go to the base class unchanged.
   */
  protected DepositMemoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView amountText, TextView balanceText, TextView dateText, TextView titleText,
      TextView arietyText, TextView amountValue, Barrier arietyEndMargine, TextView counterText,
      TextView hintText, View memoTopLine, View memoBottomLine, TextView counterTextInput,
      ImageView emojiButton, MemoEmojiEditText memoInput, TextInputLayout memoLayout,
      EmojiTextView emojiText, TextView saveText, Space spaceTop, Space spaceBottom,
      TextView cancelText, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amountText = amountText;
    this.balanceText = balanceText;
    this.dateText = dateText;
    this.counterText = counterText;
    this.hintText = hintText;
    this.memoInput = memoInput;
    // memoCountText takes the counterTextInput argument, while counterText has its own argument,
    // so the two fields refer to different views.
    this.memoCountText = counterTextInput;
    this.saveText = saveText;
    this.titleText = titleText;
    this.emojiText = emojiText;
    this.cancelText = cancelText;
    this.toolbar = toolbar;
  }

  /**
   * Takes null, so callers can clear the model; what a null does to the views is up to the
   * implementing subclass.
   */
  public abstract void setViewModel(@Nullable DepositMemoViewModel viewModel);

  /**
   * Inflates with no parent and attachToRoot false, so the root comes back detached and its
   * layout_ attributes are not resolved against any container. The caller must add the root to a
   * hierarchy itself. The integer is the layout id argument of inflateInternal.
   */
  @NonNull
  public static DepositMemoBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.inflateInternal(inflater, 2131493020, null, false, null);
  }
}
