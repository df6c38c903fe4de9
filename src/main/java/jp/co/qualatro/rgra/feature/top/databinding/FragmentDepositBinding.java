/*
 * Looks up the deposit screen's views by id once, in the constructor, and exposes them as fields,
 * with each of the five floating-menu items wrapped in a MenuItemBinding. The two view models are
 * plain fields. Setting the deposit model also wires the pager, the balance header and the
 * selected month to each other, observing with the binding's lifecycle owner.
 */
package jp.co.qualatro.rgra.feature.top.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import jp.co.qualatro.rgra.R;
import jp.co.qualatro.rgra.common.CheckableConstraintLayout;
import jp.co.qualatro.rgra.feature.top.TopViewModel;
import jp.co.qualatro.rgra.feature.top.deposit.AmountSwitcherView;
import jp.co.qualatro.rgra.feature.top.deposit.DepositViewModel;

/**
 * Binding of fragment_deposit as DepositFragment uses it: the month pager with its tabs, the
 * amount header and the floating menu (the FAB, its five items and the masks that close it).
 */
public class FragmentDepositBinding extends jp.co.qualatro.rgra.app.RootOnlyBinding {
  /** One item of the floating menu (an included item_deposit_menu). */
  public static final class MenuItemBinding {
    @NonNull
    public final View item;

    /**
     * Holds only the included item's root view, looked up by the include's id.
     */
    MenuItemBinding(@NonNull View item) {
      this.item = item;
    }
  }

  @NonNull
  public final CheckableConstraintLayout container;
  @NonNull
  public final AmountSwitcherView amountSwitcher;
  @NonNull
  public final TextView balanceUpdateDate;
  @NonNull
  public final ViewPager2 pager;
  @NonNull
  public final TabLayout tabLayout;
  @NonNull
  public final FloatingActionButton fab;
  @NonNull
  public final MenuItemBinding menuCardSettings;
  @NonNull
  public final MenuItemBinding menuFcd;
  @NonNull
  public final MenuItemBinding menuAddFixed;
  @NonNull
  public final MenuItemBinding menuPayeasy;
  @NonNull
  public final MenuItemBinding menuTransfer;
  @NonNull
  public final View viewMaskToolbar;
  @NonNull
  public final View viewMaskPager;
  @Nullable
  protected TopViewModel topModel;
  @Nullable
  protected DepositViewModel depositModel;

  public FragmentDepositBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
    container = root.findViewById(R.id.deposit_container);
    amountSwitcher = root.findViewById(R.id.amount_switcher);
    balanceUpdateDate = root.findViewById(R.id.balance_update_date);
    pager = root.findViewById(R.id.pager);
    tabLayout = root.findViewById(R.id.tab_layout);
    fab = root.findViewById(R.id.fab);
    // Each menu item is found by the id of its include and wrapped, so callers reach it through
    // the item field.
    menuCardSettings = new MenuItemBinding(root.findViewById(R.id.menu_card_settings));
    menuFcd = new MenuItemBinding(root.findViewById(R.id.menu_fcd));
    menuAddFixed = new MenuItemBinding(root.findViewById(R.id.menu_add_fixed));
    menuPayeasy = new MenuItemBinding(root.findViewById(R.id.menu_payeasy));
    menuTransfer = new MenuItemBinding(root.findViewById(R.id.menu_transfer));
    viewMaskToolbar = root.findViewById(R.id.view_mask_toolbar);
    viewMaskPager = root.findViewById(R.id.view_mask_pager);
  }

  @NonNull
  public static FragmentDepositBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, inflate returns the parent rather than the layout root, so the views
    // are then looked up under the parent.
    return new FragmentDepositBinding(null, inflater.inflate(R.layout.fragment_deposit, root, attachToRoot));
  }

  public void setTopModel(@Nullable TopViewModel topModel) {
    // Only stored; unlike setDepositModel, this setter wires nothing.
    this.topModel = topModel;
  }

  @Nullable
  public TopViewModel getTopModel() {
    return topModel;
  }

  @Nullable
  public DepositViewModel getDepositModel() {
    return depositModel;
  }

  public void setDepositModel(@Nullable DepositViewModel depositModel) {
    this.depositModel = depositModel;
    // A null model stops here, and anything an earlier model registered stays in place. Each
    // non-null call adds another page callback and another set of observers. getLifecycleOwner
    // must already be set before this call.
    if (depositModel == null) return;
    // The selected statement month (KEY_SELECTED_TAB_POSITION) and the pager's page, both ways;
    // -100 (none chosen yet) waits for the first pager diff to choose one.
    pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
      @Override
      public void onPageSelected(int position) {
        Integer selected = depositModel.getSelectedItem().getValue();
        // A swipe updates the selection only once a month has been chosen (0 or more). Example:
        // with 2 selected, a swipe to page 3 sets 3; the observer below then finds page 3 current
        // and does not move the pager again. While -100 is held, swipes leave it unchanged.
        if (selected != null && selected >= 0 && selected != position) depositModel.getSelectedItem().setValue(position);
      }
    });
    // The balance header: the amount, shown or masked as the header state says; a tap toggles it.
    depositModel.getBalance().observe(getLifecycleOwner(), amountSwitcher::setAmount);
    depositModel.isAmountVisible().observe(getLifecycleOwner(), container::setChecked);
    // A tap only asks the model to toggle; the new visibility comes back through the
    // isAmountVisible observer above.
    amountSwitcher.setOnClickListener(v -> depositModel.amountVisibility());
    depositModel.getSelectedItem().observe(getLifecycleOwner(), position -> {
      // The bounds check drops -100 and any index past the last page. The pager's adapter must be
      // set before a value arrives, because its count is read here. The move is not animated.
      if (position >= 0 && position < pager.getAdapter().getItemCount() && position != pager.getCurrentItem()) {
        pager.setCurrentItem(position, false);
      }
    });
  }
}
