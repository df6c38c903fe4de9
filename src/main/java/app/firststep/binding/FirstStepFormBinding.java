/*
 * Declares the abstract binding for a form with a phone input and a second input. It exposes the
 * form's inputs, root soft-key layout, next button and toolbar as public handles, and holds a view
 * model that subclasses store through setViewModel. The static inflate builds the concrete binding
 * from a fixed layout through the library's internal inflate.
 */
package app.firststep.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import jp.co.qualatro.rgra.common.DetectableSoftKeyLayout;
import jp.co.qualatro.rgra.feature.firststep.FirstStepViewModel;

public abstract class FirstStepFormBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {
  protected FirstStepViewModel viewModel;

  public final TextInputEditText phoneEditText;

  public final TextInputLayout phoneLayout;

  public final DetectableSoftKeyLayout rootLayout;

  public final TextInputEditText secondEditText;

  public final FloatingActionButton nextButton;

  public final Toolbar toolbar;

  /**
   * The parameter names differ from the field names: accountEdit and accountLayout become
   * phoneEditText and phoneLayout, and nameEdit becomes secondEditText.
   */
  protected FirstStepFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText accountEdit, TextInputLayout accountLayout, TextView brandText,
      TextView hintText, DetectableSoftKeyLayout rootLayout, TextInputEditText nameEdit,
      TextInputLayout nameLayout, FloatingActionButton nextButton, ProgressBar progressbar,
      ScrollView rootInputs, TextView signIn, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.phoneEditText = accountEdit;
    this.phoneLayout = accountLayout;
    this.rootLayout = rootLayout;
    this.secondEditText = nameEdit;
    this.nextButton = nextButton;
    this.toolbar = toolbar;
  }

  /**
   * The implementation in this package stores the model, marks it dirty and requests a rebind, so
   * the views pick up the new model's values on the next pass.
   */
  public abstract void setViewModel(FirstStepViewModel viewModel);

  /**
   * attachToRoot decides whether the inflated view is added to root, as with LayoutInflater; a
   * null binding component is passed to inflateInternal.
   */
  public static FirstStepFormBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FirstStepFormBinding>inflateInternal(inflater, 2131493008, root, attachToRoot, null);
  }
}
