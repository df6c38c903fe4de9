package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.qualatro.rgra.R;
import jp.co.qualatro.rgra.app.RootOnlyBinding;
import jp.co.qualatro.rgra.feature.resona_auth.ResonaAuthViewModel;

/**
 * Binding of fragment_select_phone_number, which the bank authentication flow inflates with its shared
 * ResonaAuthViewModel: the list of numbers, and the buttons that send the code to the picked one by SMS
 * or by an automated call, enabled while one number is picked.
 */
public class FragmentSelectPhoneNumberBinding extends RootOnlyBinding {

  /** The list of the customer's phone numbers. */
  public final RecyclerView recyclerView;

  /** Sends the code by SMS. */
  public final Button smsButton;

  /** Sends the code by an automated call. */
  public final Button voiceButton;

  @Nullable
  protected ResonaAuthViewModel viewModel;

  public FragmentSelectPhoneNumberBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    this.recyclerView = root.findViewById(R.id.select_phone_number_list);
    this.smsButton = root.findViewById(R.id.select_phone_number_sms);
    this.voiceButton = root.findViewById(R.id.select_phone_number_voice);
  }

  public static FragmentSelectPhoneNumberBinding inflate(LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_select_phone_number, root, attachToRoot);
  }

  @Nullable
  public ResonaAuthViewModel getViewModel() {
    return viewModel;
  }

  public void setViewModel(@Nullable ResonaAuthViewModel viewModel) {
    this.viewModel = viewModel;
    smsButton.setOnClickListener(viewModel == null ? null : v -> viewModel.onClickBySms());
    voiceButton.setOnClickListener(viewModel == null ? null : v -> viewModel.onClickByAutoVoice());
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner owner) {
    super.setLifecycleOwner(owner);
    if (owner != null && viewModel != null) {
      viewModel.getHasPhoneNo().observe(owner, picked -> {
        smsButton.setEnabled(Boolean.TRUE.equals(picked));
        voiceButton.setEnabled(Boolean.TRUE.equals(picked));
      });
    }
  }
}
