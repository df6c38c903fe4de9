/*
 * Gives FirstStepActivity its dependency injection. A context-available callback registered in the
 * constructor calls inject, which casts the lazily created activity component to
 * FirstStepActivityInjector and passes the activity in once. ViewModel factories go through
 * SavedStateFactories.
 */
package jp.co.qualatro.rgra.feature.firststep;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import viewmodel.SavedStateFactories;

public abstract class BaseFirstStepActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
  private volatile ActivityComponentManager componentManager;
  private final Object componentManagerLock = new Object();
  private boolean injected = false;

  BaseFirstStepActivity() {
    // Registering in the constructor puts the callback in place before the activity receives its
    // context.
    addOnContextAvailableListener(new ContextReadyCallback(this));
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((FirstStepActivityInjector) generatedComponent()).inject((FirstStepActivity) this);
    }
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking: the volatile field is read without the lock, and only the first
    // caller builds the manager.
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
