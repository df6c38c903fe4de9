/*
 * Declares the handles a remittance limit view keeps: a confirm button, two text views, a toolbar
 * and its ChangeRemittanceLimitViewModel. The subclass passes every mapped view to the
 * constructor, which keeps four of them and drops the rest. inflate builds the concrete binding
 * through the data binding library.
 */
package app.selbetra;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import jp.co.qualatro.rgra.feature.settings.changeremittancelimit.ChangeRemittanceLimitViewModel;

public abstract class ChangeRemittanceLimitBinding3 extends jp.co.qualatro.rgra.app.BaseViewDataBinding {
  @NonNull
  public final Button confirmButton;

  @NonNull
  public final TextView limitText;

  @NonNull
  public final TextView limitValueText;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Set only through the subclass's setViewModel, and read by its click and text callbacks.
   */
  protected ChangeRemittanceLimitViewModel mViewModel;

  protected ChangeRemittanceLimitBinding3(Object _bindingComponent, View _root,
      int _localFieldCount, Barrier applyBarrier, FrameLayout applyProgress, Button confirmButton,
      Guideline guideline, Guideline guideline2, View divider, TextView footerAccountNameText,
      TextView footerAccountText, TextView footerBalanceText,
      TextView footerInputRemittanceLimitText, TextView footerText, TextView inputErrorText,
      TextView inputRemittanceLimitCurrencyText, TextView inputRemittanceLimitText, Toolbar toolbar,
      View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    // limitText comes from the footerAccountText argument and limitValueText from footerText; the
    // subclass decides which views fill those positions.
    this.limitText = footerAccountText;
    this.limitValueText = footerText;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ChangeRemittanceLimitBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Creates the concrete binding for the given layout constant; the view is attached to root
    // only when attachToRoot is true.
    return ViewDataBinding.<ChangeRemittanceLimitBinding3>inflateInternal(inflater, 2131492983, root, attachToRoot, null);
  }

  public abstract void setViewModel(@Nullable ChangeRemittanceLimitViewModel viewModel);
}
