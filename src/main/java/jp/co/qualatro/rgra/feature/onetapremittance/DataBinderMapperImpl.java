/*
 * Maps the one-tap remittance dialog layout to its data-binding class. A layout resource id is
 * translated to a local constant, the root view's tag is checked, and on a match a
 * OneTapRemittanceDialogBindingImpl is built. Dependent mappers come from
 * DataBinderMapperRegistry.
 */
package jp.co.qualatro.rgra.feature.onetapremittance;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import jp.co.qualatro.rgra.feature.borrowing.DataBinderMapperRegistry;
import remittancebinding.OneTapRemittanceDialogBindingImpl;

public class DataBinderMapperImpl extends jp.co.qualatro.rgra.app.BaseDataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 means the
   * layout isn't handled here.
   */
  private static final int LAYOUT_ONETAPREMITTANCEDIALOG = 1;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(2131493028, LAYOUT_ONETAPREMITTANCEDIALOG);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // The registry adds its mappers to the list, which is returned as this mapper's dependencies.
    DataBinderMapperRegistry.registerMappers(result);
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A layout id not in the lookup gives 0, skips this block and returns null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ONETAPREMITTANCEDIALOG: {
          // Only the tag ending in _0 matches; any other tag throws IllegalArgumentException
          // rather than binding the view with the wrong class.
          if ("layout/fragment_one_tap_remittance_dialog_0".equals(tag)) {
            return new OneTapRemittanceDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException(("The tag for fragment_one_tap_remittance_dialog is invalid. Received: " + tag));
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
