/*
 * Abstract binding whose only stored view is a logout button, plus a PasscodeLogoutViewModel
 * variable set through the abstract setViewModel. The constructor also accepts two text views and
 * an image without keeping them.
 */
package app.passcode.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import jp.co.qualatro.rgra.feature.passcode.logout.PasscodeLogoutViewModel;

public abstract class PasscodeLogoutFragmentBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {
  public final Button logoutButton;

  protected PasscodeLogoutViewModel mViewModel;

  protected PasscodeLogoutFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button logoutButton, TextView loginMethodText, ImageView loginIcon, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.logoutButton = logoutButton;
  }

  public abstract void setViewModel(PasscodeLogoutViewModel viewModel);

  public PasscodeLogoutViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates the layout by resource id with no parent and without attaching, then casts the result
   * to this type.
   */
  public static PasscodeLogoutFragmentBinding inflate(LayoutInflater inflater) {
    return (PasscodeLogoutFragmentBinding) ViewDataBinding.inflateInternal(inflater, 2131492920, null, false, null);
  }
}
