/*
 * Holds the public view handles and the bindable view-model slot for the card application form. A
 * generated subclass supplies setViewModel and the dirty-flag rebinding. The constructor receives
 * the views already mapped from the inflated layout and keeps five of them. It then looks up two
 * more views by id under the root. inflate is the entry point that builds an instance from the
 * layout.
 */
package app.jalmera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import jp.co.qualatro.rgra.feature.jalmera.ApplyJalmeRaCardViewModel;

public abstract class ApplyJalmeRaCardBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {
  @NonNull
  public final Button nextButton;

  @NonNull
  public final Spinner cardTypeSpinner;

  @NonNull
  public final TextInputEditText nameInput;

  @NonNull
  public final TextInputLayout nameInputLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Unlike the other handles, spinner1 and spinner2 are not constructor arguments; both are filled
   * by a findViewById lookup on the root.
   */
  @NonNull
  public final View spinner1;

  @NonNull
  public final View spinner2;

  @Bindable
  protected ApplyJalmeRaCardViewModel viewModel;

  /**
   * Only nextButton, cardTypeSpinner, nameInput, nameInputLayout and toolbar are stored;
   * scrollView, separator, action and title are accepted here and kept nowhere.
   */
  protected ApplyJalmeRaCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button nextButton, ScrollView scrollView, View separator, Spinner cardTypeSpinner,
      TextInputEditText nameInput, TextInputLayout nameInputLayout, TextView action, TextView title,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nextButton = nextButton;
    this.cardTypeSpinner = cardTypeSpinner;
    this.nameInput = nameInput;
    this.nameInputLayout = nameInputLayout;
    this.toolbar = toolbar;
    this.spinner1 = _root.findViewById(jp.co.qualatro.rgra.R.id.spinner1);
    this.spinner2 = _root.findViewById(jp.co.qualatro.rgra.R.id.spinner2);
  }

  /**
   * Returns whatever setViewModel last stored, or null before the first call or after
   * setViewModel(null).
   */
  @Nullable
  public ApplyJalmeRaCardViewModel getViewModel() {
    return viewModel;
  }

  public abstract void setViewModel(
      @Nullable ApplyJalmeRaCardViewModel viewModel);

  /**
   * Builds the layout through ViewDataBinding.inflateInternal; with a non-null root and
   * attachToRoot true, the inflated view is added to root, as with LayoutInflater.
   */
  @NonNull
  public static ApplyJalmeRaCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // reads the default component; the layout itself is inflated without one
    // The cast holds only while that layout maps to this class; any other binding type throws
    // ClassCastException here.
    return (ApplyJalmeRaCardBinding) ViewDataBinding.inflateInternal(inflater, 2131492974, root, attachToRoot, null);
  }
}
