/*
 * Declares the abstract binding for a screen with a WebView, next and back buttons and a toolbar.
 * It also holds the view model given through setViewModel, and inflate creates the concrete
 * binding from a fixed layout.
 */
package app.firststep.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import jp.co.qualatro.rgra.feature.firststep.FirstStepViewModel;

public abstract class FirstStepWebBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {
  protected FirstStepViewModel viewModel;

  public final WebView webView;

  public final Button nextButton;

  public final Toolbar toolbar;

  public final Button backButton;

  /**
   * webView is exposed as a public final field, so code holding the binding can load content into
   * it directly.
   */
  protected FirstStepWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, WebView webView, Button nextButton, Toolbar toolbar,
      Button backButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webView = webView;
    this.nextButton = nextButton;
    this.toolbar = toolbar;
    this.backButton = backButton;
  }

  public abstract void setViewModel(FirstStepViewModel viewModel);

  /**
   * Passes a null binding component, and attachToRoot decides whether the view is added to root.
   */
  public static FirstStepWebBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FirstStepWebBinding>inflateInternal(inflater, 2131492961, root, attachToRoot, null);
  }
}
