/*
 * Holds the terms screen's accept and decline buttons, toolbar and WebView, plus a bindable view
 * model used by the subclass's click callbacks. The bottom layout passed to the constructor is not
 * kept. getViewModel returns the model last set, and inflate builds the binding from its layout.
 */
package app.jalmera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.co.qualatro.rgra.feature.jalmera.ApplyJalmeRaCardViewModel;

public abstract class JalmeRaTermsBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {
  @NonNull
  public final Button acceptButton;

  @NonNull
  public final Button declineButton;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final WebView webView;

  @Bindable
  protected ApplyJalmeRaCardViewModel viewModel;

  protected JalmeRaTermsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button acceptButton, ConstraintLayout layoutBottom, Button declineButton, Toolbar toolbar,
      WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acceptButton = acceptButton;
    this.declineButton = declineButton;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  public abstract void setViewModel(@Nullable ApplyJalmeRaCardViewModel viewModel);

  /**
   * Null until setViewModel supplies a model, and null again after setViewModel(null).
   */
  @Nullable
  public ApplyJalmeRaCardViewModel getViewModel() {
    return viewModel;
  }

  /**
   * Returns the binding for the inflated terms layout; with a non-null root and attachToRoot true,
   * the view is added to root.
   */
  @NonNull
  public static JalmeRaTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // reads the default component; the layout itself is inflated without one
    // The cast holds only while that layout maps to this class; otherwise it throws
    // ClassCastException.
    return (JalmeRaTermsBinding) ViewDataBinding.inflateInternal(inflater, 2131492975, root, attachToRoot, null);
  }
}
