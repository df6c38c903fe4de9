/*
 * Binds the phone-number inquiry layout and keeps the shared auth view model. The binding wires no
 * views itself, so nothing on screen reacts to the view model through this class.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import jp.co.qualatro.rgra.R;
import jp.co.qualatro.rgra.app.RootOnlyBinding;
import jp.co.qualatro.rgra.feature.resona_auth.ResonaAuthViewModel;

/**
 * Binding of fragment_inquire_phone_number, which the bank authentication flow inflates with its shared
 * ResonaAuthViewModel.
 */
public class FragmentInquirePhoneNumberBinding extends RootOnlyBinding {

  @Nullable
  protected ResonaAuthViewModel viewModel;

  public FragmentInquirePhoneNumberBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }

  public static FragmentInquirePhoneNumberBinding inflate(LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The generic result of DataBindingUtil.inflate is cast to this class on return. The cast
    // fails at runtime if the layout id maps to another binding.
    return DataBindingUtil.inflate(inflater, R.layout.fragment_inquire_phone_number, root, attachToRoot);
  }

  @Nullable
  public ResonaAuthViewModel getViewModel() {
    return viewModel;
  }

  public void setViewModel(@Nullable ResonaAuthViewModel viewModel) {
    // Only stores the reference. Unlike generated setters, it sets no dirty flag and requests no
    // rebind.
    this.viewModel = viewModel;
  }
}
