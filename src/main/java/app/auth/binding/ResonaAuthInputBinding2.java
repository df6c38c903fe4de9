/*
 * Provides inflate, which builds the concrete binding for the fragment_remittance_limit layout
 * through ViewDataBinding.inflateInternal using the library's default binding component and
 * returns it under this type. The constructor is handed nine views from the layout and stores five
 * of them; the scroll view, label, progress bar and caption are accepted but not kept, so code
 * outside the binding reaches them only through the root view. The subclass supplies setViewModel
 * and fills the protected view model field.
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

/**
 * Base for the fragment_remittance_limit layout's binding. It exposes the five views callers use and holds
 * the view model last given to setViewModel.
 */
public abstract class ResonaAuthInputBinding2 extends jp.co.qualatro.rgra.app.BaseViewDataBinding {

  @NonNull public final DetectableSoftKeyLayout softKeyLayout;

  @NonNull public final TextInputEditText editText;

  @NonNull public final TextInputLayout inputLayout;

  @NonNull public final FloatingActionButton fab;

  @NonNull public final Toolbar toolbar;

  /**
   * Read by the subclass when a click or edit arrives, so a later setViewModel takes effect
   * without re-attaching listeners.
   */
  protected ResonaAuthViewModel viewModel;

  /**
   * Parameter order matches the casts in the subclass's private constructor, which takes each view
   * from a fixed slot of the mapped array; changing one side without the other would cast the
   * wrong view.
   */
  protected ResonaAuthInputBinding2(
      Object _bindingComponent,
      View _root,
      int _localFieldCount,
      DetectableSoftKeyLayout softKeyLayout,
      ScrollView scrollView,
      TextView label,
      TextInputEditText editText,
      TextInputLayout inputLayout,
      FloatingActionButton fab,
      ProgressBar indicator,
      TextView caption,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.softKeyLayout = softKeyLayout;
    this.editText = editText;
    this.inputLayout = inputLayout;
    this.fab = fab;
    this.toolbar = toolbar;
  }

  /**
   * Implementations store the model, mark the bindings dirty and request a rebind; passing null
   * leaves clicks and edits with no target.
   */
  public abstract void setViewModel(@Nullable ResonaAuthViewModel viewModel);

  @NonNull
  public static ResonaAuthInputBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The library picks the concrete binding class from this layout id, so the id and the
    // generated subclass must stay in step.
    return ViewDataBinding.<ResonaAuthInputBinding2>inflateInternal(inflater, R.layout.fragment_remittance_limit, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
