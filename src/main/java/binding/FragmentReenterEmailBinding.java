package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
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

  /** Sends the entry once it matches the first one. */
  public final Button submitButton;

  @Nullable
  protected ResonaAuthViewModel viewModel;

  public FragmentReenterEmailBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    this.emailTextInputEdittext = root.findViewById(R.id.reenter_email_input);
    this.submitButton = root.findViewById(R.id.reenter_email_submit);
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
    submitButton.setOnClickListener(viewModel == null ? null : v -> viewModel.onClickBtnOnReMailAddress());
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner owner) {
    super.setLifecycleOwner(owner);
    if (owner != null && viewModel != null) {
      viewModel.getReMailAddressMatch().observe(owner, match -> submitButton.setEnabled(Boolean.TRUE.equals(match)));
    }
  }
}
