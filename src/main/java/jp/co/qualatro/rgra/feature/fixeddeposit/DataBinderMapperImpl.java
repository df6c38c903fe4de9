/*
 * Resolves data-binding objects for this module's layouts. A static table turns each R.layout id
 * into a dense index from 1 to 36. getDataBinder looks the id up, checks that the root view's tag
 * equals the expected "layout/<name>_0" string, and builds the matching binding class over that
 * view. Layout ids missing from the table give null. collectDependencies returns a list filled by
 * DataBinderMapperRegistry.registerMappers.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit;

import app.databinding2.AccountItemBindingImpl;
import app.databinding2.AccountTypeBindingImpl;
import app.databinding2.AdditionalDepositBindingImpl;
import app.databinding2.AmountBindingImpl;
import app.databinding2.ContainerBindingImpl;
import app.databinding2.FixedDepositAddBindingImpl;
import app.databinding2.FixedDepositAddBindingImpl2;
import app.databinding2.FixedDepositAddToolbarBindingImpl;
import app.databinding2.FixedDepositAddWebBindingImpl;
import app.databinding2.FixedDepositBinding;
import app.databinding2.FixedDepositHeaderBindingImpl;
import app.databinding2.FixedDepositSummaryBindingImpl;
import app.databinding2.FixedDepositTopBinding2;
import app.databinding2.FixedDepositTopBindingImpl;
import app.databinding2.FixedDepositTopBindingImpl2;
import app.databinding2.FixedDepositWithdrawConfirmBinding;
import app.databinding2.FragmentAddSavingAccountBindingImpl;
import app.databinding2.FragmentBindingImpl;
import app.databinding2.FragmentContainerBindingImpl;
import app.databinding2.FragmentSavingAccountSummaryBindingImpl;
import app.databinding2.FrameBindingImpl;
import app.databinding2.FrameBindingImpl2;
import app.databinding2.GuidelineTextBindingImpl;
import app.databinding2.ItemSavingsBindingImpl;
import app.databinding2.ItemSummaryBindingImpl;
import app.databinding2.ListItemBindingImpl;
import app.databinding2.SavingsAccountFormBindingImpl;
import app.databinding2.SavingsAccountWebBindingImpl;
import app.databinding2.SavingsDepositWithdrawConfirmBinding;
import app.databinding2.SimpleLayoutBindingImpl;
import app.databinding2.SummaryBindingImpl;
import app.databinding2.SummaryBindingImpl2;
import app.databinding2.TitleBindingImpl;
import app.databinding2.TitleSubtitleBindingImpl;
import app.databinding2.TwoButtonBinding;
import app.databinding2.UpdateConditionsBindingImpl;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import java.util.ArrayList;
import java.util.List;

import jp.co.qualatro.rgra.feature.borrowing.DataBinderMapperRegistry;

public class DataBinderMapperImpl extends jp.co.qualatro.rgra.app.BaseDataBinderMapper {
    
    /**
     * Maps R.layout ids, which are large resource ints, to indexes 1 to 36 so the switch can use
     * small constants. The capacity of 36 equals the number of entries put below, so the array
     * does not grow while loading.
     */
    private static final SparseIntArray LAYOUT_ID_LOOKUP = new SparseIntArray(36);

    static {
        // Each index must be unique and greater than zero, because getDataBinder treats 0 as "not
        // one of these layouts". Adding a layout means a new put here with the next index and a
        // matching case in the switch.
        LAYOUT_ID_LOOKUP.put(R.layout.activity_add_fixed, 1);
        LAYOUT_ID_LOOKUP.put(R.layout.activity_add_saving_account, 2);
        LAYOUT_ID_LOOKUP.put(R.layout.activity_additional_savings_deposit, 3);
        LAYOUT_ID_LOOKUP.put(R.layout.activity_change_saving_conditions, 4);
        LAYOUT_ID_LOOKUP.put(R.layout.activity_fixed, 5);
        LAYOUT_ID_LOOKUP.put(R.layout.activity_fixed_deposit, 6);
        LAYOUT_ID_LOOKUP.put(R.layout.activity_savings, 7);
        LAYOUT_ID_LOOKUP.put(R.layout.activity_stop_saving_conditions, 8);
        LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_saving_confirm, 9);
        LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_saving_initial_deposit_amount, 10);
        LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_saving_input_amount, 11);
        LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_saving_terms, 12);
        LAYOUT_ID_LOOKUP.put(R.layout.fragment_additional_savings_deposit, 13);
        LAYOUT_ID_LOOKUP.put(R.layout.fragment_change_conditions_confirm, 14);
        LAYOUT_ID_LOOKUP.put(R.layout.fragment_fixed_deposit_add, 15);
        LAYOUT_ID_LOOKUP.put(R.layout.fragment_fixed_deposit_add_confirm, 16);
        LAYOUT_ID_LOOKUP.put(R.layout.fragment_fixed_deposit_add_terms, 17);
        LAYOUT_ID_LOOKUP.put(R.layout.fragment_fixed_deposit_add_unavailable, 18);
        LAYOUT_ID_LOOKUP.put(R.layout.fragment_fixed_deposit_detail, 19);
        LAYOUT_ID_LOOKUP.put(R.layout.fragment_fixed_deposit_top, 20);
        LAYOUT_ID_LOOKUP.put(R.layout.fragment_fixed_deposit_withdraw, 21);
        LAYOUT_ID_LOOKUP.put(R.layout.fragment_fixed_deposit_withdraw_confirm, 22);
        LAYOUT_ID_LOOKUP.put(R.layout.fragment_savings_deposit_withdraw_confirm, 23);
        LAYOUT_ID_LOOKUP.put(R.layout.fragment_stop_conditions_dialog, 24);
        LAYOUT_ID_LOOKUP.put(R.layout.item_details_content, 25);
        LAYOUT_ID_LOOKUP.put(R.layout.item_fixed_deposit_add_confirm_list, 26);
        LAYOUT_ID_LOOKUP.put(R.layout.item_fixed_deposit_add_savings_account, 27);
        LAYOUT_ID_LOOKUP.put(R.layout.item_fixed_deposit_add_term, 28);
        LAYOUT_ID_LOOKUP.put(R.layout.item_fixed_deposit_confirm_common_footer, 29);
        LAYOUT_ID_LOOKUP.put(R.layout.item_fixed_deposit_confirm_common_header, 30);
        LAYOUT_ID_LOOKUP.put(R.layout.item_fixed_deposit_content, 31);
        LAYOUT_ID_LOOKUP.put(R.layout.item_fixed_deposit_create_first_account_item, 32);
        LAYOUT_ID_LOOKUP.put(R.layout.item_fixed_deposit_header, 33);
        LAYOUT_ID_LOOKUP.put(R.layout.item_fixed_deposit_withdraw_confirm_list, 34);
        LAYOUT_ID_LOOKUP.put(R.layout.item_fixed_deposit_withdraw_confirm_list_header, 35);
        LAYOUT_ID_LOOKUP.put(R.layout.item_withdraw_content, 36);
    }

    /**
     * Builds a fresh list on each call and lets the registry add the mappers this one depends on.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
      // The capacity is only a starting size; the registry may add more or fewer entries.
      ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
      DataBinderMapperRegistry.registerMappers(result);
      return result;
    }
    
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
      // SparseIntArray.get returns 0 for a missing key, so an id from another module's layout
      // comes back as 0.
      int localizedLayoutId = LAYOUT_ID_LOOKUP.get(layoutId);
      // Zero means the layout is not in the table, so control skips to the final return of null
      // without reading the tag.
      if(localizedLayoutId > 0) {
        final Object tag = view.getTag();
        // A known layout must have its root tagged; a null tag throws before any case is tried.
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        // Each case accepts exactly one tag string, compared with equals, so a tag that names
        // another layout or has a different suffix throws.
        switch(localizedLayoutId) {
          // Index 1, from activity_add_fixed.
          case 1: {
            if ("layout/activity_add_fixed_0".equals(tag)) {
              return new FrameBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_add_fixed is invalid. Received: " + tag);
          }
          // Index 2, from activity_add_saving_account.
          case 2: {
            if ("layout/activity_add_saving_account_0".equals(tag)) {
              return new ContainerBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_add_saving_account is invalid. Received: " + tag);
          }
          // Index 3, from activity_additional_savings_deposit.
          case 3: {
            if ("layout/activity_additional_savings_deposit_0".equals(tag)) {
              return new FragmentBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_additional_savings_deposit is invalid. Received: " + tag);
          }
          // Index 4, from activity_change_saving_conditions.
          case 4: {
            if ("layout/activity_change_saving_conditions_0".equals(tag)) {
              return new FragmentContainerBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_change_saving_conditions is invalid. Received: " + tag);
          }
          // Index 5, from activity_fixed.
          case 5: {
            if ("layout/activity_fixed_0".equals(tag)) {
              return new FixedDepositHeaderBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_fixed is invalid. Received: " + tag);
          }
          // Index 6, from activity_fixed_deposit.
          case 6: {
            if ("layout/activity_fixed_deposit_0".equals(tag)) {
              return new ListItemBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_fixed_deposit is invalid. Received: " + tag);
          }
          // Index 7, from activity_savings.
          case 7: {
            if ("layout/activity_savings_0".equals(tag)) {
              return new SimpleLayoutBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_savings is invalid. Received: " + tag);
          }
          // Index 8, from activity_stop_saving_conditions.
          case 8: {
            if ("layout/activity_stop_saving_conditions_0".equals(tag)) {
              return new FrameBindingImpl2(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_stop_saving_conditions is invalid. Received: " + tag);
          }
          // Index 9, from fragment_add_saving_confirm.
          case 9: {
            if ("layout/fragment_add_saving_confirm_0".equals(tag)) {
              return new FragmentSavingAccountSummaryBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_add_saving_confirm is invalid. Received: " + tag);
          }
          // Index 10, from fragment_add_saving_initial_deposit_amount.
          case 10: {
            if ("layout/fragment_add_saving_initial_deposit_amount_0".equals(tag)) {
              return new FragmentAddSavingAccountBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_add_saving_initial_deposit_amount is invalid. Received: " + tag);
          }
          // Index 11, from fragment_add_saving_input_amount.
          case 11: {
            if ("layout/fragment_add_saving_input_amount_0".equals(tag)) {
              return new SavingsAccountFormBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_add_saving_input_amount is invalid. Received: " + tag);
          }
          // Index 12, from fragment_add_saving_terms.
          case 12: {
            if ("layout/fragment_add_saving_terms_0".equals(tag)) {
              return new SavingsAccountWebBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_add_saving_terms is invalid. Received: " + tag);
          }
          // Index 13, from fragment_additional_savings_deposit.
          case 13: {
            if ("layout/fragment_additional_savings_deposit_0".equals(tag)) {
              return new AdditionalDepositBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_additional_savings_deposit is invalid. Received: " + tag);
          }
          // Index 14, from fragment_change_conditions_confirm.
          case 14: {
            if ("layout/fragment_change_conditions_confirm_0".equals(tag)) {
              return new UpdateConditionsBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_change_conditions_confirm is invalid. Received: " + tag);
          }
          // Index 15, from fragment_fixed_deposit_add.
          case 15: {
            if ("layout/fragment_fixed_deposit_add_0".equals(tag)) {
              return new FixedDepositAddBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_fixed_deposit_add is invalid. Received: " + tag);
          }
          // Index 16, from fragment_fixed_deposit_add_confirm.
          case 16: {
            if ("layout/fragment_fixed_deposit_add_confirm_0".equals(tag)) {
              return new FixedDepositAddBindingImpl2(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_fixed_deposit_add_confirm is invalid. Received: " + tag);
          }
          // Index 17, from fragment_fixed_deposit_add_terms.
          case 17: {
            if ("layout/fragment_fixed_deposit_add_terms_0".equals(tag)) {
              return new FixedDepositAddWebBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_fixed_deposit_add_terms is invalid. Received: " + tag);
          }
          // Index 18, from fragment_fixed_deposit_add_unavailable.
          case 18: {
            if ("layout/fragment_fixed_deposit_add_unavailable_0".equals(tag)) {
              return new FixedDepositAddToolbarBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_fixed_deposit_add_unavailable is invalid. Received: " + tag);
          }
          // Index 19, from fragment_fixed_deposit_detail.
          case 19: {
            if ("layout/fragment_fixed_deposit_detail_0".equals(tag)) {
              return new FixedDepositSummaryBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_fixed_deposit_detail is invalid. Received: " + tag);
          }
          // Index 20, from fragment_fixed_deposit_top.
          case 20: {
            if ("layout/fragment_fixed_deposit_top_0".equals(tag)) {
              return new FixedDepositTopBinding2(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_fixed_deposit_top is invalid. Received: " + tag);
          }
          // Index 21, from fragment_fixed_deposit_withdraw.
          case 21: {
            if ("layout/fragment_fixed_deposit_withdraw_0".equals(tag)) {
              return new FixedDepositBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_fixed_deposit_withdraw is invalid. Received: " + tag);
          }
          // Index 22, from fragment_fixed_deposit_withdraw_confirm.
          case 22: {
            if ("layout/fragment_fixed_deposit_withdraw_confirm_0".equals(tag)) {
              return new FixedDepositWithdrawConfirmBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_fixed_deposit_withdraw_confirm is invalid. Received: " + tag);
          }
          // Index 23, from fragment_savings_deposit_withdraw_confirm.
          case 23: {
            if ("layout/fragment_savings_deposit_withdraw_confirm_0".equals(tag)) {
              return new SavingsDepositWithdrawConfirmBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_savings_deposit_withdraw_confirm is invalid. Received: " + tag);
          }
          // Index 24, from fragment_stop_conditions_dialog.
          case 24: {
            if ("layout/fragment_stop_conditions_dialog_0".equals(tag)) {
              return new TwoButtonBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_stop_conditions_dialog is invalid. Received: " + tag);
          }
          // Index 25, from item_details_content; this case and the ones after it handle the item
          // layouts.
          case 25: {
            if ("layout/item_details_content_0".equals(tag)) {
              return new SummaryBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_details_content is invalid. Received: " + tag);
          }
          // Index 26, from item_fixed_deposit_add_confirm_list.
          case 26: {
            if ("layout/item_fixed_deposit_add_confirm_list_0".equals(tag)) {
              return new ItemSummaryBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_fixed_deposit_add_confirm_list is invalid. Received: " + tag);
          }
          // Index 27, from item_fixed_deposit_add_savings_account.
          case 27: {
            if ("layout/item_fixed_deposit_add_savings_account_0".equals(tag)) {
              return new FixedDepositTopBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_fixed_deposit_add_savings_account is invalid. Received: " + tag);
          }
          // Index 28, from item_fixed_deposit_add_term.
          case 28: {
            if ("layout/item_fixed_deposit_add_term_0".equals(tag)) {
              return new AccountItemBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_fixed_deposit_add_term is invalid. Received: " + tag);
          }
          // Index 29, from item_fixed_deposit_confirm_common_footer.
          case 29: {
            if ("layout/item_fixed_deposit_confirm_common_footer_0".equals(tag)) {
              return new TitleBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_fixed_deposit_confirm_common_footer is invalid. Received: " + tag);
          }
          // Index 30, from item_fixed_deposit_confirm_common_header.
          case 30: {
            if ("layout/item_fixed_deposit_confirm_common_header_0".equals(tag)) {
              return new TitleSubtitleBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_fixed_deposit_confirm_common_header is invalid. Received: " + tag);
          }
          // Index 31, from item_fixed_deposit_content.
          case 31: {
            if ("layout/item_fixed_deposit_content_0".equals(tag)) {
              return new FixedDepositTopBindingImpl2(component, view);
            }
            throw new IllegalArgumentException("The tag for item_fixed_deposit_content is invalid. Received: " + tag);
          }
          // Index 32, from item_fixed_deposit_create_first_account_item.
          case 32: {
            if ("layout/item_fixed_deposit_create_first_account_item_0".equals(tag)) {
              return new AccountTypeBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_fixed_deposit_create_first_account_item is invalid. Received: " + tag);
          }
          // Index 33, from item_fixed_deposit_header.
          case 33: {
            if ("layout/item_fixed_deposit_header_0".equals(tag)) {
              return new AmountBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_fixed_deposit_header is invalid. Received: " + tag);
          }
          // Index 34, from item_fixed_deposit_withdraw_confirm_list.
          case 34: {
            if ("layout/item_fixed_deposit_withdraw_confirm_list_0".equals(tag)) {
              return new SummaryBindingImpl2(component, view);
            }
            throw new IllegalArgumentException("The tag for item_fixed_deposit_withdraw_confirm_list is invalid. Received: " + tag);
          }
          // Index 35, from item_fixed_deposit_withdraw_confirm_list_header.
          case 35: {
            if ("layout/item_fixed_deposit_withdraw_confirm_list_header_0".equals(tag)) {
              return new GuidelineTextBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_fixed_deposit_withdraw_confirm_list_header is invalid. Received: " + tag);
          }
          // Index 36, the last entry in the table, from item_withdraw_content.
          case 36: {
            if ("layout/item_withdraw_content_0".equals(tag)) {
              return new ItemSavingsBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_withdraw_content is invalid. Received: " + tag);
          }
        }
      }
      // Reached only when the layout id is not in the table, since every case either returns or
      // throws.
      return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
      // A null or empty array returns null before the table is consulted, so views[0] below is
      // never out of range.
      if(views == null || views.length == 0) {
        return null;
      }
      int localizedLayoutId = LAYOUT_ID_LOOKUP.get(layoutId);
      // Only the first view's tag is checked, and only when the layout is in the table.
      if(localizedLayoutId > 0) {
        final Object tag = views[0].getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
      }
      // A known layout with a tagged first view, an unknown layout and every other path that does
      // not throw all end here with null.
      return null;
    }
}
