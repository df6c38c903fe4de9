package jp.co.qualatro.rgra.feature.resona_auth.securitypassword;

import androidx.appcompat.app.f_2;
import androidx.lifecycle.S_2;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.a_2;

import viewmodel.SavedStateFactories;

public abstract class SecurityPasswordBaseActivity extends f_2
    implements GeneratedComponentManager<Object> {
  /**
   * Instantiates a new security password base activity.
   */
  SecurityPasswordBaseActivity() {
    // The listener only keeps this reference, so no injection happens while subclass fields are
    // still uninitialized.
    F(new SecurityPasswordContextListener(this));
  }

  /**
   * The component manager.
   */
  private volatile a_2 componentManager;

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
      ((SecurityPasswordActivityComponent) getComponent()).inject((SecurityPasswordActivity) this);
    }
  }

  /**
   * Gets the component.
   *
   * @return the component
   */
  @Override
  public final Object getComponent() {
    // Double-checked locking: the volatile field makes the unlocked read see a fully built
    // instance, and the lock ensures only one is created.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new a_2(this);
        }
      }
    }
    return componentManager.b();
  }

  /**
   * Wraps the default view model factory.
   */
  @Override
  public S_2.b_2 i() {
    return SavedStateFactories.createActivityFactory(this, super.i());
  }
}
