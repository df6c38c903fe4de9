package app.jalmera.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import jp.co.qualatro.rgra.R;

/**
 * Binding of view_feature_title, which the feature rows include with a featureType of 1 to 5. The
 * layout binds no view to it, so a pass only records the type.
 */
public class ViewFeatureTitleBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {
  private int mFeatureType;

  private long mDirtyFlags = -1L;

  public ViewFeatureTitleBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    mapBindings(bindingComponent, root, 1, null, null);
    root.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  public void setFeatureType(int featureType) {
    mFeatureType = featureType;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    requestRebind();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
