package jp.co.qualatro.rgra.feature.settings.cardusagesettings;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import viewmodel.SavedStateFactories;

public abstract class CardUsageSettingsBaseActivity extends AppCompatActivity
    implements GeneratedComponentManager<Object> {
  /**
   * Instantiates a new card usage settings base activity.
   */
  CardUsageSettingsBaseActivity() {
    // The listener only keeps this reference, so no injection happens while subclass fields are
    // still uninitialized.
    addOnContextAvailableListener(new CardUsageSettingsContextListener(this));
  }

  /**
   * The component manager.
   */
  private volatile ActivityComponentManager componentManager;

  /**
   * The component manager lock.
   */
  private final Object componentManagerLock = new Object();

  /**
   * Whether injection has already happened.
   */
  private boolean injected = false;

  /**
   * Inject.
   */
  protected void inject() {
    if (!injected) {
      // The flag is set before injecting, so a re-entrant or repeated call does nothing and
      // injection runs at most once.
      injected = true;
      ((CardUsageSettingsActivityComponent) generatedComponent()).inject((CardUsageSettingsActivity) this);
    }
  }

  /**
   * Gets the component.
   *
   * @return the component
   */
  @Override
  public final Object generatedComponent() {
    // Double-checked locking: the volatile field makes the unlocked read see a fully built
    // instance, and the lock ensures only one is created.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  /**
   * Wraps the default view model factory.
   */
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return SavedStateFactories.createActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
