/*
 * Builds the deposit search result screen's views from its layout and routes toolbar clicks to a
 * view model that is set later. The constructor looks up the three views once and installs both
 * click listeners, which read the viewModel field at click time. The label gets its text only
 * through setLifecycleOwner, which starts observing the current view model's title, so
 * setViewModel must be called first.
 */
package jp.co.qualatro.rgra.feature.top.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.helpers.UtilsKt;
import jp.co.qualatro.rgra.R;
import jp.co.qualatro.rgra.feature.top.deposit.search.DepositSearchResultViewModel;

/**
 * Binding of fragment_deposit_search_result as DepositSearchResultFragment uses it: the toolbar
 * (back, and the download menu), the label of the searched conditions and the list of entries.
 */
public class FragmentDepositSearchResultBinding extends jp.co.qualatro.rgra.app.RootOnlyBinding {
  @NonNull
  public final Toolbar toolbar;
  @NonNull
  public final TextView searchCondition;
  @NonNull
  public final RecyclerView list;
  /**
   * Null until setViewModel runs; clicks that arrive while it is null are ignored.
   */
  @Nullable
  protected DepositSearchResultViewModel viewModel;

  public FragmentDepositSearchResultBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
    toolbar = root.findViewById(R.id.toolbar);
    searchCondition = root.findViewById(R.id.search_condition);
    list = root.findViewById(R.id.list);
    toolbar.setNavigationOnClickListener(v -> {
      if (viewModel != null) viewModel.onClickNavigationIcon();
    });
    // Returning true marks the menu click as handled, even when no view model is set.
    toolbar.getMenu().add(R.string.deposit_search_download).setOnMenuItemClickListener(item -> {
      if (viewModel != null) viewModel.onClickMenuIcon();
      return true;
    });
  }

  @NonNull
  public static FragmentDepositSearchResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // No binding component is passed; the views come only from inflating the layout.
    return new FragmentDepositSearchResultBinding(null, inflater.inflate(R.layout.fragment_deposit_search_result, root, attachToRoot));
  }

  @Nullable
  public DepositSearchResultViewModel getViewModel() {
    return viewModel;
  }

  /**
   * Only stores the reference; the label is not observed again until setLifecycleOwner runs.
   */
  public void setViewModel(@Nullable DepositSearchResultViewModel viewModel) {
    this.viewModel = viewModel;
  }

  /** The label follows the view model's searched conditions while the owner lives. */
  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner owner) {
    super.setLifecycleOwner(owner);
    // If the owner or the view model is null here, the label is never observed.
    if (owner != null && viewModel != null) {
      viewModel.getSearchConditionTitle().observe(owner, title -> UtilsKt.setAppText(searchCondition, title));
    }
  }
}
