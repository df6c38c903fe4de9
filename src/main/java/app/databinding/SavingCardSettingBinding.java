/*
 * Declares the binding for a saving card settings form: a soft-keyboard-aware root, an amount
 * field inside a text input layout, a submit button and a toolbar, with the view model as the only
 * variable. The constructor stores those five views, and setViewModel is left to the concrete
 * subclass. inflate() inflates a fixed layout resource with a null binding component and casts the
 * result, so a layout that produced another binding type would fail with ClassCastException.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import jp.co.qualatro.rgra.common.DetectableSoftKeyLayout;
import jp.co.qualatro.rgra.feature.top.mycardsettings.saving.SavingCardSettingViewModel;

public abstract class SavingCardSettingBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {
  public final Button submitButton;

  public final DetectableSoftKeyLayout softKeyLayout;

  public final TextInputEditText amountInput;

  public final TextInputLayout inputLayout;

  public final Toolbar toolbar;

  /**
   * Protected so the concrete binding can read it while binding views. It is null until
   * setViewModel is called.
   */
  protected SavingCardSettingViewModel mViewModel;

  protected SavingCardSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button submitButton, DetectableSoftKeyLayout softKeyLayout,
      TextInputEditText amountInput, TextInputLayout inputLayout, ProgressBar progressBar,
      ScrollView inputForm, TextView title, TextView description, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.softKeyLayout = softKeyLayout;
    this.amountInput = amountInput;
    this.inputLayout = inputLayout;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(SavingCardSettingViewModel ViewModel);

  public static SavingCardSettingBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return (SavingCardSettingBinding)ViewDataBinding.inflateInternal(inflater, 2131493052, root, attachToRoot, null);
  }
}
