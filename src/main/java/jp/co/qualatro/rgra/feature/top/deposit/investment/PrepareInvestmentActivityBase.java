package jp.co.qualatro.rgra.feature.top.deposit.investment;

import androidx.appcompat.app.f_2;
import androidx.lifecycle.S_2;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.a_2;
import viewmodel.SavedStateFactories;

/**
 * Base for PrepareInvestmentActivity: lazy component, one-time injection. The cast in inject()
 * allows only PrepareInvestmentActivity as a subclass.
 */
public abstract class PrepareInvestmentActivityBase extends f_2 implements GeneratedComponentManager<Object> {
  private volatile a_2 componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  PrepareInvestmentActivityBase() {
    // Injection runs once the activity's context becomes available.
    F(new PrepareInvestmentContextListener(this));
  }

  protected void inject() {
    // Flag first, so repeated or failed calls never inject twice.
    if (!injected) {
      injected = true;
      ((PrepareInvestmentActivityComponent) generatedComponent()).injectPrepareInvestmentActivity((PrepareInvestmentActivity) this);
    }
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking over the volatile field keeps one manager per activity.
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
