/*
 * Maps layout resource ids to data-binding classes for fourteen layouts. A static SparseIntArray
 * turns each R.layout id into a local constant from 1 to 14. getDataBinder switches on that
 * constant, checks the root view's tag against the exact expected string and builds the matching
 * binding. collectDependencies returns further mappers filled in by DataBinderMapperRegistry.
 * Unknown layout ids yield null rather than an error.
 */
package jp.co.qualatro.rgra.feature.inquiry;

import app.storesearch.databinding.CountBindingImpl;
import app.storesearch.databinding.DetailBindingImpl;
import app.storesearch.databinding.InquiryContentBindingImpl;
import app.storesearch.databinding.InquiryEmptyBindingImpl;
import app.storesearch.databinding.InquiryFragmentBindingImpl;
import app.storesearch.databinding.InquiryTopBindingImpl;
import app.storesearch.databinding.InquiryTopDataBindingImpl;
import app.storesearch.databinding.MapHeaderBindingImpl;
import app.storesearch.databinding.PairTextBindingImpl;
import app.storesearch.databinding.SingleTextBindingImpl;
import app.storesearch.databinding.StoreSearchDetailsBindingImpl;
import app.storesearch.databinding.StoreSearchKeywordBindingImpl;
import app.storesearch.databinding.StoreSearchMapBindingImpl;
import app.storesearch.databinding.SummaryBindingImpl;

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
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can mean
   * that the layout is not in this table.
   */
  private static final int LAYOUT_ACTIVITYINQUIRY = 1;

  private static final int LAYOUT_ACTIVITYSTORESEARCH = 2;

  private static final int LAYOUT_FRAGMENTINQUIRYALL = 3;

  private static final int LAYOUT_FRAGMENTINQUIRYLIMITTED = 4;

  private static final int LAYOUT_FRAGMENTSTORESEARCHDETAILS = 5;

  private static final int LAYOUT_FRAGMENTSTORESEARCHKEYWORD = 6;

  private static final int LAYOUT_FRAGMENTSTORESEARCHMAP = 7;

  private static final int LAYOUT_ITEMSTOREDETAILSATM = 8;

  private static final int LAYOUT_ITEMSTOREDETAILSFOOTER = 9;

  private static final int LAYOUT_ITEMSTOREDETAILSINFO = 10;

  private static final int LAYOUT_ITEMSTOREDETAILSWINDOW = 11;

  private static final int LAYOUT_ITEMSTOREEMPTY = 12;

  private static final int LAYOUT_ITEMSTOREERROR = 13;

  private static final int LAYOUT_ITEMSTORESEARCH = 14;

  /**
   * The initial capacity of 14 matches the fourteen entries put below, so the array need not grow.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(14);

  static {
    // Keys are resource ids and values are the local constants; each constant here has a case in
    // the switch of getDataBinder.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_inquiry, LAYOUT_ACTIVITYINQUIRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_store_search, LAYOUT_ACTIVITYSTORESEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_inquiry_all, LAYOUT_FRAGMENTINQUIRYALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_inquiry_limitted, LAYOUT_FRAGMENTINQUIRYLIMITTED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_store_search_details, LAYOUT_FRAGMENTSTORESEARCHDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_store_search_keyword, LAYOUT_FRAGMENTSTORESEARCHKEYWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_store_search_map, LAYOUT_FRAGMENTSTORESEARCHMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_store_details_atm, LAYOUT_ITEMSTOREDETAILSATM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_store_details_footer, LAYOUT_ITEMSTOREDETAILSFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_store_details_info, LAYOUT_ITEMSTOREDETAILSINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_store_details_window, LAYOUT_ITEMSTOREDETAILSWINDOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_store_empty, LAYOUT_ITEMSTOREEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_store_error, LAYOUT_ITEMSTOREERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_store_search, LAYOUT_ITEMSTORESEARCH);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A capacity of 2 is only the starting size; the ArrayList grows if registerMappers adds more.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    DataBinderMapperRegistry.registerMappers(result);
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: an id absent from the table gives 0, the branch is skipped, and null is returned at
    // the end.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root view has no tag throws here, before any case is tried.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        // Example: R.layout.activity_inquiry maps to 1. A view tagged "layout/activity_inquiry_0"
        // gets an InquiryTopBindingImpl, and any other tag throws IllegalArgumentException naming
        // the received tag.
        case  LAYOUT_ACTIVITYINQUIRY: {
          if("layout/activity_inquiry_0".equals(tag)) {
            return new InquiryTopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_inquiry is invalid. Received: " + tag);
        }
        // The binding class for each case is fixed by this switch, not derived from the layout
        // name: activity_store_search yields InquiryFragmentBindingImpl.
        case  LAYOUT_ACTIVITYSTORESEARCH: {
          if("layout/activity_store_search_0".equals(tag)) {
            return new InquiryFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_store_search is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINQUIRYALL: {
          if("layout/fragment_inquiry_all_0".equals(tag)) {
            return new InquiryContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_inquiry_all is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINQUIRYLIMITTED: {
          if("layout/fragment_inquiry_limitted_0".equals(tag)) {
            return new InquiryEmptyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_inquiry_limitted is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTORESEARCHDETAILS: {
          if("layout/fragment_store_search_details_0".equals(tag)) {
            return new StoreSearchDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_store_search_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTORESEARCHKEYWORD: {
          if("layout/fragment_store_search_keyword_0".equals(tag)) {
            return new StoreSearchKeywordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_store_search_keyword is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTORESEARCHMAP: {
          if("layout/fragment_store_search_map_0".equals(tag)) {
            return new StoreSearchMapBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_store_search_map is invalid. Received: " + tag);
        }
        // Item layouts follow the same rule, and the tag must equal the string exactly, since
        // equals is called on the constant.
        case  LAYOUT_ITEMSTOREDETAILSATM: {
          if("layout/item_store_details_atm_0".equals(tag)) {
            return new SingleTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_store_details_atm is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSTOREDETAILSFOOTER: {
          if("layout/item_store_details_footer_0".equals(tag)) {
            return new PairTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_store_details_footer is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSTOREDETAILSINFO: {
          if("layout/item_store_details_info_0".equals(tag)) {
            return new DetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_store_details_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSTOREDETAILSWINDOW: {
          if("layout/item_store_details_window_0".equals(tag)) {
            return new SummaryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_store_details_window is invalid. Received: " + tag);
        }
        // Example: item_store_empty has local id 12, and its tag "layout/item_store_empty_0"
        // produces a CountBindingImpl.
        case  LAYOUT_ITEMSTOREEMPTY: {
          if("layout/item_store_empty_0".equals(tag)) {
            return new CountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_store_empty is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSTOREERROR: {
          if("layout/item_store_error_0".equals(tag)) {
            return new MapHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_store_error is invalid. Received: " + tag);
        }
        // The last constant, 14, leads to InquiryTopDataBindingImpl for item_store_search.
        case  LAYOUT_ITEMSTORESEARCH: {
          if("layout/item_store_search_0".equals(tag)) {
            return new InquiryTopDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_store_search is invalid. Received: " + tag);
        }
      }
    }
    // Null tells the caller that this mapper binds no such layout.
    return null;
  }

  /**
   * Overload for several root views. It never builds a binding: every path either throws or
   * returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays return before the lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is inspected; the other views are not checked.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached for every input that does not throw, whether the layout is known or not.
    return null;
  }

}
