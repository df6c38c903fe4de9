/*
 * Base for AdditionalSavingsDepositActivity that injects it through the activity component once
 * its context exists, by way of AdditionalDepositActivityCallback and inject(). Unlike the other
 * activity bases here, it takes its default view-model factory from SavedStateFactories, not from
 * Hilt's factories.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.savings.additionaldeposit;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import viewmodel.SavedStateFactories;

public abstract class AdditionalDepositBaseActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
  private volatile ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  AdditionalDepositBaseActivity() {
    addOnContextAvailableListener(new AdditionalDepositActivityCallback(this));
  }

  protected void inject() {
    if (!injected) {
      // Marked before the injector call; the cast requires this to be an
      // AdditionalSavingsDepositActivity.
      injected = true;
      ((AdditionalDepositActivityInjector) generatedComponent()).injectActivity((AdditionalSavingsDepositActivity) this);
    }
  }

  @Override
  public final Object generatedComponent() {
    // The first call builds the manager under componentLock; the volatile read lets later calls
    // skip locking.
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
