/*
 * Declares the typed view handles for a four-dot passcode entry view: four dot images, a delete
 * button, ten digit buttons, a title text and a toolbar, plus the PasscodeInputState the view is
 * bound to. A subclass maps the inflated layout and passes every view to the constructor. The
 * constructor keeps only these handles and drops the container, dot group, guideline, space and
 * subtitle views it also receives. inflate builds the concrete subclass through the data binding
 * library, and setViewModel is left to that subclass so it can schedule a rebind.
 */
package app.selbetra;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import jp.co.qualatro.rgra.feature.settings.changepasscode.PasscodeInputState;

public abstract class ChangePasscodeBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {
  @NonNull
  public final AppCompatImageView dot1;

  @NonNull
  public final AppCompatImageView dot2;

  @NonNull
  public final AppCompatImageView dot3;

  @NonNull
  public final AppCompatImageView dot4;

  @NonNull
  public final ImageButton deleteButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Button numberButton1;

  @NonNull
  public final Button numberButton2;

  @NonNull
  public final Button numberButton3;

  @NonNull
  public final Button numberButton4;

  @NonNull
  public final Button numberButton5;

  @NonNull
  public final Button numberButton6;

  @NonNull
  public final Button numberButton7;

  @NonNull
  public final Button numberButton8;

  @NonNull
  public final Button numberButton9;

  @NonNull
  public final Button numberButton0;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Holds the last view model given to setViewModel. The subclass's click and watcher callbacks
   * read it only when they fire.
   */
  protected PasscodeInputState mViewModel;

  protected ChangePasscodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, AppCompatImageView dot1, AppCompatImageView dot2,
      AppCompatImageView dot3, AppCompatImageView dot4, ConstraintLayout dot, ImageButton deleteButton,
      TextView titleText, Button numberButton1, Button numberButton2, Button numberButton3,
      Guideline guideline, Guideline guideline2, Guideline guideline3, Button numberButton4,
      Button numberButton5, Button numberButton6, Button numberButton7, Space numberButtonSpace,
      Button numberButton8, TextView subtitleText, Toolbar toolbar, Button numberButton9,
      Button numberButton0) {
    // The local field count passed here tells the base binding how many observable values the
    // subclass registers.
    super(_bindingComponent, _root, _localFieldCount);
    this.dot1 = dot1;
    this.dot2 = dot2;
    this.dot3 = dot3;
    this.dot4 = dot4;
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
    this.numberButton0 = numberButton0;
  }

  @NonNull
  public static ChangePasscodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The data binding library creates the concrete binding class for the given layout constant.
    // The root is attached to the parent only when attachToRoot is true.
    return ViewDataBinding.<ChangePasscodeBinding>inflateInternal(inflater, 2131492979, root, attachToRoot, null);
  }

  /**
   * Implementations store the model and request a rebind, so the dots and keys refresh on the next
   * binding pass.
   */
  public abstract void setViewModel(@Nullable PasscodeInputState viewModel);

    /**
     * Returns null until setViewModel has been called with a non-null model.
     */
    public PasscodeInputState getViewModel() {
        return mViewModel;
    }
}
