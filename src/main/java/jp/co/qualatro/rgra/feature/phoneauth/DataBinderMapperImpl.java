/*
 * Lets data binding find binding classes for this module's layouts. A static table turns each
 * layout resource id into a local number from 1 to 12. getDataBinder switches on that number,
 * checks the root view's tag against the expected layout string and builds the matching binding.
 * collectDependencies supplies other modules' mappers, and layouts missing from the table get
 * null.
 */
package jp.co.qualatro.rgra.feature.phoneauth;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends jp.co.qualatro.rgra.app.BaseDataBinderMapper {

  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can only
   * mean the layout is not in the table.
   */
  private static final int LAYOUT_ACTIVITYPHONEAUTH = 1;

  private static final int LAYOUT_ACTIVITYPHONEAUTHUNAVAILABLE = 2;

  private static final int LAYOUT_FRAGMENTPHONEAUTHENTERAUTHCODE = 3;

  private static final int LAYOUT_FRAGMENTPHONEAUTHENTERPIN = 4;

  private static final int LAYOUT_FRAGMENTPHONEAUTHINQUIREPHONE = 5;

  private static final int LAYOUT_FRAGMENTPHONEAUTHMAINTENANCE = 6;

  private static final int LAYOUT_FRAGMENTPHONEAUTHNOTREGISTRATION = 7;

  private static final int LAYOUT_FRAGMENTPHONEAUTHSELECTPHONE = 8;

  private static final int LAYOUT_FRAGMENTPHONEAUTHUNAVAILABLE = 9;

  private static final int LAYOUT_ITEMSELECTPHONECONTENT = 10;

  private static final int LAYOUT_ITEMSELECTPHONEFOOTER = 11;

  private static final int LAYOUT_ITEMSELECTPHONEHEADER = 12;

  /**
   * Sized for the twelve entries the static block adds. Keys are resource ids from this module's R
   * class, and values are the local numbers above.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(12);

  static {
    // The order of the puts does not matter, but each layout id must appear once, since a repeated
    // key would overwrite the earlier number.
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.qualatro.rgra.feature.phoneauth.R.layout.activity_phone_auth, LAYOUT_ACTIVITYPHONEAUTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.qualatro.rgra.feature.phoneauth.R.layout.activity_phone_auth_unavailable, LAYOUT_ACTIVITYPHONEAUTHUNAVAILABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.qualatro.rgra.feature.phoneauth.R.layout.fragment_phone_auth_enter_auth_code, LAYOUT_FRAGMENTPHONEAUTHENTERAUTHCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.qualatro.rgra.feature.phoneauth.R.layout.fragment_phone_auth_enter_pin, LAYOUT_FRAGMENTPHONEAUTHENTERPIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.qualatro.rgra.feature.phoneauth.R.layout.fragment_phone_auth_inquire_phone, LAYOUT_FRAGMENTPHONEAUTHINQUIREPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.qualatro.rgra.feature.phoneauth.R.layout.fragment_phone_auth_maintenance, LAYOUT_FRAGMENTPHONEAUTHMAINTENANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.qualatro.rgra.feature.phoneauth.R.layout.fragment_phone_auth_not_registration, LAYOUT_FRAGMENTPHONEAUTHNOTREGISTRATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.qualatro.rgra.feature.phoneauth.R.layout.fragment_phone_auth_select_phone, LAYOUT_FRAGMENTPHONEAUTHSELECTPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.qualatro.rgra.feature.phoneauth.R.layout.fragment_phone_auth_unavailable, LAYOUT_FRAGMENTPHONEAUTHUNAVAILABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.qualatro.rgra.feature.phoneauth.R.layout.item_select_phone_content, LAYOUT_ITEMSELECTPHONECONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.qualatro.rgra.feature.phoneauth.R.layout.item_select_phone_footer, LAYOUT_ITEMSELECTPHONEFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.qualatro.rgra.feature.phoneauth.R.layout.item_select_phone_header, LAYOUT_ITEMSELECTPHONEHEADER);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Starts empty with room for two. The borrowing module's registry adds its mappers to this
    // list, and whatever the list holds afterwards is returned.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    jp.co.qualatro.rgra.feature.borrowing.DataBinderMapperRegistry.registerMappers(result);
    return result;
  }

  /**
   * The single-root overload never returns a binding for a known layout whose tag does not match;
   * it throws instead.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: item_select_phone_footer's resource id maps to 11, so the
    // LAYOUT_ITEMSELECTPHONEFOOTER case runs. An id from another module maps to 0, skips the block
    // and ends in null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read from the root view passed in. A null tag throws before any case runs, even
      // for a known layout.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the exact tag string for its layout and otherwise throws
      // IllegalArgumentException, naming the layout and the tag it received.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYPHONEAUTH: {
          // equals is called on the literal, so a tag of any type is compared without a cast, and
          // a non-string tag simply fails the match.
          if ("layout/activity_phone_auth_0".equals(tag)) {
            return new app.phoneauth.databinding.ContainerFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_phone_auth is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPHONEAUTHUNAVAILABLE: {
          if ("layout/activity_phone_auth_unavailable_0".equals(tag)) {
            return new app.phoneauth.databinding.ContainerLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_phone_auth_unavailable is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPHONEAUTHENTERAUTHCODE: {
          if ("layout/fragment_phone_auth_enter_auth_code_0".equals(tag)) {
            return new app.phoneauth.databinding.PhoneAuthFormBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_phone_auth_enter_auth_code is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPHONEAUTHENTERPIN: {
          if ("layout/fragment_phone_auth_enter_pin_0".equals(tag)) {
            return new app.phoneauth.databinding.PhoneAuthFormHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_phone_auth_enter_pin is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPHONEAUTHINQUIREPHONE: {
          if ("layout/fragment_phone_auth_inquire_phone_0".equals(tag)) {
            return new app.phoneauth.databinding.PhoneAuthContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_phone_auth_inquire_phone is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPHONEAUTHMAINTENANCE: {
          if ("layout/fragment_phone_auth_maintenance_0".equals(tag)) {
            return new app.phoneauth.databinding.PhoneAuthUnavailableBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_phone_auth_maintenance is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPHONEAUTHNOTREGISTRATION: {
          if ("layout/fragment_phone_auth_not_registration_0".equals(tag)) {
            return new app.phoneauth.databinding.PhoneAuthUnavailableOtherBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_phone_auth_not_registration is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPHONEAUTHSELECTPHONE: {
          if ("layout/fragment_phone_auth_select_phone_0".equals(tag)) {
            return new app.phoneauth.databinding.PhoneAuthListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_phone_auth_select_phone is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPHONEAUTHUNAVAILABLE: {
          if ("layout/fragment_phone_auth_unavailable_0".equals(tag)) {
            return new app.phoneauth.databinding.PhoneAuthNoticeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_phone_auth_unavailable is invalid. Received: " + tag);
        }
        // The three list item layouts build their binding classes from the phoneauthbinding
        // package, not from app.phoneauth.databinding.
        case  LAYOUT_ITEMSELECTPHONECONTENT: {
          if ("layout/item_select_phone_content_0".equals(tag)) {
            return new phoneauthbinding.ItemSelectPhoneContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_select_phone_content is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSELECTPHONEFOOTER: {
          if ("layout/item_select_phone_footer_0".equals(tag)) {
            return new phoneauthbinding.ItemSelectPhoneFooterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_select_phone_footer is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSELECTPHONEHEADER: {
          if ("layout/item_select_phone_header_0".equals(tag)) {
            return new phoneauthbinding.ItemSelectPhoneHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_select_phone_header is invalid. Received: " + tag);
        }
      }
    }
    // Reached for layout ids that are not in the table, so the caller gets null instead of an
    // exception.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array gives null before the table is consulted.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and only for a known layout. A missing tag there
      // throws; every other path through this overload returns null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
}
