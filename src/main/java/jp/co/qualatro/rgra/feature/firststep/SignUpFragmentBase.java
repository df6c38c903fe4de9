/*
 * Base for a Hilt-injected fragment. It wraps the attached context with this fragment, lazily
 * creates a single component manager, and injects the fragment's members the first time it
 * attaches. Attach always builds the wrapper before injecting. getContext hands out the wrapper,
 * the inflater is rebuilt on a wrapped context, and the view model factory is supplied by
 * SavedStateFactories.
 */
package jp.co.qualatro.rgra.feature.firststep;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

public abstract class SignUpFragmentBase extends Fragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {
  /**
   * Created from the first non-null base context and reused from then on, even across later
   * attaches.
   */
  private ContextWrapper contextWrapper;

  /**
   * Taken from ContextHelper when the wrapper is built; it decides whether getContext may return
   * null once the base context is gone.
   */
  private boolean contextInitialized;

  private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  SignUpFragmentBase() {
  }

  /**
   * Used to specify a Layout ID
   *
   * @param contentLayoutId The layout id to inflate when {@link #onCreateView} is called.
   */
  SignUpFragmentBase(@LayoutRes int contentLayoutId) {
    super(contentLayoutId);
  }

  private void initContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextInitialized = contexts.ContextHelper.isGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // With no base context and the flag false, the result is null; with the flag true, the
    // previously built wrapper is returned instead.
    if (super.getContext() == null && !contextInitialized) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public final Object generatedComponent() {
    // The second null check inside the lock stops a thread that waited on it from replacing a
    // manager another thread just created.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager =
              new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  @CallSuper
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // The existing wrapper is checked against the new activity because initContextWrapper will not
    // replace it.
    analysis2.FragmentExtensionsKt.checkState(wrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! " +
        "Hilt Fragments should not be retained.");
    initContextWrapper();
    injectIfNeeded();
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    injectIfNeeded();
  }

  protected void injectIfNeeded() {
    // The injected flag flips before injection, so injection runs at most once, even if it fails.
    if (!injected) {
      injected = true;
      ((SignUpFragmentInjector) this.generatedComponent()).inject((SignUpFragment) this);
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return viewmodel.SavedStateFactories.createFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return LayoutInflater.from(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
