/*
 * Resolves the data binding for fragment_web_view and nothing else: the static table gives that
 * layout index 1, getDataBinder checks the view's tag and builds WebViewBindingImpl, and
 * collectDependencies supplies the mappers DataBinderMapperRegistry registers.
 */
package jp.co.qualatro.rgra.webview;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.webview.binding.WebViewBindingImpl;

import java.util.ArrayList;
import java.util.List;

import jp.co.qualatro.rgra.feature.borrowing.DataBinderMapperRegistry;

/**
 * Maps the web view module's layout to its binding class, like the other module mappers.
 */
public class DataBinderMapperImpl extends jp.co.qualatro.rgra.app.BaseDataBinderMapper {
  private static final SparseIntArray layoutIds = new SparseIntArray(1);

  static {
    layoutIds.put(R.layout.fragment_web_view, 1);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    DataBinderMapperRegistry.registerMappers(result);
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get gives 0 for an id it doesn't hold, so every other layout gets null here.
    if (layoutIds.get(layoutId) == 1) {
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Only this exact tag string is accepted; any other tag throws instead of binding the wrong
      // class.
      if ("layout/fragment_web_view_0".equals(tag)) {
        return new WebViewBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for fragment_web_view is invalid. Received: " + tag);
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }
}
