/*
 * Maps eleven misc-screen layouts to their data-binding objects. A static SparseIntArray
 * translates each R.layout id to a local constant from 1 to 11. getDataBinder switches on that
 * constant, requires the root view's tag to equal "layout/<layout name>_0", and returns a new
 * binding of the class paired with that layout. Several item layouts pair with classes named
 * differently from the layout, for example item_misc_phone with ItemDetailBindingImpl.
 * collectDependencies lets DataBinderMapperRegistry.registerMappers fill a new list. The View[]
 * variant only validates its input and the tag before returning null.
 */
package jp.co.qualatro.rgra.feature.misc.top;

import app.binding.ActivityMiscBinding;
import app.binding.ButtonBarBindingImpl;
import app.binding.FragmentMiscTopBinding;
import app.binding.FragmentMiscUnavailableBinding;
import app.binding.ItemDetailBindingImpl;
import app.binding.ItemMiscAcceptingAddressBinding;
import app.binding.ItemMiscAcceptingPhoneBinding;
import app.binding.MiscSectionBindingImpl;
import app.binding.PlaceholderBindingImpl;
import app.binding.TitleBindingAltImpl;
import app.binding.TitleBindingImpl;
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
   * Constants start at 1 because SparseIntArray.get gives 0 for unknown keys, and the lookup
   * treats 0 as a layout not handled here.
   */
  private static final int LAYOUT_ACTIVITYMISC = 1;

  private static final int LAYOUT_FRAGMENTMISCTOP = 2;

  private static final int LAYOUT_FRAGMENTMISCUNAVAILABLE = 3;

  private static final int LAYOUT_ITEMMISCACCEPTINGADDRESS = 4;

  private static final int LAYOUT_ITEMMISCACCEPTINGPHONE = 5;

  private static final int LAYOUT_ITEMMISCADDRESS = 6;

  private static final int LAYOUT_ITEMMISCMAIL = 7;

  private static final int LAYOUT_ITEMMISCNOTICE = 8;

  private static final int LAYOUT_ITEMMISCPHONE = 9;

  private static final int LAYOUT_ITEMMISCSECTIONHEADER = 10;

  private static final int LAYOUT_ITEMMISCUNCHANGEABLENOTICE = 11;

  /**
   * The initial capacity equals the eleven entries put in by the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(11);

  static {
    // Adding a layout needs a new constant, a put here and a matching case in getDataBinder;
    // without the put, the case is never reached.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_misc, LAYOUT_ACTIVITYMISC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_misc_top, LAYOUT_FRAGMENTMISCTOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_misc_unavailable, LAYOUT_FRAGMENTMISCUNAVAILABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_misc_accepting_address, LAYOUT_ITEMMISCACCEPTINGADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_misc_accepting_phone, LAYOUT_ITEMMISCACCEPTINGPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_misc_address, LAYOUT_ITEMMISCADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_misc_mail, LAYOUT_ITEMMISCMAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_misc_notice, LAYOUT_ITEMMISCNOTICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_misc_phone, LAYOUT_ITEMMISCPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_misc_section_header, LAYOUT_ITEMMISCSECTIONHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_misc_unchangeable_notice, LAYOUT_ITEMMISCUNCHANGEABLENOTICE);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // This is a starting capacity only; the list grows with whatever the registry adds.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    DataBinderMapperRegistry.registerMappers(result);
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Unknown layout ids map to 0 and go straight to return null without reading the tag.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout with an untagged root throws RuntimeException before any tag comparison.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case either returns a binding or throws, so only layouts missing from the table
      // reach the final return null.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYMISC: {
          // The match is an exact string match: tag "layout/activity_misc_0" yields an
          // ActivityMiscBinding, while "layout/activity_misc" throws IllegalArgumentException
          // naming the received tag.
          if("layout/activity_misc_0".equals(tag)) {
            return new ActivityMiscBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_misc is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMISCTOP: {
          if("layout/fragment_misc_top_0".equals(tag)) {
            return new FragmentMiscTopBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_misc_top is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMISCUNAVAILABLE: {
          if("layout/fragment_misc_unavailable_0".equals(tag)) {
            return new FragmentMiscUnavailableBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_misc_unavailable is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMISCACCEPTINGADDRESS: {
          if("layout/item_misc_accepting_address_0".equals(tag)) {
            return new ItemMiscAcceptingAddressBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_misc_accepting_address is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMISCACCEPTINGPHONE: {
          if("layout/item_misc_accepting_phone_0".equals(tag)) {
            return new ItemMiscAcceptingPhoneBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_misc_accepting_phone is invalid. Received: " + tag);
        }
        // From this case through constant 11, the returned class is not named after its layout. To
        // find the binding for item_misc_address and the layouts after it, read these cases rather
        // than searching by name.
        case  LAYOUT_ITEMMISCADDRESS: {
          if("layout/item_misc_address_0".equals(tag)) {
            return new TitleBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_misc_address is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMISCMAIL: {
          if("layout/item_misc_mail_0".equals(tag)) {
            return new TitleBindingAltImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_misc_mail is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMISCNOTICE: {
          if("layout/item_misc_notice_0".equals(tag)) {
            return new ButtonBarBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_misc_notice is invalid. Received: " + tag);
        }
        // Trace: R.layout.item_misc_phone looks up to 9, which is this case. With tag
        // "layout/item_misc_phone_0", the caller receives an ItemDetailBindingImpl typed only as
        // ViewDataBinding.
        case  LAYOUT_ITEMMISCPHONE: {
          if("layout/item_misc_phone_0".equals(tag)) {
            return new ItemDetailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_misc_phone is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMISCSECTIONHEADER: {
          if("layout/item_misc_section_header_0".equals(tag)) {
            return new MiscSectionBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_misc_section_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMISCUNCHANGEABLENOTICE: {
          if("layout/item_misc_unchangeable_notice_0".equals(tag)) {
            return new PlaceholderBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_misc_unchangeable_notice is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Null or empty arrays return null first, so views[0] below cannot be out of range.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // There are no case labels here, so every tagged multi-view request ends at return null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }
}
