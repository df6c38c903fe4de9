package jp.co.qualatro.rgra.feature.top.deposit.search;

import androidx.appcompat.app.f_2;
import androidx.lifecycle.S_2;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.a_2;
import viewmodel.SavedStateFactories;

/**
 * Base for DepositSearchActivity: lazy component, one-time injection. The cast in inject() allows
 * only DepositSearchActivity as a subclass.
 */
public abstract class DepositSearchActivityBase extends f_2 implements GeneratedComponentManager<Object> {
  private volatile a_2 componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  DepositSearchActivityBase() {
    // Injection runs once the activity's context becomes available.
    F(new DepositSearchActivityContextListener(this));
  }

  protected void inject() {
    // Flag first, so repeated or failed calls never inject twice.
    if (!injected) {
      injected = true;
      ((DepositSearchActivityComponent) generatedComponent()).injectDepositSearchActivity((DepositSearchActivity) this);
    }
  }

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new a_2(this);
        }
      }
    }
    return componentManager.b();
  }

  @Override
  public S_2.b_2 i() {
    return SavedStateFactories.createActivityFactory(this, super.i());
  }
}
