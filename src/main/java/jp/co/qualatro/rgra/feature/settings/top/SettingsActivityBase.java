/*
 * Injects this activity's dependencies once, as soon as its context exists. The constructor
 * registers a SettingsActivityContextListener whose callback calls inject(). inject() takes the
 * component from generatedComponent(), which builds its manager lazily under componentLock.
 */
package jp.co.qualatro.rgra.feature.settings.top;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import viewmodel.SavedStateFactories;

public abstract class SettingsActivityBase extends AppCompatActivity implements GeneratedComponentManager<Object> {
  /**
   * Volatile so the double-checked creation in generatedComponent() hands other threads a fully
   * built manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  SettingsActivityBase() {
    // Injection runs once the activity's context becomes available.
    addOnContextAvailableListener(new SettingsActivityContextListener(this));
  }

  protected void inject() {
    // The flag is set before the component call, so a failed injection is not retried. The cast to
    // SettingsActivity means every subclass must be one.
    if (!injected) {
      injected = true;
      ((SettingsActivityComponent) generatedComponent()).injectSettingsActivity((SettingsActivity) this);
    }
  }

  @Override
  public final Object generatedComponent() {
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
