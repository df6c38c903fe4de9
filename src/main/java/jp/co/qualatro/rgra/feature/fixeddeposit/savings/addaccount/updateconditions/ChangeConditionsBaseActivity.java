/*
 * Base for ChangeConditionsActivity that has Hilt inject it. The constructor registers a context
 * listener that calls inject(). inject() then asks the lazily built activity component to inject
 * this instance, at most once.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.savings.addaccount.updateconditions;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class ChangeConditionsBaseActivity extends AppCompatActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {
  private volatile ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  ChangeConditionsBaseActivity() {
    addOnContextAvailableListener(new ChangeConditionsActivityCallback(this));
  }

  protected void inject() {
    if (!injected) {
      // Set before the injector call, so later callbacks skip injection; the cast needs this to be
      // a ChangeConditionsActivity, or it throws ClassCastException.
      injected = true;
      ((ChangeConditionsActivityInjector) generatedComponent()).injectActivity((ChangeConditionsActivity) this);
    }
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking: the volatile field and componentLock let concurrent first calls
    // build just one ActivityComponentManager, and later calls skip the lock.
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
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
