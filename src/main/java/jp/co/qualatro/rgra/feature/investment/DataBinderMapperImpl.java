/*
 * Maps this module's data-binding layout resource ids to binding classes. A static table
 * translates each of the five layout ids to a small internal code. getDataBinder looks the id up,
 * checks the root view's tag against the expected string and builds the matching binding. Unknown
 * ids yield null. collectDependencies returns the other mappers filled in by
 * DataBinderMapperRegistry.
 */
package jp.co.qualatro.rgra.feature.investment;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import databinding.ActivityInvestmentBinding;
import databinding.ItemForeignDetailsBinding;
import databinding.ItemForeignOpenAccountBinding;
import databinding.ItemInvestmentHeaderBinding;
import databinding.ItemInvestmentSectionHeaderBinding;

import java.util.ArrayList;
import java.util.List;

import jp.co.qualatro.rgra.feature.borrowing.DataBinderMapperRegistry;

public class DataBinderMapperImpl extends jp.co.qualatro.rgra.app.BaseDataBinderMapper {
  /**
   * Internal codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means
   * the layout isn't handled here.
   */
  private static final int LAYOUT_ACTIVITYINVESTMENT = 1;

  private static final int LAYOUT_ITEMFOREIGNDETAILS = 2;

  private static final int LAYOUT_ITEMFOREIGNOPENACCOUNT = 3;

  private static final int LAYOUT_ITEMINVESTMENTHEADER = 4;

  private static final int LAYOUT_ITEMINVESTMENTSECTIONHEADER = 5;

  /**
   * Initial capacity 5, one slot for each layout put in the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.qualatro.rgra.feature.investment.R.layout.activity_investment, LAYOUT_ACTIVITYINVESTMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.qualatro.rgra.feature.investment.R.layout.item_foreign_details, LAYOUT_ITEMFOREIGNDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.qualatro.rgra.feature.investment.R.layout.item_foreign_open_account, LAYOUT_ITEMFOREIGNOPENACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.qualatro.rgra.feature.investment.R.layout.item_investment_header, LAYOUT_ITEMINVESTMENTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.qualatro.rgra.feature.investment.R.layout.item_investment_section_header, LAYOUT_ITEMINVESTMENTSECTIONHEADER);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Two is only the initial size; registerMappers adds however many mappers it registers.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    DataBinderMapperRegistry.registerMappers(result);
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For example, item_foreign_details maps to 2, so the second case runs; an unknown id gives 0
    // and falls through to null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Each handled layout must carry a tag on its root view; a missing tag is an error, not a
      // null result.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYINVESTMENT: {
          // The tag must equal this exact string; any other tag throws below instead of producing
          // a mismatched binding.
          if ("layout/activity_investment_0".equals(tag)) {
            return new ActivityInvestmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_investment is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFOREIGNDETAILS: {
          if ("layout/item_foreign_details_0".equals(tag)) {
            return new ItemForeignDetailsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_foreign_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFOREIGNOPENACCOUNT: {
          if ("layout/item_foreign_open_account_0".equals(tag)) {
            return new ItemForeignOpenAccountBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_foreign_open_account is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMINVESTMENTHEADER: {
          if ("layout/item_investment_header_0".equals(tag)) {
            return new ItemInvestmentHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_investment_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMINVESTMENTSECTIONHEADER: {
          if ("layout/item_investment_section_header_0".equals(tag)) {
            return new ItemInvestmentSectionHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_investment_section_header is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids that are not in the lookup table.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Multi-root variant: a null or empty array returns null at once.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a known id, only the first root's tag is checked; no binding is built here, so null is
    // returned unless the tag is missing.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
}
