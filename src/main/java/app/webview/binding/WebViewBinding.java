/*
 * Defines the binding for the web view screen. It exposes a fragment container, the WebView, a
 * progress bar and the toolbar, and holds the screen's view model for the subclass to bind.
 * inflate creates its layout with no parent.
 */
package app.webview.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import jp.co.qualatro.rgra.R;
import jp.co.qualatro.rgra.webview.WebViewComponentViewModel;

public abstract class WebViewBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {
  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final WebView webView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The subclass reads this to bind the title, progress and script state, and again when the
   * toolbar navigation is clicked.
   */
  @Bindable
  protected WebViewComponentViewModel mViewModel;

  protected WebViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView fragmentContainer, WebView webView, ProgressBar progressBar,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainer = fragmentContainer;
    this.webView = webView;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable WebViewComponentViewModel viewModel);

  @NonNull
  public static WebViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and attachToRoot false mean the caller must attach the returned root itself.
    return (WebViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_web_view, null, false, null);
  }
}
