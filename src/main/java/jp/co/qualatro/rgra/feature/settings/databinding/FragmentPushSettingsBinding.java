/*
 * Declares the handles to the push settings layout's views and its view model variable. The
 * generated implementation fills the final fields through the constructor and stores the model in
 * setViewModel, and inflate builds that implementation from the layout id.
 */
package jp.co.qualatro.rgra.feature.settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.qualatro.rgra.R;
import jp.co.qualatro.rgra.feature.settings.push.PushSettingsViewModel;

/**
 * Binding of fragment_push_settings (implemented by selbetra.FragmentPushSettingsBindingImpl): the
 * list of push kinds and a toolbar whose navigation button leaves the screen.
 */
public abstract class FragmentPushSettingsBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Set only through setViewModel and read by the layout's expressions; it is null until then.
   */
  @Nullable
  protected PushSettingsViewModel viewModel;

  /**
   * The subclass passes in the views it found; localFieldCount goes unchanged to the base class.
   */
  protected FragmentPushSettingsBinding(Object bindingComponent, View root, int localFieldCount,
      RecyclerView recyclerView, Toolbar toolbar) {
    super(bindingComponent, root, localFieldCount);
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  public static FragmentPushSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The layout id selects the generated implementation, so the returned object is that subclass
    // with its fields already filled.
    return ViewDataBinding.<FragmentPushSettingsBinding>inflateInternal(inflater,
        R.layout.fragment_push_settings, root, attachToRoot, null);
  }

  public abstract void setViewModel(@Nullable PushSettingsViewModel viewModel);
}
