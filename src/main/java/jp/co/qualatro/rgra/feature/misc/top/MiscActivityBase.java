/*
 * Lazily creates one Hilt ActivityComponentManager for the activity and injects the activity once
 * through MiscActivityInjector. The trigger is the MiscContextListener added in the constructor.
 * ViewModels default to the factory from SavedStateFactories.createActivityFactory, which wraps
 * the superclass factory.
 */
package jp.co.qualatro.rgra.feature.misc.top;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import viewmodel.SavedStateFactories;
import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class MiscActivityBase extends AppCompatActivity implements GeneratedComponentManager<Object> {
  // Generated Hilt component
  private volatile ActivityComponentManager componentManager;
  // Lock for Hilt component instantiation.

  private final Object componentLock = new Object();
  private boolean injected = false;

  MiscActivityBase() {
    addOnContextAvailableListener(new MiscContextListener(this));
  }

  protected void injectIfNeeded() {
    // Inject if not injected already.
    if (!injected) {
      // Raised before injecting, so a second context callback, or a retry after a failed inject,
      // does nothing.
      injected = true;
      ((MiscActivityInjector) generatedComponent()).inject((MiscActivity) this);
    }
  }

  @Override
  public final Object generatedComponent() {
    // Instantiate and store Hilt component.
    if (componentManager == null) {
      // Only the first caller that finds the field null builds the manager; the volatile field
      // makes it visible to the unlocked check in other threads.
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
