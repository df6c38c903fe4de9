/*
 * Abstract binding for the card settings screen: it holds the two views and the current view
 * model, leaving setVm to a concrete subclass. inflate goes through ViewDataBinding's registered
 * mapper and returns that subclass cast to this type.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.qualatro.rgra.R;
import jp.co.qualatro.rgra.feature.top.mycardsettings.MyCardSettingsViewModel;

/**
 * Binding of activity_my_card_settings: the toolbar, whose navigation closes the screen, and the
 * list of card types.
 */
public abstract class MyCardSettingsBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Null until something assigns it; getVm returns it as it stands, and storing it is the
   * subclass's job through setVm.
   */
  protected MyCardSettingsViewModel vm;

  protected MyCardSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Nullable
  public MyCardSettingsViewModel getVm() {
    return vm;
  }

  public abstract void setVm(@Nullable MyCardSettingsViewModel vm);

  @NonNull
  public static MyCardSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToParent false the root stays detached; the cast holds only
    // while the mapper registered for activity_my_card_settings returns a subclass of this type.
    return (MyCardSettingsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_my_card_settings, null, false, null);
  }
}
