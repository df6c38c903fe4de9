/*
 * Adds Hilt injection to the one-tap remittance activity. The constructor registers a
 * OneTapRemittanceContextListener that calls inject once the activity's context is available.
 * inject then gets the component from a lazily created ActivityComponentManager and injects the
 * activity once. The default view-model factory is routed through Hilt.
 */
package jp.co.qualatro.rgra.feature.onetapremittance;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class Hilt_OneTapRemittanceActivity extends AppCompatActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_OneTapRemittanceActivity() {
    super();
    // Registered in the constructor so the listener is in place before onCreate dispatches context
    // availability.
    addOnContextAvailableListener(new OneTapRemittanceContextListener(this));
  }

  protected void inject() {
    // The flag keeps a repeated context callback from injecting twice.
    if (!injected) {
      injected = true;
      OneTapRemittanceActivityComponent injector = ((OneTapRemittanceActivityComponent) generatedComponent());
      OneTapRemittanceActivity castedInjector = (OneTapRemittanceActivity) this;
      injector.inject((OneTapRemittanceActivity) castedInjector);
    }
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking on a volatile field, so at most one manager is created.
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
