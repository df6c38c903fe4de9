/*
 * Declares the view-holder contract for the additional deposit screen. It keeps final references
 * to the three amount-step image buttons, the amount field and its layout, the clear icon, the
 * confirm button, the soft-key layout and the toolbar, plus the current
 * AdditionalSavingsDepositViewModel. The concrete subclass implements setViewModel and wires these
 * views to the model. The static inflate builds the layout and returns that binding.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import jp.co.qualatro.rgra.common.DetectableSoftKeyLayout;
import jp.co.qualatro.rgra.feature.fixeddeposit.savings.additionaldeposit.AdditionalSavingsDepositViewModel;

public abstract class AdditionalDepositBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {
  @NonNull
  public final ImageView add100Button;

  @NonNull
  public final ImageView add10kButton;

  @NonNull
  public final ImageView add1kButton;

  @NonNull
  public final TextInputEditText amountInput;

  @NonNull
  public final TextInputLayout amountLayout;

  @NonNull
  public final ImageView clearIcon;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final DetectableSoftKeyLayout softKeyLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Model read by the subclass's bindings and click handlers; it stays null until setViewModel
   * runs.
   */
  protected AdditionalSavingsDepositViewModel mViewModel;

  protected AdditionalDepositBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView add10kButton, ImageView add1kButton, ImageView add100Button, Button confirmButton,
      TextInputEditText amountInput, TextInputLayout amountLayout,
      FrameLayout amountTextContainer, ImageView clearIcon, DetectableSoftKeyLayout softKeyLayout,
      TextView textView8, TextView textView9, TextView textView10, TextView textView11,
      ScrollView scrollView, View divider, Toolbar toolbar, ConstraintLayout layout) {
    // The base class receives the count of observed LiveData slots; afterwards only the views that
    // have fields are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.add10kButton = add10kButton;
    this.add1kButton = add1kButton;
    this.add100Button = add100Button;
    this.confirmButton = confirmButton;
    this.amountInput = amountInput;
    this.amountLayout = amountLayout;
    this.clearIcon = clearIcon;
    this.softKeyLayout = softKeyLayout;
    this.toolbar = toolbar;
  }

  /**
   * Implementations store the model, which may be null, and schedule a rebind; with null, the next
   * pass gives the views null or false values.
   */
  public abstract void setViewModel(@Nullable AdditionalSavingsDepositViewModel viewModel);

  @NonNull
  public static AdditionalDepositBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates the layout resource into parent, attaching it only when attachToParent is true,
    // with no binding component.
    return ViewDataBinding.<AdditionalDepositBinding>inflateInternal(inflater, 2131492967, parent, attachToParent, null);
  }
}
