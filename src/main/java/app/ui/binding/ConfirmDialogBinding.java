package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import jp.co.qualatro.rgra.R;

/**
 * The confirmation dialog's binding: the same title, message and two buttons as the alert's.
 */
public class ConfirmDialogBinding extends AlertDialogBinding {
  protected ConfirmDialogBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }

  @NonNull
  public static ConfirmDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return new ConfirmDialogBinding(DataBindingUtil.getDefaultComponent(),
        inflater.inflate(R.layout.dialog_alert, null, false));
  }
}
