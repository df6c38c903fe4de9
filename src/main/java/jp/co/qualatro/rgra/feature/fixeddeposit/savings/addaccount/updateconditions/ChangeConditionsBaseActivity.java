package jp.co.qualatro.rgra.feature.fixeddeposit.savings.addaccount.updateconditions;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

/**
 * Only ChangeConditionsActivity may extend this, or the cast in inject() throws
 * ClassCastException.
 */
public abstract class ChangeConditionsBaseActivity extends AppCompatActivity implements y4.b_2 {
  /**
   * Volatile, so a thread that sees non-null also sees a fully built manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  ChangeConditionsBaseActivity() {
    F(new ChangeConditionsActivityCallback(this));
  }

  protected void inject() {
    if (!injected) {
      // The flag is set before the call, so a repeated, re-entrant or post-exception call never
      // injects twice.
      injected = true;
      ((ChangeConditionsActivityInjector) b()).injectActivity((ChangeConditionsActivity) this);
    }
  }

  @Override
  public final Object b() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager.b();
  }

  @Override
  public ViewModelProvider.Factory i() {
    return w4.a_2.a(this, super.i());
  }
}
