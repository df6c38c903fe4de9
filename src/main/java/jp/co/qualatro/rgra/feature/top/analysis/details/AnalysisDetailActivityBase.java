package jp.co.qualatro.rgra.feature.top.analysis.details;

import androidx.appcompat.app.f_2;
import androidx.lifecycle.S_2;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.a_2;
import viewmodel.SavedStateFactories;

/**
 * Base for AnalysisDetailActivity: lazy component, one-time injection. The cast in inject() allows
 * only AnalysisDetailActivity as a subclass.
 */
public abstract class AnalysisDetailActivityBase extends f_2 implements GeneratedComponentManager<Object> {
  private volatile a_2 componentManager;

  private final Object componentLock = new Object();

  /**
   * Set before injecting, so repeated or failed calls never inject twice.
   */
  private boolean injected = false;

  AnalysisDetailActivityBase() {
    // Injection runs once the activity's context becomes available.
    F(new AnalysisDetailContextListener(this));
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((AnalysisDetailActivityComponent) generatedComponent()).injectAnalysisDetailActivity((AnalysisDetailActivity) this);
    }
  }

  /**
   * Double-checked locking over the volatile field keeps one manager per activity.
   */
  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new a_2(this);
        }
      }
    }
    return componentManager.b();
  }

  @Override
  public S_2.b_2 i() {
    return SavedStateFactories.createActivityFactory(this, super.i());
  }
}
