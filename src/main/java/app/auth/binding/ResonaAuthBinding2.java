/*
 * Declares the typed binding for the resona_auth layout, which callers create through inflate and
 * then give a view model through setViewModel. The static inflate passes the layout id and the
 * library's default binding component to ViewDataBinding.inflateInternal, which builds the
 * concrete subclass and returns it under this type. The constructor receives eight views found in
 * the layout but stores only five as public final fields, so the scroll view, progress bar and
 * caption are reachable only through the root view.
 */
package app.auth.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import jp.co.qualatro.rgra.R;
import jp.co.qualatro.rgra.common.DetectableSoftKeyLayout;
import jp.co.qualatro.rgra.feature.resona_auth.ResonaAuthViewModel;

public abstract class ResonaAuthBinding2 extends jp.co.qualatro.rgra.app.BaseViewDataBinding {

  @NonNull public final DetectableSoftKeyLayout softKeyLayout;

  @NonNull public final FloatingActionButton fab;

  @NonNull public final TextInputEditText editText;

  @NonNull public final TextInputLayout inputLayout;

  @NonNull public final Toolbar toolbar;

  /**
   * Written by the subclass's setViewModel and read by its binding pass and click handlers; it
   * stays null until a view model is supplied.
   */
  protected ResonaAuthViewModel viewModel;

  protected ResonaAuthBinding2(
      Object _bindingComponent,
      View _root,
      int _localFieldCount,
      DetectableSoftKeyLayout softKeyLayout,
      ScrollView scrollView,
      FloatingActionButton fab,
      TextInputEditText editText,
      TextInputLayout inputLayout,
      ProgressBar indicator,
      TextView caption,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.softKeyLayout = softKeyLayout;
    this.fab = fab;
    this.editText = editText;
    this.inputLayout = inputLayout;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable ResonaAuthViewModel viewModel);

  @NonNull
  public static ResonaAuthBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The library picks the concrete binding class from this layout id, so the id and the
    // generated subclass must stay in step.
    return ViewDataBinding.<ResonaAuthBinding2>inflateInternal(inflater, R.layout.resona_auth, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
