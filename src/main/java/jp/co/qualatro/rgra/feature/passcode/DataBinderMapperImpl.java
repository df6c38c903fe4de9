/*
 * Maps the two passcode layouts to their data-binding classes, PasscodeFragmentBindingImpl and
 * PasscodeLogoutFragmentBindingImpl. A layout resource id is translated to a local constant, and
 * the root view's tag picks and checks the variant. Layouts this mapper doesn't know give null,
 * and dependent mappers come from DataBinderMapperRegistry.
 */
package jp.co.qualatro.rgra.feature.passcode;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import jp.co.qualatro.rgra.feature.borrowing.DataBinderMapperRegistry;
import app.passcode.ui.PasscodeFragmentBindingImpl;
import app.passcode.ui.PasscodeLogoutFragmentBindingImpl;

public class DataBinderMapperImpl extends jp.co.qualatro.rgra.app.BaseDataBinderMapper {
  /**
   * Local ids are 1 and 2, never 0, because SparseIntArray.get returns 0 for a missing key.
   */
  private static final int LAYOUT_ACTIVITYPASSCODE = 1;

  private static final int LAYOUT_ACTIVITYPASSCODELOGOUT = 2;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    // Each resource id maps to one local constant, which the switch in getDataBinder uses.
    INTERNAL_LAYOUT_ID_LOOKUP.put(2131492919, LAYOUT_ACTIVITYPASSCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(2131492920, LAYOUT_ACTIVITYPASSCODELOGOUT);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    DataBinderMapperRegistry.registerMappers(result);
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For example, the second registered resource id gives 2, which reaches the logout case; an
    // unknown id gives 0 and returns null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYPASSCODE: {
          // The tag must match the expected layout name with the _0 suffix exactly; a mismatch
          // throws IllegalArgumentException.
          if ("layout/activity_passcode_0".equals(tag)) {
            return new PasscodeFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException(("The tag for activity_passcode is invalid. Received: " + tag));
        }
        case  LAYOUT_ACTIVITYPASSCODELOGOUT: {
          if ("layout/activity_passcode_logout_0".equals(tag)) {
            return new PasscodeLogoutFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException(("The tag for activity_passcode_logout is invalid. Received: " + tag));
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This overload returns null for a null or empty array, and otherwise checks only the first
    // view's tag before returning null.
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
