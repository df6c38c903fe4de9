/*
 * Defines the binding for a text input screen whose root layout detects the soft keyboard. It
 * exposes that root layout, a label, a send button, the input field with its layout, and a
 * toolbar, and holds an input view model for a subclass to bind. inflate creates its layout inside
 * an optional parent.
 */
package app.webview.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import password.input.InputViewModel;

import jp.co.qualatro.rgra.R;
import jp.co.qualatro.rgra.common.DetectableSoftKeyLayout;

public abstract class KeyboardAwareInputBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {
  @NonNull
  public final DetectableSoftKeyLayout rootLayout;

  @NonNull
  public final TextView label;

  @NonNull
  public final FloatingActionButton sendButton;

  @NonNull
  public final TextInputEditText inputField;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * A subclass stores this through setViewModel, and nothing in this type reads it.
   */
  @Bindable
  protected InputViewModel mViewModel;

  protected KeyboardAwareInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DetectableSoftKeyLayout rootLayout, LinearLayout control, TextView label,
      FloatingActionButton sendButton, FrameLayout sendButtonContainer, TextView inputTitle,
      TextInputEditText inputField, TextInputLayout inputLayout, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.label = label;
    this.sendButton = sendButton;
    this.inputField = inputField;
    this.inputLayout = inputLayout;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable InputViewModel viewModel);

  @NonNull
  public static KeyboardAwareInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null parent supplies layout params, and with attachToRoot true the inflated root is
    // also added to that parent.
    return (KeyboardAwareInputBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_keyboard_aware_input, root, attachToRoot, null);
  }
}
