package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.qualatro.rgra.R;

/**
 * Binding of view_analysis_detail_tab, a merge layout whose views are bound as an array; it
 * declares no variables.
 */
public class ItemPlainBindingImpl extends jp.co.qualatro.rgra.app.BaseViewDataBinding {
  public ItemPlainBindingImpl(DataBindingComponent bindingComponent, View[] root) {
    super(bindingComponent, root[0], 0);
    ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null);
    for (View view : root) {
      view.setTag(null);
      view.setTag(R.id.dataBinding, this);
    }
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }
}
