package jp.co.qualatro.rgra.feature.top;

import androidx.appcompat.app.f_2;
import androidx.lifecycle.S_2;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.a_2;
import viewmodel.SavedStateFactories;

/**
 * Base for TopActivity: builds its component lazily and injects it once. The cast in inject()
 * allows only TopActivity as a subclass.
 */
public abstract class TopActivityBase extends f_2 implements GeneratedComponentManager<Object> {
  /**
   * volatile so the double-checked lock below publishes a fully built manager.
   */
  private volatile a_2 componentManager;

  private final Object componentLock = new Object();

  /**
   * Set before injecting, so later calls, including one after a failed injection, do nothing.
   */
  private boolean injected = false;

  TopActivityBase() {
    // Injection runs once the activity's context becomes available.
    F(new TopActivityContextListener(this));
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((TopActivityComponent) generatedComponent()).injectTopActivity((TopActivity) this);
    }
  }

  /**
   * The unlocked check skips the lock after the first build, and the locked re-check keeps a
   * single manager per activity.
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
