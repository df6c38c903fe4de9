/*
 * Injects this activity's dependencies once, after its context becomes available. The
 * DepositSearchActivityContextListener added in the constructor calls inject(). inject() passes
 * this activity to the component from generatedComponent(), whose ActivityComponentManager is
 * built lazily under componentLock.
 */
package jp.co.qualatro.rgra.feature.top.deposit.search;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import viewmodel.SavedStateFactories;

public abstract class DepositSearchActivityBase extends AppCompatActivity implements GeneratedComponentManager<Object> {
  /**
   * Null until first use; volatile so the outer unlocked check in generatedComponent() is reliable
   * across threads.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  DepositSearchActivityBase() {
    // Injection runs once the activity's context becomes available.
    addOnContextAvailableListener(new DepositSearchActivityContextListener(this));
  }

  protected void inject() {
    // Checked and set without locking, and set before the call. A failed injection is therefore
    // never attempted again.
    if (!injected) {
      injected = true;
      ((DepositSearchActivityComponent) generatedComponent()).injectDepositSearchActivity((DepositSearchActivity) this);
    }
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked: the repeat check inside the lock stops a second thread that also saw null
    // from building another manager.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return SavedStateFactories.createActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
