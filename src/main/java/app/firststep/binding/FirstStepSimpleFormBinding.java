/*
 * Declares an abstract binding for a two-input form. Its public fields expose the email and
 * password inputs with their layouts, the root soft-key layout, the next button and the toolbar.
 * Unlike the other bindings here, its view model field is called mViewModel. The static inflate
 * builds the concrete class from a fixed layout.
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

public abstract class FirstStepSimpleFormBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {
  protected FirstStepViewModel mViewModel;

  public final TextInputEditText emailEditText;

  public final TextInputLayout emailLayout;

  public final DetectableSoftKeyLayout rootLayout;

  public final TextInputEditText passwordEditText;

  public final TextInputLayout passwordLayout;

  public final FloatingActionButton nextButton;

  public final Toolbar toolbar;

  /**
   * Each edit text and layout is kept under a field of matching role: emailEdit becomes
   * emailEditText, and passwordEdit becomes passwordEditText.
   */
  protected FirstStepSimpleFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText emailEdit, TextInputLayout emailLayout, DetectableSoftKeyLayout rootLayout,
      TextInputEditText passwordEdit, TextInputLayout passwordLayout, FloatingActionButton nextButton,
      ProgressBar progressbar, ScrollView rootInputs, TextView signIn, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emailEditText = emailEdit;
    this.emailLayout = emailLayout;
    this.rootLayout = rootLayout;
    this.passwordEditText = passwordEdit;
    this.passwordLayout = passwordLayout;
    this.nextButton = nextButton;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(FirstStepViewModel viewModel);

  /**
   * Calls inflateInternal with a null binding component and returns the binding typed as this
   * abstract class; which concrete class is created is left to the library.
   */
  public static FirstStepSimpleFormBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FirstStepSimpleFormBinding>inflateInternal(inflater, 2131493009, root, attachToRoot, null);
  }
}
