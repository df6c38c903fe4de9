/*
 * Declares the view-holder contract for the savings amount form. It keeps final references to the
 * soft-key layout, the amount field and its layout, the action button, the spinner and the
 * toolbar, plus the current AddSavingAmountSource model. The concrete subclass implements
 * setViewModel and wires these views to the model, and inflate builds the layout and returns that
 * binding.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import jp.co.qualatro.rgra.common.DetectableSoftKeyLayout;
import jp.co.qualatro.rgra.feature.fixeddeposit.savings.addaccount.AddSavingAmountSource;

public abstract class SavingsAccountFormBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {
  @NonNull
  public final FloatingActionButton actionButton;

  @NonNull
  public final TextInputEditText amountInput;

  @NonNull
  public final TextInputLayout amountLayout;

  @NonNull
  public final DetectableSoftKeyLayout softKeyLayout;

  @NonNull
  public final Spinner spinner;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Model read by the subclass's bindings and click handlers; it stays null until setViewModel
   * runs.
   */
  protected AddSavingAmountSource mViewModel;

  protected SavingsAccountFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DetectableSoftKeyLayout softKeyLayout, TextInputEditText amountInput,
      TextInputLayout amountLayout, FloatingActionButton actionButton, ScrollView scrollView,
      Spinner spinner, TextView textView2, TextView textView3, TextView textView4, TextView textView6,
      Toolbar toolbar) {
    // The base class receives the count of observed LiveData slots; only the views with fields are
    // kept.
    super(_bindingComponent, _root, _localFieldCount);
    this.softKeyLayout = softKeyLayout;
    this.amountInput = amountInput;
    this.amountLayout = amountLayout;
    this.actionButton = actionButton;
    this.spinner = spinner;
    this.toolbar = toolbar;
  }

  /**
   * In the subclass, null is accepted and makes the next pass give the views null, false or zero
   * values.
   */
  public abstract void setViewModel(@Nullable AddSavingAmountSource viewModel);

  @NonNull
  public static SavingsAccountFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates the layout resource into parent, attaching it only when attachToParent is true,
    // with no binding component.
    return ViewDataBinding.<SavingsAccountFormBinding>inflateInternal(inflater, 2131492965, parent, attachToParent, null);
  }
}
