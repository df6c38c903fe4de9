/*
 * Wraps the inflated activity_resona_auth view in a binding with no variables and no bound
 * expressions, so a rebind changes nothing and the binding mainly hands the host activity its root
 * view.
 */
package jp.co.qualatro.rgra.feature.resona_auth.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import jp.co.qualatro.rgra.R;

/**
 * Binding of activity_resona_auth: the host of the bank-authentication screens, with no variables.
 */
public class ResonaAuthActivityBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {

  protected ResonaAuthActivityBinding(Object bindingComponent, View root) {
    super(bindingComponent, root, 0);
  }

  @NonNull
  public static ResonaAuthActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent and not attached; the caller attaches the root itself, for example
    // through setContentView.
    return new ResonaAuthActivityBinding(null, inflater.inflate(R.layout.activity_resona_auth, null, false));
  }

  @Override
  public void invalidateAll() {
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }
}
