/*
 * Maps layout resource ids of this module's data-bound layouts to generated binding classes.
 * getDataBinder turns the resource id into a local index from 1 to 12 through layoutIds. It then
 * checks the root view's tag against the expected layout/<name>_0 string before building the
 * binding, and unknown ids yield null. collectDependencies lists the androidx base adapters mapper
 * as the only dependency.
 */
package jp.co.qualatro.rgra.common;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import binding.AutoDismissDialogBinding;
import binding.PrepareDialogBinding;
import binding.StyledHorizontalButtonDialogBinding;
import binding.StyledVerticalButtonDialogBinding;
import binding.PagingIndicatorBinding;
import binding.PlaneListContentBinding;
import binding.SectionHeaderBinding;
import binding.SectionHeaderSmallBinding;
import app.ui.binding.ProfileItemBinding;
import app.ui.binding.SwitchRowBindingImpl;
import app.ui.binding.ActionBindingImpl;
import app.ui.binding.LoadingBindingImpl;

public class DataBinderMapperImpl extends jp.co.qualatro.rgra.app.BaseDataBinderMapper {

  /**
   * Resource id to local index; capacity 12 matches the twelve entries in the static block.
   * Indexes start at 1 because SparseIntArray.get returns 0 for a missing key, and 0 means not
   * handled here.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(12);

  static {
    layoutIds.put(R.layout.fragment_auto_dismiss_dialog, 1);
    layoutIds.put(R.layout.fragment_prepare_dialog, 2);
    layoutIds.put(R.layout.fragment_styled_horizontal_button_dialog, 3);
    layoutIds.put(R.layout.fragment_styled_vertical_button_dialog, 4);
    layoutIds.put(R.layout.item_paging_indicator, 5);
    layoutIds.put(R.layout.item_plane_list_content, 6);
    layoutIds.put(R.layout.item_section_header, 7);
    layoutIds.put(R.layout.item_section_header_small, 8);
    layoutIds.put(R.layout.item_selectable_content, 9);
    layoutIds.put(R.layout.item_toggle_content, 10);
    layoutIds.put(R.layout.view_fullscreen_warning, 11);
    layoutIds.put(R.layout.view_mebuki_progress, 12);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The base adapters mapper is listed as this mapper's only dependency.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.item_section_header gives 7, and a tag of layout/item_section_header_0
    // then builds a SectionHeaderBinding; an id not in the table gives 0 and falls through to
    // return null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root view has no tag cannot be matched, so it fails hard instead of
      // returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // Each case accepts only the _0 tag variant of its layout; any other tag, such as one
          // for a different layout, throws IllegalArgumentException naming the layout and the tag
          // received.
          if ("layout/fragment_auto_dismiss_dialog_0".equals(tag)) {
            return new AutoDismissDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_auto_dismiss_dialog is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/fragment_prepare_dialog_0".equals(tag)) {
            return new PrepareDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_prepare_dialog is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/fragment_styled_horizontal_button_dialog_0".equals(tag)) {
            return new StyledHorizontalButtonDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_styled_horizontal_button_dialog is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/fragment_styled_vertical_button_dialog_0".equals(tag)) {
            return new StyledVerticalButtonDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_styled_vertical_button_dialog is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/item_paging_indicator_0".equals(tag)) {
            return new PagingIndicatorBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_paging_indicator is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/item_plane_list_content_0".equals(tag)) {
            return new PlaneListContentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_plane_list_content is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/item_section_header_0".equals(tag)) {
            return new SectionHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_section_header is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/item_section_header_small_0".equals(tag)) {
            return new SectionHeaderSmallBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_section_header_small is invalid. Received: " + tag);
        }
        // Layout and binding class names differ from here on: item_selectable_content builds
        // ProfileItemBinding, item_toggle_content SwitchRowBindingImpl, view_fullscreen_warning
        // ActionBindingImpl and view_mebuki_progress LoadingBindingImpl.
        case  9: {
          if ("layout/item_selectable_content_0".equals(tag)) {
            return new ProfileItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_selectable_content is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/item_toggle_content_0".equals(tag)) {
            return new SwitchRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_toggle_content is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/view_fullscreen_warning_0".equals(tag)) {
            return new ActionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_fullscreen_warning is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/view_mebuki_progress_0".equals(tag)) {
            return new LoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_mebuki_progress is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids not in layoutIds; every known id either returns a binding or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty view arrays return null before any lookup, so views[0] below is always
    // present.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    // For a known layout the first view must carry a tag, but no binding is built from several
    // views here; every path through this overload ends in null or the exception.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
}
