/*
 * Gives an activity its dependencies exactly once, triggered by a PrepareInvestmentContextListener
 * registered in the constructor. The listener calls inject(), which takes the component from
 * generatedComponent(). That component is cast to PrepareInvestmentActivityComponent, and this
 * activity, cast to PrepareInvestmentActivity, is passed to it. The manager behind the component
 * is created on first demand under componentLock.
 */
package jp.co.qualatro.rgra.feature.top.deposit.investment;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import viewmodel.SavedStateFactories;

public abstract class PrepareInvestmentActivityBase extends AppCompatActivity implements GeneratedComponentManager<Object> {
  /**
   * Volatile because generatedComponent() reads it outside the lock before deciding whether to
   * lock.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  PrepareInvestmentActivityBase() {
    // Injection runs once the activity's context becomes available.
    addOnContextAvailableListener(new PrepareInvestmentContextListener(this));
  }

  protected void inject() {
    // Plain unsynchronized flag, set before injecting. A second call, or a retry after a failure,
    // does nothing.
    if (!injected) {
      injected = true;
      ((PrepareInvestmentActivityComponent) generatedComponent()).injectPrepareInvestmentActivity((PrepareInvestmentActivity) this);
    }
  }

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          // Created only when the inner check under the lock still sees null, so two racing
          // threads build one manager.
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Defaults for ViewModels come from SavedStateFactories, which wraps the factory the
    // superclass would use.
    return SavedStateFactories.createActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
