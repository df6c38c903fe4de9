/*
 * Maps the layout resource ids of the notifications feature to their binding classes. A layout id
 * is first translated through a static table to a small local code. A code of zero means the
 * layout is not one of the four in the table, and the lookup returns null. For a known layout, the
 * root view's tag must equal the expected "layout/..._0" string; otherwise an exception names the
 * layout and the tag it received. collectDependencies lets DataBinderMapperRegistry add further
 * mappers to the list it returns.
 */
package jp.co.qualatro.rgra.feature.notifications;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import app.binding2.ConstraintLayoutBinding;
import app.binding2.NotificationsDetailsBindingImpl;
import app.binding2.NotificationsListBindingImpl;
import app.binding2.NotificationsListItemBindingImpl;

import jp.co.qualatro.rgra.feature.borrowing.DataBinderMapperRegistry;

@SuppressWarnings("unchecked")
public class DataBinderMapperImpl extends jp.co.qualatro.rgra.app.BaseDataBinderMapper {
  /**
   * Local codes start at 1 because the lookup yields 0 for an absent key.
   */
  private static final int LAYOUT_ACTIVITYNOTIFICATIONS = 1;

  private static final int LAYOUT_FRAGMENTNOTIFICATIONSDETAILS = 2;

  private static final int LAYOUT_FRAGMENTNOTIFICATIONSLIST = 3;

  private static final int LAYOUT_ITEMNOTIFICATIONSLIST = 4;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.qualatro.rgra.R.layout.activity_notifications, LAYOUT_ACTIVITYNOTIFICATIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.qualatro.rgra.R.layout.fragment_notifications_details, LAYOUT_FRAGMENTNOTIFICATIONSDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.qualatro.rgra.R.layout.fragment_notifications_list, LAYOUT_FRAGMENTNOTIFICATIONSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.qualatro.rgra.R.layout.item_notifications_list, LAYOUT_ITEMNOTIFICATIONSLIST);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The 2 is only an initial capacity; the registry may add any number of mappers.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    DataBinderMapperRegistry.registerMappers(result);
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a layout id never put in the table, and the > 0 test below
    // treats that as a layout this mapper does not handle.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A layout known to this table must come with a tagged root; a missing tag is an error, not
      // a null result.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYNOTIFICATIONS: {
          // Only the _0 tag form is accepted, so a tag such as "layout/activity_notifications_1"
          // throws below.
          if("layout/activity_notifications_0".equals(tag)) {
            return new ConstraintLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_notifications is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNOTIFICATIONSDETAILS: {
          if("layout/fragment_notifications_details_0".equals(tag)) {
            return new NotificationsDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_notifications_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNOTIFICATIONSLIST: {
          if("layout/fragment_notifications_list_0".equals(tag)) {
            return new NotificationsListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_notifications_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNOTIFICATIONSLIST: {
          if("layout/item_notifications_list_0".equals(tag)) {
            return new NotificationsListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_notifications_list is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array yields null before any lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a known layout, this only checks that the first view is tagged; no case here builds a
    // binding, so the method returns null whenever it does not throw.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
}
