/*
 * Declares the auto-dismiss dialog's title and subtitle views and the two bindable strings behind
 * them. The setters are left to a subclass: the one in binding.AutoDismissDialogBinding stores the
 * value, marks it dirty and schedules a rebind. inflate builds that subclass over a freshly
 * inflated layout with the default binding component, so callers only see this abstract type. The
 * getters return the last value handed to a setter, not what the text views currently show.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;

import jp.co.qualatro.rgra.R;

/**
 * Binding of fragment_auto_dismiss_dialog: a title and an optional subtitle, hidden while null.
 * binding.AutoDismissDialogBinding, the class the common module's mapper names, implements it.
 */
public abstract class FragmentAutoDismissDialogBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @Bindable
  protected String mTitle;

  @Bindable
  protected String mSubtitle;

  protected FragmentAutoDismissDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getSubtitle() {
    return mSubtitle;
  }

  public abstract void setSubtitle(@Nullable String subtitle);

  @NonNull
  public static FragmentAutoDismissDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // The layout is inflated with no parent and is not attached, so the caller must add the root
    // to a container itself.
    return new binding.AutoDismissDialogBinding(DataBindingUtil.getDefaultComponent(),
        inflater.inflate(R.layout.fragment_auto_dismiss_dialog, null, false));
  }
}
