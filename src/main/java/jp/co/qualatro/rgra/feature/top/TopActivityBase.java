/*
 * Injects this activity's dependencies once its context arrives, through a
 * TopActivityContextListener that calls inject(). inject() casts the lazily built component to
 * TopActivityComponent and passes this activity. ViewModels with no explicit factory go through a
 * factory from SavedStateFactories.
 */
package jp.co.qualatro.rgra.feature.top;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import viewmodel.SavedStateFactories;

public abstract class TopActivityBase extends AppCompatActivity implements GeneratedComponentManager<Object> {
  /**
   * Stays null until the first generatedComponent() call; volatile so the unlocked outer null
   * check sees a complete object.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  TopActivityBase() {
    // Injection runs once the activity's context becomes available.
    addOnContextAvailableListener(new TopActivityContextListener(this));
  }

  protected void inject() {
    // Guarded by a plain flag, so a repeated context callback does nothing. The cast means any
    // subclass other than TopActivity fails on first injection.
    if (!injected) {
      injected = true;
      ((TopActivityComponent) generatedComponent()).injectTopActivity((TopActivity) this);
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
