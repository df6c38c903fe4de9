package binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.qualatro.rgra.R;
import jp.co.qualatro.rgra.app.RootOnlyBinding;
import jp.co.qualatro.rgra.feature.resona_auth.selectphonenumber.PhoneNumberListModel;

/**
 * Binding of header_select_phone_number, the header row of the bank authentication's phone-number list:
 * its link to another number goes to the list's model.
 */
public class HeaderSelectPhoneNumberBinding extends RootOnlyBinding {

  /** The link to another phone number. */
  public final TextView otherPhoneText;

  @Nullable
  protected PhoneNumberListModel viewModel;

  public HeaderSelectPhoneNumberBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    this.otherPhoneText = root.findViewById(R.id.select_phone_number_other);
  }

  public static HeaderSelectPhoneNumberBinding bind(View view) {
    return (HeaderSelectPhoneNumberBinding) ViewDataBinding.bind(null, view, R.layout.header_select_phone_number);
  }

  @Nullable
  public PhoneNumberListModel getViewModel() {
    return viewModel;
  }

  public void setViewModel(@Nullable PhoneNumberListModel viewModel) {
    this.viewModel = viewModel;
    otherPhoneText.setOnClickListener(viewModel == null ? null : v -> viewModel.onClickOtherPhoneNo());
  }
}
