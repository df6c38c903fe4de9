/*
 * Connects ChangePasscodeActivity to Hilt injection. The constructor registers a listener that
 * calls inject() once the activity has a context. inject() gets the activity component through
 * generatedComponent(), which creates the component manager lazily, and uses it to fill the
 * subclass's fields at most once. The default ViewModel factory is routed through Hilt's
 * DefaultViewModelFactories.
 */
package jp.co.qualatro.rgra.feature.settings.changepasscode;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class ChangePasscodeActivityBase extends AppCompatActivity implements GeneratedComponentManager<Object> {

  /**
   * Created on the first generatedComponent() call. It is volatile so that the unlocked null check
   * in that method sees a fully built manager from any thread.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  /**
   * The listener is registered in the constructor so that it is in place before the activity
   * dispatches its context-available callback.
   */
  ChangePasscodeActivityBase() {
    addOnContextAvailableListener(new ChangePasscodeActivityListener(this));
  }

  protected void inject() {
    // The flag is set before injecting, so a repeat call does nothing. The casts throw
    // ClassCastException unless the component implements ChangePasscodeInjector and this instance
    // is a ChangePasscodeActivity.
    if (!injected) {
      injected = true;
      ((ChangePasscodeInjector)generatedComponent()).inject((ChangePasscodeActivity)this);
    } 
  }

  @Override
  public final Object generatedComponent() {
    // This is double-checked creation. Later calls skip the lock, and the re-check under the lock
    // stops two racing threads from each building a manager.
    if (componentManager == null)
      synchronized (componentManagerLock) {
        if (componentManager == null)
          componentManager = new ActivityComponentManager(this); 
      }  
    return componentManager.generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
