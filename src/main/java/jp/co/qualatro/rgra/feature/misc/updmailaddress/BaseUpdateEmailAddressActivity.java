/*
 * Hilt member-injection base for UpdateEmailAddressActivity. The constructor registers a listener
 * that calls inject once a context is available, and inject casts the lazily built activity
 * component to UpdateEmailAddressActivityInjector. The default ViewModel factory is routed through
 * SavedStateFactories.
 */
package jp.co.qualatro.rgra.feature.misc.updmailaddress;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

/**
 * Base activity that injects its members once a context is available.
 */
public abstract class BaseUpdateEmailAddressActivity extends AppCompatActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {
  private final Object componentManagerLock = new Object();

  private volatile ActivityComponentManager componentManager;

  private boolean injected = false;

  BaseUpdateEmailAddressActivity() {
    // Injection is deferred to the context-available callback rather than done during
    // construction.
    addOnContextAvailableListener(new UpdateEmailAddressContextListener(this));
  }

  protected void inject() {
    if (!injected) {
      // Set first, so repeated callbacks inject only once.
      injected = true;

      ((UpdateEmailAddressActivityInjector) generatedComponent()).inject((UpdateEmailAddressActivity) this);
    }
  }

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // Double-checked locking with a volatile field yields a single ActivityComponentManager
        // even under concurrent calls.
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @NonNull
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return viewmodel.SavedStateFactories.createActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
