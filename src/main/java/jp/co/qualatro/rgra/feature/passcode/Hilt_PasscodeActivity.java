/*
 * Adds Hilt injection to the passcode activity. The constructor registers a
 * PasscodeContextListener that calls inject once a context is available, and inject injects the
 * activity once through the component from a lazily created ActivityComponentManager. The
 * view-model factory is routed through Hilt.
 */
package jp.co.qualatro.rgra.feature.passcode;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_PasscodeActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_PasscodeActivity() {
    super();
    // Registering here ensures injection is hooked in before onCreate dispatches context
    // availability.
    addOnContextAvailableListener(new PasscodeContextListener(this));
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      PasscodeActivityComponent injector = ((PasscodeActivityComponent) generatedComponent());
      // The concrete activity must be a PasscodeBaseActivity, or this cast throws
      // ClassCastException.
      PasscodeBaseActivity castedInjector = (PasscodeBaseActivity) this;
      injector.inject((PasscodeBaseActivity) castedInjector);
    }
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking, so concurrent callers share one manager.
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
    return DefaultViewModelFactories.getActivityFactory(this,
        super.getDefaultViewModelProviderFactory());
  }
}
