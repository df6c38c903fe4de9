/*
 * Base binding for the phone number update screen. It holds the submit button, three included
 * section header bindings, a set of labels and the toolbar, and leaves binding an
 * UpdatePhoneNumberViewModel to a subclass. Callers create it through inflate and then supply the
 * model with setViewModel.
 */
package app.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

import app.ui.R;
import app.ui.binding.SectionHeaderBinding;

import jp.co.qualatro.rgra.feature.misc.soltenor.UpdatePhoneNumberViewModel;

public abstract class UpdatePhoneNumberBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {
  @NonNull
  public final Button submitButton;

  /**
   * Included layouts are exposed as their own bindings rather than as views, so their content is
   * reached through the nested binding's fields.
   */
  @NonNull
  public final SectionHeaderBinding phoneRowPrimary;

  @NonNull
  public final SectionHeaderBinding phoneRowSecondary;

  @NonNull
  public final SectionHeaderBinding phoneRowTertiary;

  @NonNull
  public final TextView nameLabel;

  @NonNull
  public final TextView emailLabel;

  @NonNull
  public final TextView phoneLabel;

  @NonNull
  public final TextView codeLabel;

  @NonNull
  public final TextView hintLabel;

  @NonNull
  public final TextView errorLabel;

  @NonNull
  public final TextView countryLabel;

  @NonNull
  public final TextView statusLabel;

  @NonNull
  public final TextView timerLabel;

  @NonNull
  public final TextView resendLabel;

  @NonNull
  public final TextView helpLabel;

  @NonNull
  public final TextView footerLabel;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Model last passed to setViewModel; it is protected so a subclass can read it when binding, and
   * it stays null until one is set.
   */
  protected UpdatePhoneNumberViewModel viewModel;

  protected UpdatePhoneNumberBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier actionBarrier, Button submitButton, ScrollView content,
      SectionHeaderBinding phoneRowPrimary, SectionHeaderBinding phoneRowSecondary,
      SectionHeaderBinding phoneRowTertiary, View separator, TextView nameLabel, TextView emailLabel,
      TextView phoneItemLabel, TextView phoneLabel, TextView codeLabel, TextView hintLabel,
      TextView errorLabel, TextView countryLabel, TextView statusLabel, TextView timerLabel,
      TextView resendLabel, TextView helpLabel, TextView footerLabel, Toolbar toolbar) {
    // The constructor only stores the views it receives; the local field count tells the base
    // class how many observed fields the subclass will register.
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.phoneRowPrimary = phoneRowPrimary;
    this.phoneRowSecondary = phoneRowSecondary;
    this.phoneRowTertiary = phoneRowTertiary;
    this.nameLabel = nameLabel;
    this.emailLabel = emailLabel;
    this.phoneLabel = phoneLabel;
    this.codeLabel = codeLabel;
    this.hintLabel = hintLabel;
    this.errorLabel = errorLabel;
    this.countryLabel = countryLabel;
    this.statusLabel = statusLabel;
    this.timerLabel = timerLabel;
    this.resendLabel = resendLabel;
    this.helpLabel = helpLabel;
    this.footerLabel = footerLabel;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(
      @Nullable UpdatePhoneNumberViewModel viewModel);

  @NonNull
  public static UpdatePhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Unlike the other inflate helpers, this one takes a parent and an attach flag, so the root
    // can be sized against that container and optionally added to it directly.
    return inflateInternal(inflater, R.layout.fragment_confirm_phone_number, root, attachToRoot, null);
  }
}
