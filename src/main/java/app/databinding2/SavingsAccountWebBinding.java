/*
 * Declares the view-holder contract for the savings account web screen. It keeps final references
 * to two buttons, the toolbar and the web view, plus the current AddSavingAccountViewModel. The
 * subclass implements setViewModel and attaches click handlers, and inflate builds the layout and
 * returns that binding.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import jp.co.qualatro.rgra.feature.fixeddeposit.savings.addaccount.AddSavingAccountViewModel;

public abstract class SavingsAccountWebBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {
  @NonNull
  public final Button firstButton;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final WebView webView;

  /**
   * Model used by the subclass's click handlers; it stays null until setViewModel runs.
   */
  protected AddSavingAccountViewModel mViewModel;

  protected SavingsAccountWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button firstButton, Button secondButton, ConstraintLayout layout, Toolbar toolbar,
      WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  public abstract void setViewModel(@Nullable AddSavingAccountViewModel viewModel);

  @NonNull
  public static SavingsAccountWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates the layout resource into parent, attaching it only when attachToParent is true.
    return ViewDataBinding.<SavingsAccountWebBinding>inflateInternal(inflater, 2131492966, parent, attachToParent, null);
  }
}
