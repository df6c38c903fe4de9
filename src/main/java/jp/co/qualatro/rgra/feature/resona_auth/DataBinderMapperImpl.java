/*
 * Maps this module's data-binding layouts to their generated binding classes. A static table turns
 * each R.layout id into a local number from 1 to 17. getDataBinder uses that number to pick a
 * case, verifies that the root view's tag names the matching layout, and constructs the binding.
 * Layouts absent from the table yield null. collectDependencies returns a list filled by the
 * borrowing feature's DataBinderMapperRegistry.
 */
package jp.co.qualatro.rgra.feature.resona_auth;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import binding.ActivityAuthBinding;
import binding.FragmentAuthBinding;
import app.auth.binding.ResonaAuthBindingImpl;
import app.auth.binding.ResonaAuthFirstBindingImpl;
import app.auth.binding.ResonaAuthSecondBindingImpl;
import app.auth.binding.AuthFormBinding;
import binding.FragmentInquirePhoneNumberBinding;
import binding.FragmentPasswordExplanationBinding;
import binding.FragmentReenterEmailBinding;
import binding.FragmentReenterPasswordBinding;
import app.auth.binding.ResonaAuthInputBindingImpl;
import binding.FragmentRequirePhoneNumberBinding;
import binding.FragmentSelectPhoneNumberBinding;
import binding.HeaderSelectPhoneNumberBinding;
import binding.ItemSelectPhoneBinding;
import app.auth.binding.SecurityPasswordBindingImpl;
import app.auth.binding.SelectPhoneNumberBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends jp.co.qualatro.rgra.app.BaseDataBinderMapper {
  /**
   * Capacity 17 matches the entries added below; local numbers start at 1 because
   * SparseIntArray.get returns 0 for absent keys.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(17);

  static {
    // Keys are R.layout resource ids; each value must match the case of the same number in
    // getDataBinder.
    layoutIds.put(R.layout.activity_resona_auth, 1);
    layoutIds.put(R.layout.activity_security_password, 2);
    layoutIds.put(R.layout.footer_select_phone_number, 3);
    layoutIds.put(R.layout.fragment_enter_email, 4);
    layoutIds.put(R.layout.fragment_enter_password, 5);
    layoutIds.put(R.layout.fragment_enter_pin, 6);
    layoutIds.put(R.layout.fragment_enter_verification_code, 7);
    layoutIds.put(R.layout.fragment_inquire_phone_number, 8);
    layoutIds.put(R.layout.fragment_password_explanation, 9);
    layoutIds.put(R.layout.fragment_reenter_email, 10);
    layoutIds.put(R.layout.fragment_reenter_password, 11);
    layoutIds.put(R.layout.fragment_remittance_limit, 12);
    layoutIds.put(R.layout.fragment_require_phone_number, 13);
    layoutIds.put(R.layout.fragment_resona_auth, 14);
    layoutIds.put(R.layout.fragment_select_phone_number, 15);
    layoutIds.put(R.layout.header_select_phone_number, 16);
    layoutIds.put(R.layout.item_select_phone, 17);
  }

  /**
   * Builds a new list on each call, holding whatever the registry adds.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 is only a starting size; the list grows if the registry adds more.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    jp.co.qualatro.rgra.feature.borrowing.DataBinderMapperRegistry.registerMappers(result);
    return result;
  }

  /**
   * Returns null for layouts outside the table. It throws RuntimeException when the view has no
   * tag, and IllegalArgumentException when the tag does not match the layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.fragment_enter_pin maps to 6, so case 6 requires the tag
    // "layout/fragment_enter_pin_0" and returns a ResonaAuthSecondBindingImpl.
    int localizedLayoutId = layoutIds.get(layoutId);
    // Zero, the default for ids not in the table, skips straight to the null return.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // A tag is required for every known layout; it is checked before the switch.
        throw new RuntimeException("view must have a tag");
      }
      // Every case follows one pattern: an exact string match on the tag, else an exception
      // quoting the received tag.
      switch(localizedLayoutId) {
        case  1: {
          if ("layout/activity_resona_auth_0".equals(tag)) {
            return new ActivityAuthBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_resona_auth is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/activity_security_password_0".equals(tag)) {
            return new SecurityPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_security_password is invalid. Received: " + tag);
        }
        // Local 3 maps footer_select_phone_number to SelectPhoneNumberBindingImpl; the tag must
        // carry the footer layout's name, not the class's.
        case  3: {
          if ("layout/footer_select_phone_number_0".equals(tag)) {
            return new SelectPhoneNumberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for footer_select_phone_number is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/fragment_enter_email_0".equals(tag)) {
            return new ResonaAuthBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_enter_email is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/fragment_enter_password_0".equals(tag)) {
            return new ResonaAuthFirstBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_enter_password is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/fragment_enter_pin_0".equals(tag)) {
            return new ResonaAuthSecondBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_enter_pin is invalid. Received: " + tag);
        }
        // Example: a view tagged "layout/fragment_enter_password_0" arriving with the id of
        // fragment_enter_verification_code throws here, since only the exact tag matches.
        case  7: {
          if ("layout/fragment_enter_verification_code_0".equals(tag)) {
            return new AuthFormBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_enter_verification_code is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/fragment_inquire_phone_number_0".equals(tag)) {
            return new FragmentInquirePhoneNumberBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_inquire_phone_number is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/fragment_password_explanation_0".equals(tag)) {
            return new FragmentPasswordExplanationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_password_explanation is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/fragment_reenter_email_0".equals(tag)) {
            return new FragmentReenterEmailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_reenter_email is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/fragment_reenter_password_0".equals(tag)) {
            return new FragmentReenterPasswordBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_reenter_password is invalid. Received: " + tag);
        }
        // The match uses String.equals on the tag object, so a tag of any non-String type never
        // matches and throws.
        case  12: {
          if ("layout/fragment_remittance_limit_0".equals(tag)) {
            return new ResonaAuthInputBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_remittance_limit is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/fragment_require_phone_number_0".equals(tag)) {
            return new FragmentRequirePhoneNumberBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_require_phone_number is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/fragment_resona_auth_0".equals(tag)) {
            return new FragmentAuthBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_resona_auth is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/fragment_select_phone_number_0".equals(tag)) {
            return new FragmentSelectPhoneNumberBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_select_phone_number is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/header_select_phone_number_0".equals(tag)) {
            return new HeaderSelectPhoneNumberBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for header_select_phone_number is invalid. Received: " + tag);
        }
        // Local 17 is the highest number; a new layout needs both a new table entry and a matching
        // case here.
        case  17: {
          if ("layout/item_select_phone_0".equals(tag)) {
            return new ItemSelectPhoneBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_select_phone is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in the table; every matched case returns or throws.
    return null;
  }

  /**
   * Multi-view overload: returns null for a null or empty array and for every layout, after
   * requiring a tag on the first view of known layouts.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected; the remaining views are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
}
