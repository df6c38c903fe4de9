/*
 * Declares the two button handles of a logout prompt and the LogoutViewModel it is bound to. The
 * constructor also receives two text views and drops them, and setViewModel is left to the
 * subclass.
 */
package app.selbetra;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.co.qualatro.rgra.feature.settings.logout.LogoutViewModel;

public abstract class LogoutBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {
  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button logoutButton;

  protected LogoutViewModel mViewModel;

  protected LogoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button logoutButton, TextView logoutText, Button cancelButton, TextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.logoutButton = logoutButton;
    this.cancelButton = cancelButton;
  }

  /**
   * Inflates with no parent and without attaching, so the caller has to place the root view
   * itself.
   */
  public static LogoutBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<LogoutBinding>inflateInternal(inflater, 2131492958, null, false, null);
  }

  public abstract void setViewModel(@Nullable LogoutViewModel viewModel);
}
