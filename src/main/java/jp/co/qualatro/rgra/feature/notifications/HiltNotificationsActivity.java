/*
 * Base activity that creates its injection component lazily and injects itself once, when its
 * context becomes available. The constructor registers a NotificationsActivityContextListener
 * whose callback runs inject(). inject() casts the component to NotificationsActivityInjector and
 * passes itself as a NotificationsActivity, so a concrete subclass must be of that type.
 */
package jp.co.qualatro.rgra.feature.notifications;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltNotificationsActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
  /**
   * Volatile, so the double-checked creation in generatedComponent() publishes a fully built manager to other
   * threads.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Set before the injector call, so a second context callback does nothing.
   */
  private boolean injected = false;

  HiltNotificationsActivity() {
    addOnContextAvailableListener(new NotificationsActivityContextListener(this));
  }

  // Injects the activity once, when its context first becomes available.
  protected void inject() {
    if (!injected) {
      injected = true;
      ((NotificationsActivityInjector) generatedComponent()).inject((NotificationsActivity) this);
    }
  }

  @Override
  public final Object generatedComponent() {
    // The manager is created at most once, even under concurrent calls; after creation, the
    // unlocked first check skips the lock.
    if (componentManager == null) {
      synchronized(componentManagerLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
     // Wraps the framework's default factory in Hilt's activity factory for view models.
     return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
