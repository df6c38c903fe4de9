/*
 * Abstract binding for the passcode keypad layout. It exposes four indicator images, a title, ten
 * digit buttons, a delete button and a toolbar as public fields. Subclasses receive the view model
 * through setViewModel. inflate creates the concrete binding for the layout resource through
 * ViewDataBinding.inflateInternal and casts it.
 */
package app.firststep.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import jp.co.qualatro.rgra.feature.firststep.FirstStepViewModel;

public abstract class FirstStepBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {
  public final AppCompatImageView indicator1;
  
  public final AppCompatImageView indicator2;
  
  public final AppCompatImageView indicator3;
  
  public final AppCompatImageView indicator4;
  
  public final ImageButton deleteButton;
  
  public final TextView titleView;
  
  public final Button numberButton0;
  
  public final Button numberButton1;
  
  public final Button numberButton2;
  
  public final Button numberButton3;
  
  public final Button numberButton4;
  
  public final Button numberButton5;
  
  public final Button numberButton6;
  
  public final Button numberButton7;
  
  public final Toolbar toolbar;
  
  public final Button numberButton8;
  
  public final Button numberButton9;
  
  /**
   * Set by setViewModel in the subclass and null until then, which every click and reverse
   * listener checks before use.
   */
  protected FirstStepViewModel viewModel;
  
  /**
   * Takes every mapped view in the order the subclass passes them, including the input layout,
   * progress bar and extra text view, but keeps only the indicators, title, buttons and toolbar as
   * fields; _localFieldCount tells the base class how many observed values to track.
   */
  protected FirstStepBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView indicator1, AppCompatImageView indicator2, AppCompatImageView indicator3,
      AppCompatImageView indicator4, ConstraintLayout inputLayout, ImageButton deleteButton,
      TextView titleView, Button numberButton0, Button numberButton1, Button numberButton2,
      Button numberButton3, Button numberButton4, ProgressBar progressBar, Button numberButton5,
      Button numberButton6, Button numberButton7, TextView textView9, Toolbar toolbar,
      Button numberButton8, Button numberButton9) {
    super(_bindingComponent, _root, _localFieldCount);
    this.indicator1 = indicator1;
    this.indicator2 = indicator2;
    this.indicator3 = indicator3;
    this.indicator4 = indicator4;
    this.deleteButton = deleteButton;
    this.titleView = titleView;
    this.numberButton0 = numberButton0;
    this.numberButton1 = numberButton1;
    this.numberButton2 = numberButton2;
    this.numberButton3 = numberButton3;
    this.numberButton4 = numberButton4;
    this.numberButton5 = numberButton5;
    this.numberButton6 = numberButton6;
    this.numberButton7 = numberButton7;
    this.toolbar = toolbar;
    this.numberButton8 = numberButton8;
    this.numberButton9 = numberButton9;
  }
  
  public abstract void setViewModel(FirstStepViewModel viewModel);
  
  /**
   * attachToRoot decides whether the inflated tree is added to root; the cast fails if the
   * resource maps to a different binding class.
   */
  public static FirstStepBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return (FirstStepBinding) ViewDataBinding.inflateInternal(inflater, 2131493061, root, attachToRoot, null);
  }
}
