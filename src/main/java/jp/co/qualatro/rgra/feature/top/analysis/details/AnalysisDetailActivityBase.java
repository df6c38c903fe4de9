/*
 * Injects this activity's dependencies one time. The constructor registers an
 * AnalysisDetailContextListener, and its callback calls inject(), which asks generatedComponent()
 * for the component. That component comes from an ActivityComponentManager created once under
 * componentLock.
 */
package jp.co.qualatro.rgra.feature.top.analysis.details;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import viewmodel.SavedStateFactories;

public abstract class AnalysisDetailActivityBase extends AppCompatActivity implements GeneratedComponentManager<Object> {
  /**
   * Volatile so a thread taking the lock-free path in generatedComponent() never sees a partly
   * built manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  AnalysisDetailActivityBase() {
    // Injection runs once the activity's context becomes available.
    addOnContextAvailableListener(new AnalysisDetailContextListener(this));
  }

  protected void inject() {
    // Only the first call reaches the component. Later context callbacks find the flag already
    // true and return at once.
    if (!injected) {
      injected = true;
      ((AnalysisDetailActivityComponent) generatedComponent()).injectAnalysisDetailActivity((AnalysisDetailActivity) this);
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
    // Wraps the inherited default factory with SavedStateFactories, passing this activity.
    return SavedStateFactories.createActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
