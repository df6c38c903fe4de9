/*
 * Builds one Hilt ActivityComponentManager per activity on first request. It injects the activity
 * once, when the LoanRepaymentContextListener added in the constructor reports that the context is
 * available. The default ViewModel factory goes through SavedStateFactories.createActivityFactory,
 * with the superclass factory as its fallback.
 */
package jp.co.qualatro.rgra.feature.loanrepayment;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import viewmodel.SavedStateFactories;
import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class LoanRepaymentActivityBase extends AppCompatActivity implements GeneratedComponentManager<Object> {
  // Generated Hilt component
  private volatile ActivityComponentManager componentManager;
  // Lock for Hilt component instantiation.

  private final Object componentLock = new Object();
  private boolean injected = false;

  LoanRepaymentActivityBase() {
    addOnContextAvailableListener(new LoanRepaymentContextListener(this));
  }

  protected void injectIfNeeded() {
    // Inject if not injected already.
    if (!injected) {
      // Set before inject runs, so later calls do nothing even if this injection throws.
      injected = true;
      ((LoanRepaymentActivityInjector) generatedComponent()).inject((LoanRepaymentActivity) this);
    }
  }

  @Override
  public final Object generatedComponent() {
    // Instantiate and store Hilt component.
    if (componentManager == null) {
      // Double-checked locking: the volatile read skips the lock once the manager exists, and the
      // inner check stops two threads from each building one.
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
