/*
 * Hilt setup for ApplyJalmeRaCardActivity. The constructor registers a listener that calls
 * injectIfNeeded once a context exists. injectIfNeeded gets the component from a lazily built
 * ActivityComponentManager and injects the concrete subclass. The injected flag keeps injection to
 * one run.
 */
package jp.co.qualatro.rgra.feature.jalmera;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class ApplyJalmeRaCardActivityBase extends AppCompatActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  ApplyJalmeRaCardActivityBase() {
    addOnContextAvailableListener(new ApplyJalmeRaCardActivityContextListener(this));
  }

  protected void injectIfNeeded() {
    if (!injected) {
      // The flag is set before injecting, so a failed injection is not retried.
      injected = true;
      ApplyJalmeRaCardActivityComponent component = (ApplyJalmeRaCardActivityComponent) generatedComponent();
      component.injectApplyJalmeRaCardActivity((ApplyJalmeRaCardActivity) this);
    }
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking on the volatile field means only one manager is built, even when two
    // threads race here.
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
