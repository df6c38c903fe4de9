package androidx.databinding;

import android.view.View;

/**
 * The mapper that DataBindingUtil creates: the app's root mapper, which brings in every module mapper
 * through collectDependencies (the data-binding compiler generates this class in the app).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new jp.co.qualatro.rgra.app.DataBinderMapperImpl());
  }

  /**
   * A binding that inflates its layout under another name (values/layout_aliases.xml) gets the binding of
   * the layout the alias stands for, which its root's tag names.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    ViewDataBinding binding = super.getDataBinder(bindingComponent, view, layoutId);
    if (binding != null || !(view.getTag() instanceof String)) {
      return binding;
    }
    int layout = getLayoutId((String) view.getTag());
    return layout == 0 || layout == layoutId ? null : super.getDataBinder(bindingComponent, view, layout);
  }
}
