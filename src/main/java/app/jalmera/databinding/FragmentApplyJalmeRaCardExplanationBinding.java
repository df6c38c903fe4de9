/*
 * Wires the explanation screen's two buttons to the shared view model. The constructor finds both
 * buttons by id and registers one click listener on each. setViewModel only stores the reference,
 * and the listeners read it at click time.
 */
package app.jalmera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.qualatro.rgra.R;
import jp.co.qualatro.rgra.app.RootOnlyBinding;
import jp.co.qualatro.rgra.feature.jalmera.ApplyJalmeRaCardViewModel;

/**
 * Binding of fragment_apply_visa_debit_card_explanation: the shared view model of the application screens; its next button moves on to the name entry (emitOccupationEvent), its close button leaves (emitNextEvent).
 */
public class FragmentApplyJalmeRaCardExplanationBinding extends RootOnlyBinding {
  @NonNull
  public final Button nextButton;

  @NonNull
  public final Button closeButton;

  @Bindable
  protected ApplyJalmeRaCardViewModel viewModel;

  public FragmentApplyJalmeRaCardExplanationBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    nextButton = root.findViewById(R.id.nextButton);
    closeButton = root.findViewById(R.id.closeButton);
    // Each listener checks viewModel when clicked, so clicks before setViewModel, or after it is
    // set to null, do nothing.
    nextButton.setOnClickListener(v -> { if (viewModel != null) viewModel.emitOccupationEvent(); });
    closeButton.setOnClickListener(v -> { if (viewModel != null) viewModel.emitNextEvent(); });
  }

  public void setViewModel(@Nullable ApplyJalmeRaCardViewModel viewModel) {
    this.viewModel = viewModel;
  }

  @Nullable
  public ApplyJalmeRaCardViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static FragmentApplyJalmeRaCardExplanationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // inflateInternal gets a null binding component plus the caller's parent and attach flag; the
    // cast fails if the layout yields another binding class.
    return (FragmentApplyJalmeRaCardExplanationBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_apply_visa_debit_card_explanation, root, attachToRoot, null);
  }
}
