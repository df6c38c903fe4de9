/*
 * Turns an inflated view from one of three loan-repayment layouts into its data-binding object. A
 * static SparseIntArray maps each R.layout id to a local constant. getDataBinder looks that
 * constant up, checks the view's tag against the expected "layout/<name>_0" string and constructs
 * the matching binding. collectDependencies hands a new list to
 * DataBinderMapperRegistry.registerMappers and returns that list.
 */
package jp.co.qualatro.rgra.feature.loanrepayment;

import loanrepaymentbinding.ActivityLoanRepaymentBinding;
import loanrepaymentbinding.FragmentLoanRepaymentConfirmBinding;
import loanrepaymentbinding.FragmentLoanRepaymentInputAmountBinding;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import jp.co.qualatro.rgra.feature.borrowing.DataBinderMapperRegistry;

public class DataBinderMapperImpl extends jp.co.qualatro.rgra.app.BaseDataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means the
   * layout is not one of these three.
   */
  private static final int LAYOUT_ACTIVITYLOANREPAYMENT = 1;

  private static final int LAYOUT_FRAGMENTLOANREPAYMENTCONFIRM = 2;

  private static final int LAYOUT_FRAGMENTLOANREPAYMENTINPUTAMOUNT = 3;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_loan_repayment, LAYOUT_ACTIVITYLOANREPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_loan_repayment_confirm, LAYOUT_FRAGMENTLOANREPAYMENTCONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_loan_repayment_input_amount, LAYOUT_FRAGMENTLOANREPAYMENTINPUTAMOUNT);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 is only a starting size; the list grows if the registry adds more entries.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    DataBinderMapperRegistry.registerMappers(result);
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // A layout id from elsewhere misses the table, gives 0 and drops through to the final return
    // null without the tag being read.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYLOANREPAYMENT: {
          // The match is exact: a view of this layout tagged "layout/activity_loan_repayment_1"
          // throws IllegalArgumentException instead of returning null.
          if("layout/activity_loan_repayment_0".equals(tag)) {
            return new ActivityLoanRepaymentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_loan_repayment is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOANREPAYMENTCONFIRM: {
          if("layout/fragment_loan_repayment_confirm_0".equals(tag)) {
            return new FragmentLoanRepaymentConfirmBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_loan_repayment_confirm is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOANREPAYMENTINPUTAMOUNT: {
          if("layout/fragment_loan_repayment_input_amount_0".equals(tag)) {
            return new FragmentLoanRepaymentInputAmountBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_loan_repayment_input_amount is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Null or empty input returns null before the lookup, which guarantees views[0] exists below.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so a known layout with a tagged first view still ends at return
      // null; an untagged one throws first.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }
}
