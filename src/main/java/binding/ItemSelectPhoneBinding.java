package binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.qualatro.rgra.R;
import jp.co.qualatro.rgra.app.RootOnlyBinding;
import jp.co.qualatro.rgra.feature.resona_auth.selectphonenumber.PhoneNoInfo;
import jp.co.qualatro.rgra.feature.resona_auth.selectphonenumber.PhoneNoSelector;

/**
 * Binding of item_select_phone, one phone number of the bank authentication's list: it shows the number,
 * whether it is picked (selected) and can be picked (activated: enabled), and hands a tap to the selector.
 */
public class ItemSelectPhoneBinding extends RootOnlyBinding {

  /** The phone number. */
  public final TextView phoneText;

  @Nullable
  protected PhoneNoSelector viewModel;

  @Nullable
  protected PhoneNoInfo phoneNoInfo;

  public ItemSelectPhoneBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    this.phoneText = root.findViewById(R.id.phone_text);
    root.setOnClickListener(v -> {
      if (viewModel != null && phoneNoInfo != null) viewModel.selectPhoneNo(phoneNoInfo);
    });
  }

  public static ItemSelectPhoneBinding bind(View view) {
    return (ItemSelectPhoneBinding) ViewDataBinding.bind(null, view, R.layout.item_select_phone);
  }

  @Nullable
  public PhoneNoSelector getViewModel() {
    return viewModel;
  }

  public void setViewModel(@Nullable PhoneNoSelector viewModel) {
    this.viewModel = viewModel;
  }

  @Nullable
  public PhoneNoInfo getPhoneNoInfo() {
    return phoneNoInfo;
  }

  public void setPhoneNoInfo(@Nullable PhoneNoInfo phoneNoInfo) {
    this.phoneNoInfo = phoneNoInfo;
    phoneText.setText(phoneNoInfo == null ? null : phoneNoInfo.getPhoneNo());
    getRoot().setSelected(phoneNoInfo != null && phoneNoInfo.isSelected());
    getRoot().setEnabled(phoneNoInfo != null && phoneNoInfo.isActivated());
  }
}
