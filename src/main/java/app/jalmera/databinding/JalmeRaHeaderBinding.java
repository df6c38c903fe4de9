/*
 * Holds the header screen's close button and toolbar handles, plus a bindable view model that the
 * generated subclass uses in its click callbacks. The constructor also receives the image
 * container and a spacing view but keeps neither. inflate builds the binding from its layout
 * resource.
 */
package app.jalmera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.co.qualatro.rgra.feature.jalmera.ApplyJalmeRaCardViewModel;

public abstract class JalmeRaHeaderBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {
  @NonNull
  public final Button closeButton;

  @NonNull
  public final Toolbar toolbar;

  @Bindable
  protected ApplyJalmeRaCardViewModel viewModel;

  protected JalmeRaHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout imageContainer, Button closeButton, View spacing, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable ApplyJalmeRaCardViewModel viewModel);

  /**
   * Returns the binding for the inflated header layout; root and attachToRoot work as with
   * LayoutInflater.
   */
  @NonNull
  public static JalmeRaHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // reads the default component; the layout itself is inflated without one
    // The cast holds only while that layout maps to this class; otherwise it throws
    // ClassCastException.
    return (JalmeRaHeaderBinding) ViewDataBinding.inflateInternal(inflater, 2131492976, root, attachToRoot, null);
  }
}
