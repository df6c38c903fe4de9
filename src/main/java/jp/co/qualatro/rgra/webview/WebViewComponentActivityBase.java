/*
 * Sets up injection for WebViewComponentActivity. The constructor registers inject() to run once a
 * context is available, which happens before onCreate, so the @Inject fields are set by then;
 * inject() takes the injector from generatedComponent(), which creates one
 * ActivityComponentManager on first use.
 */
package jp.co.qualatro.rgra.webview;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import viewmodel.SavedStateFactories;

public abstract class WebViewComponentActivityBase extends AppCompatActivity implements GeneratedComponentManager<Object> {

  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  WebViewComponentActivityBase() {
    addOnContextAvailableListener(context -> inject());
  }

  protected void inject() {
    // The flag keeps a second context event from injecting twice.
    if (!injected) {
      injected = true;
      ((WebViewComponentActivityInjector) generatedComponent()).inject((WebViewComponentActivity) this);
    }
  }

  @Override
  public final Object generatedComponent() {
    // volatile and the re-check inside the lock make concurrent callers share one manager.
    if (componentManager == null)
      synchronized (componentManagerLock) {
        if (componentManager == null)
          componentManager = new ActivityComponentManager(this);
      }
    return componentManager.generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return SavedStateFactories.createActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
