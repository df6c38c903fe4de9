package jp.co.qualatro.rgra.feature.fixeddeposit.fixed;

import androidx.appcompat.app.f_2;
import androidx.lifecycle.S_2;

import dagger.hilt.android.internal.managers.a_2;

/**
 * Subclasses must be FixedActivity. injectIfNeeded casts this to that type and throws
 * ClassCastException otherwise.
 */
public abstract class FixedActivityBase extends f_2 implements y4.b_2 {
  private volatile a_2 componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  /**
   * Package-private, so only classes in this package can extend this base.
   */
  FixedActivityBase() {
    // Injection runs once the activity's context becomes available.
    F(new FixedActivityContextListener(this));
  }

  protected void injectIfNeeded() {
    if (!injected) {
      // The flag is set before injecting, so an injection that throws or re-enters is never
      // repeated.
      injected = true;
      ((FixedActivityInjector) b()).injectFixedActivity((FixedActivity) this);
    }
  }

  @Override
  public final Object b() {
    // Double-checked locking. The volatile field lets other threads see the manager fully built,
    // and it is created at most once.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new a_2(this);
        }
      }
    }
    return componentManager.b();
  }

  @Override
  public S_2.b_2 i() {
    return w4.a_2.a(this, super.i());
  }
}
