/*
 * Abstract binding for a layout with two buttons and a toolbar. It exposes those three views as
 * public fields and leaves the view model to subclasses through setViewModel. The static inflate
 * builds the concrete binding for the layout resource and casts it to this type.
 */
package app.firststep.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import jp.co.qualatro.rgra.feature.firststep.FirstStepViewModel;

public abstract class ButtonBarBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {
  public final Button button1;
  
  public final Button button2;
  
  public final Toolbar toolbar;
  
  protected FirstStepViewModel viewModel;
  /**
   * Receives every mapped view in the order the subclass passes them, but keeps only the two
   * buttons and the toolbar as fields.
   */
  protected ButtonBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button1, TextView director, TextView mainLayout, ImageView textView6, Button button2,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button1 = button1;
    this.button2 = button2;
    this.toolbar = toolbar;
  }
  
  public abstract void setViewModel(FirstStepViewModel viewModel);
  
  public static ButtonBarBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return (ButtonBarBinding) ViewDataBinding.inflateInternal(inflater, 2131493064, root, attachToRoot, null);
  }
}
