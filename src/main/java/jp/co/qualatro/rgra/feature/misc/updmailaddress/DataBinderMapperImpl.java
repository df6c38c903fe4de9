/*
 * Maps this module's four email-address data-binding layouts to their binding classes.
 * getDataBinder turns an app layout ID into a local index through INTERNAL_LAYOUT_ID_LOOKUP,
 * checks the root view's tag against the expected tag and builds the matching binding. Unknown IDs
 * return null. collectDependencies returns further mappers registered by DataBinderMapperRegistry.
 */
package jp.co.qualatro.rgra.feature.misc.updmailaddress;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import app.databinding4.EmailAddressUpdateBinding;
import app.databinding4.FragmentHostBinding;
import app.databinding4.SoftKeyInputBindingImpl;
import app.databinding4.UpdateEmailAddressBindingImpl;
import jp.co.qualatro.rgra.feature.borrowing.DataBinderMapperRegistry;

public class DataBinderMapperImpl extends jp.co.qualatro.rgra.app.BaseDataBinderMapper {
  /**
   * Indexes begin at 1 because SparseIntArray.get yields 0 for a missing key, which getDataBinder
   * reads as not in this table.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);
  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_update_email_address, 1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_confirm_email_address, 2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_enter_email_address, 3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_reenter_email_address, 4);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Filled by DataBinderMapperRegistry.registerMappers; 2 is just the initial capacity.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    DataBinderMapperRegistry.registerMappers(result);
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Example: R.layout.fragment_reenter_email_address looks up to 4, so the tag must equal
    // "layout/fragment_reenter_email_address_0" and an EmailAddressUpdateBinding is returned.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose root view has no tag fails here rather than returning null.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          if ("layout/activity_update_email_address_0".equals(tag)) {
            return new FragmentHostBinding(component, view);
          }
          // Any other tag value is rejected, and the message reports the tag received.
          throw new IllegalArgumentException("The tag for activity_update_email_address is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/fragment_confirm_email_address_0".equals(tag)) {
            return new UpdateEmailAddressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_confirm_email_address is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/fragment_enter_email_address_0".equals(tag)) {
            return new SoftKeyInputBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_enter_email_address is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/fragment_reenter_email_address_0".equals(tag)) {
            return new EmailAddressUpdateBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_reenter_email_address is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array gives null. For a known layout the first view must have a tag, but no
    // binding is created from an array, so the result is still null.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
}
