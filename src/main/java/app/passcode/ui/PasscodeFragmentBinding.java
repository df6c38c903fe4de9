/*
 * Abstract binding for a keypad screen layout. It exposes the views its subclass binds as final
 * fields and holds two bound variables, a PasscodeViewModel and a toolbar visibility flag. The
 * setters are abstract so the subclass can mark its own dirty bits and request a rebind. The
 * getters here only return what those setters stored. inflate builds the layout and casts the
 * result to this type.
 */
package app.passcode.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import jp.co.qualatro.rgra.feature.passcode.PasscodeViewModel;

public abstract class PasscodeFragmentBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {
  public final ImageButton closeButton;

  public final AppCompatImageView indicator1;

  public final AppCompatImageView indicator2;

  public final AppCompatImageView indicator3;

  public final AppCompatImageView indicator4;

  public final ImageButton deleteButton;

  public final TextView titleText;

  public final Button numberButton1;

  public final Button numberButton2;

  public final Button numberButton3;

  public final Button numberButton4;

  public final Button numberButton5;

  public final Button numberButton6;

  public final Button numberButton7;

  public final Button numberButton8;

  public final Toolbar toolbar;

  public final Button numberButton9;

  public final Button numberButton10;

  protected PasscodeViewModel mViewModel;

  protected boolean mToolbarVisible;

  /**
   * Receives views in the order the subclass pulls them from its bindings array. container,
   * controlsLayout, the four guidelines and loginIcon are accepted but not stored, so afterwards
   * only the field views can be reached through this type.
   */
  protected PasscodeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton closeButton, ConstraintLayout container, AppCompatImageView indicator1,
      AppCompatImageView indicator2, AppCompatImageView indicator3, AppCompatImageView indicator4,
      ConstraintLayout controlsLayout, ImageButton deleteButton, TextView titleText,
      Button numberButton1, Button numberButton2, Button numberButton3, Guideline numberGuideline2,
      Guideline numberGuideline1, Guideline numberGuideline4, Guideline numberGuideline3,
      ImageView loginIcon, Button numberButton4, Button numberButton5, Button numberButton6,
      Button numberButton7, Button numberButton8, Toolbar toolbar, Button numberButton9,
      Button numberButton10) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.indicator1 = indicator1;
    this.indicator2 = indicator2;
    this.indicator3 = indicator3;
    this.indicator4 = indicator4;
    this.deleteButton = deleteButton;
    this.titleText = titleText;
    this.numberButton1 = numberButton1;
    this.numberButton2 = numberButton2;
    this.numberButton3 = numberButton3;
    this.numberButton4 = numberButton4;
    this.numberButton5 = numberButton5;
    this.numberButton6 = numberButton6;
    this.numberButton7 = numberButton7;
    this.numberButton8 = numberButton8;
    this.toolbar = toolbar;
    this.numberButton9 = numberButton9;
    this.numberButton10 = numberButton10;
  }

  public abstract void setViewModel(PasscodeViewModel viewModel);

  public abstract void setToolbarVisible(boolean toolbarVisible);

  /**
   * Returns whatever the subclass's setViewModel stored; it stays null until that setter runs.
   */
  public PasscodeViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Returns the flag stored by setToolbarVisible; it is false until that setter runs.
   */
  public boolean getToolbarVisible() {
    return mToolbarVisible;
  }

  /**
   * Inflates the layout by resource id with a null parent and attachToParent false, so the caller
   * has to place the returned root view itself. The cast fails if that layout maps to a binding of
   * another type.
   */
  public static PasscodeFragmentBinding inflate(LayoutInflater inflater) {
    return (PasscodeFragmentBinding) ViewDataBinding.inflateInternal(inflater, 2131492919, null, false, null);
  }
}
