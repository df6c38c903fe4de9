/*
 * Connects the confirm screen's apply button to the shared view model. The constructor finds the
 * button by id and registers one click listener. setViewModel only stores the reference, and the
 * listener reads it on each click, so the view model can be set or replaced after construction
 * without registering again.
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
 * Binding of fragment_apply_visa_debit_card_confirm: the shared view model of the application screens; its apply button asks for the authentication before the application is sent (emitAuthEvent).
 */
public class FragmentApplyJalmeRaCardConfirmBinding extends RootOnlyBinding {
  @NonNull
  public final Button applyButton;

  @Bindable
  protected ApplyJalmeRaCardViewModel viewModel;

  public FragmentApplyJalmeRaCardConfirmBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    applyButton = root.findViewById(R.id.applyButton);
    // A click while viewModel is null, whether before setViewModel or after it is cleared, is
    // ignored.
    applyButton.setOnClickListener(v -> { if (viewModel != null) viewModel.emitAuthEvent(); });
  }

  public void setViewModel(@Nullable ApplyJalmeRaCardViewModel viewModel) {
    this.viewModel = viewModel;
  }

  @Nullable
  public ApplyJalmeRaCardViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static FragmentApplyJalmeRaCardConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The cast fails with ClassCastException if the binding built for this layout is not this
    // class.
    return (FragmentApplyJalmeRaCardConfirmBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_apply_visa_debit_card_confirm, root, attachToRoot, null);
  }
}
