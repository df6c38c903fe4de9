/*
 * Declares the typed view holder for a password-change screen. The constructor receives every
 * laid-out view but keeps only the root layout, save button and toolbar as fields. A subclass
 * decides how a view model is bound, and inflate builds an instance from a layout resource.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import jp.co.qualatro.rgra.feature.changepassword.ChangePasswordViewModel;

public abstract class ChangePasswordBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {
  public final ConstraintLayout rootLayout;
  public final Button saveButton;
  public final Toolbar toolbar;
  protected ChangePasswordViewModel viewModel;

  protected ChangePasswordBinding(Object bindingComponent, View root, int localFieldCount,
      FrameLayout contentContainer, ConstraintLayout rootLayout, ScrollView scrollView,
      TextView titleText, Button saveButton, View divider, TextView descriptionText,
      Toolbar toolbar) {
    super(bindingComponent, root, localFieldCount);
    this.rootLayout = rootLayout;
    this.saveButton = saveButton;
    this.toolbar = toolbar;
  }

  /**
   * Passes no parent and false for attaching, then casts the result to this type.
   */
  public static ChangePasswordBinding inflate(LayoutInflater inflater) {
    // reads a static field of the data binding runtime; the value itself is not used
    return (ChangePasswordBinding) inflateInternal(inflater, 2131492900, null, false, null);
  }

  /**
   * The implementation stores the model, marks it dirty and schedules a rebind.
   */
  public abstract void setViewModel(ChangePasswordViewModel viewModel);
}
