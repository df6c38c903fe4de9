/*
 * Abstract binding for a deposit screen built from a collapsing toolbar, a tab row, a pager, a
 * floating action button and several included bindings. It keeps final references to the views and
 * nested bindings it is handed, so subclasses and callers can reach them. It also holds two
 * bindable models whose setters a concrete subclass implements, and offers an inflate factory.
 * Nested bindings such as tab1 to tab5 and wholeError are bindings in their own right, so their
 * views are reached through them and not directly.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import jp.co.qualatro.rgra.common.CheckableConstraintLayout;
import jp.co.qualatro.rgra.feature.top.TopViewModel;
import jp.co.qualatro.rgra.feature.top.deposit.AmountSwitcherView;
import jp.co.qualatro.rgra.feature.top.deposit.DepositViewModel;

public abstract class DepositFragmentBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {
  @NonNull
  public final CheckableConstraintLayout container;

  @NonNull
  public final AmountSwitcherView amountSwitcher;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView label;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final TextImageBinding tab1;

  /**
   * tab2 uses the check variant of the tab binding, unlike the other four tabs.
   */
  @NonNull
  public final TextImageCheckBinding tab2;

  @NonNull
  public final TextImageBinding tab3;

  @NonNull
  public final TextImageBinding tab4;

  @NonNull
  public final TextImageBinding tab5;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final SummaryTextBinding wholeError;

  /**
   * Both bindable models are written only through the abstract setters below, so the subclass
   * decides which views each one updates.
   */
  @Bindable
  protected TopViewModel topModel;

  @Bindable
  protected DepositViewModel depositModel;

  protected DepositFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckableConstraintLayout container, AmountSwitcherView amountSwitcher, ImageView icon,
      AppBarLayout appbar, TextView label, CollapsingToolbarLayout collapsingToolbar,
      ConstraintLayout content, FloatingActionButton fab, CoordinatorLayout coordinator,
      TextImageBinding tab1, TextImageCheckBinding tab2, TextImageBinding tab3,
      TextImageBinding tab4, TextImageBinding tab5, ViewPager2 pager, TabLayout tabLayout,
      Toolbar toolbar, View divider1, View divider2, SummaryTextBinding wholeError) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.amountSwitcher = amountSwitcher;
    this.icon = icon;
    this.label = label;
    this.content = content;
    this.fab = fab;
    this.coordinator = coordinator;
    this.tab1 = tab1;
    this.tab2 = tab2;
    this.tab3 = tab3;
    this.tab4 = tab4;
    this.tab5 = tab5;
    this.pager = pager;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.wholeError = wholeError;
  }

  public abstract void setTopModel(@Nullable TopViewModel topModel);

  public abstract void setDepositModel(@Nullable DepositViewModel depositModel);

  @NonNull
  public static DepositFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This inflates under the given parent, attaching to it only when attachToRoot is true. The
    // result is cast to this type and uses the default binding component.
    return (DepositFragmentBinding) ViewDataBinding.inflateInternal(inflater, 2131492984, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }
}
