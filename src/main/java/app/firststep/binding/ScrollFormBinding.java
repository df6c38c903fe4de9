/*
 * Abstract binding for a scrolling form layout that exposes its button and toolbar as public
 * fields and leaves the view model to subclasses through setViewModel. inflate builds the concrete
 * binding for the layout resource and casts it to this type.
 */
package app.firststep.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import jp.co.qualatro.rgra.feature.firststep.FirstStepViewModel;

public abstract class ScrollFormBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {
  public final Button button;
  
  public final Toolbar toolbar;
  
  protected FirstStepViewModel viewModel;
  /**
   * Receives the text views, input layout, progress bar, scroll view and image in slot order along
   * with the button and toolbar, keeping only the last two as fields.
   */
  protected ScrollFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView director, ConstraintLayout inputLayout, TextView mainLayout, Button button,
      ProgressBar progressBar, ScrollView scrollView, ImageView textView6, TextView textView,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.toolbar = toolbar;
  }
  
  public abstract void setViewModel(FirstStepViewModel viewModel);
  
  public static ScrollFormBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return (ScrollFormBinding) ViewDataBinding.inflateInternal(inflater, 2131493063, root, attachToRoot, null);
  }
}
