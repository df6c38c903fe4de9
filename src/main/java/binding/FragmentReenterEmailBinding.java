package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.google.android.material.textfield.TextInputEditText;

import jp.co.qualatro.rgra.R;
import jp.co.qualatro.rgra.app.RootOnlyBinding;
import jp.co.qualatro.rgra.feature.resona_auth.ResonaAuthViewModel;

/**
 * Binding of fragment_reenter_email, which the bank authentication flow inflates with its shared
 * ResonaAuthViewModel.
 */
public class FragmentReenterEmailBinding extends RootOnlyBinding {

  /** The field the value is typed into again. */
  public final TextInputEditText emailTextInputEdittext;

  @Nullable
  protected ResonaAuthViewModel viewModel;

  public FragmentReenterEmailBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    this.emailTextInputEdittext = root.findViewById(R.id.reenter_email_input);
  }

  public static FragmentReenterEmailBinding inflate(LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_reenter_email, root, attachToRoot);
  }

  @Nullable
  public ResonaAuthViewModel getViewModel() {
    return viewModel;
  }

  public void setViewModel(@Nullable ResonaAuthViewModel viewModel) {
    this.viewModel = viewModel;
    if (viewModel != null) {
      // What is typed goes to the view model's re-entry, as a two-way text binding carries it.
      TextViewBindingAdapter.setTextWatcher(emailTextInputEdittext, null, null, s -> viewModel.getReMailAddress().setValue(s.toString()), null);
    }
  }
}
