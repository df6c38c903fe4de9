/*
 * Binding mapper for the borrowing screens. It maps the activity_borrowing, item_borrowing_content
 * and item_borrowing_header layout ids to local indexes 1 to 3 and builds the matching generated
 * binding after checking the root view's tag. Its dependencies come from DataBinderMapperRegistry,
 * which also brings in the common module's mapper.
 */
package jp.co.qualatro.rgra.feature.borrowing;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import app.ui.binding2.BorrowingBindingImpl;
import app.ui.binding2.BorrowingDetailBindingImpl;
import app.ui.binding2.BorrowingSummaryBindingImpl;

public class DataBinderMapperImpl extends jp.co.qualatro.rgra.app.BaseDataBinderMapper {

  /**
   * Capacity 3 for the three layouts; missing ids read back as 0, which getDataBinder treats as
   * not handled here.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(3);

  static {
    layoutIds.put(R.layout.activity_borrowing, 1);
    layoutIds.put(R.layout.item_borrowing_content, 2);
    layoutIds.put(R.layout.item_borrowing_header, 3);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two mappers registerMappers adds.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    DataBinderMapperRegistry.registerMappers(result);
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    // Example: R.layout.item_borrowing_header maps to 3, and with tag
    // layout/item_borrowing_header_0 the result is a BorrowingSummaryBindingImpl; any other tag
    // throws IllegalArgumentException.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          if ("layout/activity_borrowing_0".equals(tag)) {
            return new BorrowingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_borrowing is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/item_borrowing_content_0".equals(tag)) {
            return new BorrowingDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_borrowing_content is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/item_borrowing_header_0".equals(tag)) {
            return new BorrowingSummaryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_borrowing_header is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path through this overload ends in null or the missing-tag exception; no binding is
    // built from a view array.
    return null;
  }
}
