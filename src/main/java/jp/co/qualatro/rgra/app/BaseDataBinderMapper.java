package jp.co.qualatro.rgra.app;

import androidx.databinding.DataBinderMapper;

import jp.co.qualatro.rgra.BR;

/**
 * What every module mapper answers besides getDataBinder: the layout id behind a root tag
 * ("layout/<name>_0", 0 when there is none) and the name of a BR id.
 */
public abstract class BaseDataBinderMapper extends DataBinderMapper {
  @Override
  public int getLayoutId(String tag) {
    if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
      return 0;
    }
    try {
      return jp.co.qualatro.rgra.R.layout.class.getField(tag.substring(7, tag.length() - 2)).getInt(null);
    } catch (ReflectiveOperationException e) {
      return 0;
    }
  }

  @Override
  public String convertBrIdToString(int localId) {
    return localId == BR._all ? "_all" : localId == BR.viewModel ? "viewModel" : null;
  }
}
