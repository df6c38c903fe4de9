/*
 * Copies the two name fields into the shared view model as the user types. The constructor finds
 * both fields and the next button by id and attaches one NameWatcher to each field. Each watcher
 * reads the binding's viewModel field on every edit, so it writes to whichever view model
 * setViewModel last stored. The next button gets no listener here.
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
 * Binding of fragment_apply_visa_debit_card_enter_info (its next button is the fragment's): the shared view model of the application screens; the name fields write the name as printed on the card back to it.
 */
public class FragmentApplyJalmeRaCardEnterInfoBinding extends RootOnlyBinding {
  @NonNull
  public final TextInputEditText textInputEdittextLastname;

  @NonNull
  public final TextInputEditText textInputEdittextFirstname;

  @NonNull
  public final Button nextButton;

  @Bindable
  protected ApplyJalmeRaCardViewModel viewModel;

  public FragmentApplyJalmeRaCardEnterInfoBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    textInputEdittextLastname = root.findViewById(R.id.text_input_edittext_lastname);
    textInputEdittextFirstname = root.findViewById(R.id.text_input_edittext_firstname);
    nextButton = root.findViewById(R.id.nextButton);
    // true sends the last-name field to getLastName(), and false sends the first-name field to
    // getFirstName().
    textInputEdittextLastname.addTextChangedListener(new NameWatcher(true));
    textInputEdittextFirstname.addTextChangedListener(new NameWatcher(false));
  }

  /**
   * Stores the reference only; text already in the fields is not copied to the new view model.
   */
  public void setViewModel(@Nullable ApplyJalmeRaCardViewModel viewModel) {
    this.viewModel = viewModel;
  }

  @Nullable
  public ApplyJalmeRaCardViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static FragmentApplyJalmeRaCardEnterInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return (FragmentApplyJalmeRaCardEnterInfoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_apply_visa_debit_card_enter_info, root, attachToRoot, null);
  }

  /** Writes the typed name to the view model's last or first name. */
  private final class NameWatcher implements TextWatcher {
    private final boolean last;

    NameWatcher(boolean last) {
      this.last = last;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
      // Each edit writes the whole current text, so an emptied field sets an empty string. Edits
      // made while viewModel is null are dropped and are not replayed when it is set later.
      if (viewModel != null) {
        (last ? viewModel.getLastName() : viewModel.getFirstName()).setValue(s.toString());
      }
    }
  }
}
