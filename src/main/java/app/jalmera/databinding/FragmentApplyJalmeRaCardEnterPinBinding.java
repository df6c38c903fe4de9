/*
 * Copies the PIN field into the shared view model as the user types. The constructor finds the PIN
 * field and the next button by id and attaches one anonymous watcher to the field. The watcher
 * reads viewModel on each edit, so it follows whatever setViewModel last stored. The next button
 * gets no listener here.
 */
package app.jalmera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.view.ViewGroup;
import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.material.textfield.TextInputEditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.qualatro.rgra.R;
import jp.co.qualatro.rgra.app.RootOnlyBinding;
import jp.co.qualatro.rgra.feature.jalmera.ApplyJalmeRaCardViewModel;

/**
 * Binding of fragment_apply_visa_debit_card_enter_pin (its next button is the fragment's): the shared view model of the application screens; the PIN field writes the card PIN back to it.
 */
public class FragmentApplyJalmeRaCardEnterPinBinding extends RootOnlyBinding {
  @NonNull
  public final TextInputEditText pinInput;

  @NonNull
  public final Button nextButton;

  @Bindable
  protected ApplyJalmeRaCardViewModel viewModel;

  public FragmentApplyJalmeRaCardEnterPinBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    pinInput = root.findViewById(R.id.pinInput);
    nextButton = root.findViewById(R.id.nextButton);
    pinInput.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        if (viewModel != null) {
          // The full current text is sent each time, so deleting digits shortens the stored PIN
          // and a cleared field stores an empty string. Edits while viewModel is null are lost.
          viewModel.getPin().setValue(s.toString());
        }
      }
    });
  }

  /**
   * Stores the reference only; a PIN typed before this call is not copied to it.
   */
  public void setViewModel(@Nullable ApplyJalmeRaCardViewModel viewModel) {
    this.viewModel = viewModel;
  }

  @Nullable
  public ApplyJalmeRaCardViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static FragmentApplyJalmeRaCardEnterPinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return (FragmentApplyJalmeRaCardEnterPinBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_apply_visa_debit_card_enter_pin, root, attachToRoot, null);
  }
}
