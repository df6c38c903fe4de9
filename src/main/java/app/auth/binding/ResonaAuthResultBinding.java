/*
 * Declares the typed binding for the resona_auth_result layout: inflate asks
 * ViewDataBinding.inflateInternal, with the default binding component, to build the concrete
 * subclass for that layout id and returns it under this type. The constructor is handed seven
 * views but stores only the root constraint layout, the button and the toolbar; the header, scroll
 * view and the two text views are accepted and not kept.
 */
package app.auth.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.qualatro.rgra.R;
import jp.co.qualatro.rgra.feature.resona_auth.ResonaAuthViewModel;

public abstract class ResonaAuthResultBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {

  @NonNull public final ConstraintLayout rootLayout;

  @NonNull public final Button button;

  @NonNull public final Toolbar toolbar;

  /**
   * Written by setViewModel and read only when the button or toolbar is clicked.
   */
  protected ResonaAuthViewModel viewModel;

  /**
   * The subclass passes 0 as _localFieldCount, because this layout observes no LiveData.
   */
  protected ResonaAuthResultBinding(
      Object _bindingComponent,
      View _root,
      int _localFieldCount,
      ConstraintLayout header,
      ConstraintLayout rootLayout,
      ScrollView scrollView,
      TextView receivedAmount,
      Button button,
      TextView senderName,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.button = button;
    this.toolbar = toolbar;
  }

  /**
   * Implementations store the model and request a rebind.
   */
  public abstract void setViewModel(@Nullable ResonaAuthViewModel viewModel);

  @NonNull
  public static ResonaAuthResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ResonaAuthResultBinding>inflateInternal(inflater, R.layout.resona_auth_result, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
