package jp.co.qualatro.rgra.app;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import jp.co.qualatro.rgra.R;

/**
 * The binding of a layout that declares no variables and whose views no code reads through the
 * binding: it holds the root, and a binding pass has nothing to set.
 */
public class RootOnlyBinding extends BaseViewDataBinding {
  public RootOnlyBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    root.setTag(null);
    root.setTag(R.id.dataBinding, this);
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
