/*
 * Declares the handles to the push-unavailable layout's views and its view model variable. The
 * generated implementation receives every view of the layout in its constructor and stores the
 * model in setViewModel. Callers get an instance only through inflate, which builds it from the
 * layout id.
 */
package jp.co.qualatro.rgra.feature.settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import jp.co.qualatro.rgra.R;
import jp.co.qualatro.rgra.feature.settings.push.PushEventsViewModel;

/**
 * Binding of fragment_push_unavailable (implemented by app.selbetra.PushSettingsBinding): the
 * toolbar closes the screen and the button opens the system's notification settings.
 */
public abstract class FragmentPushUnavailableBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {
  @NonNull
  public final Button button;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Set only through setViewModel and read by the layout's expressions; it is null until then.
   */
  @Nullable
  protected PushEventsViewModel viewModel;

  /**
   * Of the views passed in, only button, messageText and toolbar are kept as fields for callers.
   */
  protected FragmentPushUnavailableBinding(Object bindingComponent, View root, int localFieldCount,
      ConstraintLayout inputLayout, Button button, TextView buttonClear, ScrollView rootInputs,
      ImageView image, TextView messageText, Toolbar toolbar) {
    super(bindingComponent, root, localFieldCount);
    this.button = button;
    this.messageText = messageText;
    this.toolbar = toolbar;
  }

  public static FragmentPushUnavailableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The layout id selects the generated implementation; attachToRoot decides whether the
    // inflated root is added to the given parent.
    return ViewDataBinding.<FragmentPushUnavailableBinding>inflateInternal(inflater,
        R.layout.fragment_push_unavailable, root, attachToRoot, null);
  }

  public abstract void setViewModel(@Nullable PushEventsViewModel viewModel);
}
