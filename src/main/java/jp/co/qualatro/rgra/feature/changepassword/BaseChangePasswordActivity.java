/*
 * Gives the change-password activity its dependency injection. The constructor registers a
 * listener that calls inject once the activity's context is available, and inject hands the
 * activity to the lazily built activity component. The default ViewModel factory is routed through
 * SavedStateFactories.
 */
package jp.co.qualatro.rgra.feature.changepassword;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import viewmodel.SavedStateFactories;

public abstract class BaseChangePasswordActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
  /**
   * Built on first use under componentManagerLock. Volatile lets the unlocked null check see a
   * fully constructed manager.
   */
  private volatile ActivityComponentManager componentManager;
  private final Object componentManagerLock = new Object();
  private boolean injected = false;

  BaseChangePasswordActivity() {
    addOnContextAvailableListener(new ChangePasswordContextListener(this));
  }

  protected void inject() {
    // The flag limits injection to one run per instance. The cast requires the concrete class to
    // be ChangePasswordActivity and the component to implement ChangePasswordActivityInjector.
    if (!injected) {
      injected = true;
      ((ChangePasswordActivityInjector) generatedComponent()).injectChangePasswordActivity((ChangePasswordActivity) this);
    }
  }

  @Override
  public final Object generatedComponent() {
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
    return SavedStateFactories.createActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
