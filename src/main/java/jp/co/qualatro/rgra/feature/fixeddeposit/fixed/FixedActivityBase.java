/*
 * Injects dependencies into FixedActivity once, using a lazily created Dagger Hilt
 * ActivityComponentManager. The listener registered in the constructor ends in injectIfNeeded.
 * That method casts the component to FixedActivityInjector and passes this activity, so a subclass
 * that is not a FixedActivity fails that cast.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.fixed;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class FixedActivityBase extends AppCompatActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  FixedActivityBase() {
    // Injection runs once the activity's context becomes available.
    addOnContextAvailableListener(new FixedActivityContextListener(this));
  }

  protected void injectIfNeeded() {
    if (!injected) {
      // The flag is set before the injection call, so any later call does nothing, even if the
      // injection below throws.
      injected = true;
      ((FixedActivityInjector) generatedComponent()).injectFixedActivity((FixedActivity) this);
    }
  }

  @Override
  public final Object generatedComponent() {
    // The volatile field and the second check under the lock mean at most one manager is built
    // when threads race here.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return viewmodel.SavedStateFactories.createActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
