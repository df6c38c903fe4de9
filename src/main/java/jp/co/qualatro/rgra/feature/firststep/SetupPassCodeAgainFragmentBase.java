/*
 * Base for a Hilt-injected fragment. It wraps the attached context together with this fragment,
 * builds its component lazily, and injects the fragment once, on the first attach. Both attach
 * callbacks create the wrapper first and then inject. getContext and onGetLayoutInflater hand out
 * wrapped contexts, and the default view model factory is wrapped by SavedStateFactories.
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

public abstract class SetupPassCodeAgainFragmentBase extends Fragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {
  /**
   * Built once from the first attached context and never reset, so every later read returns the
   * same wrapper.
   */
  private ContextWrapper contextWrapper;

  private boolean contextInitialized;

  /**
   * Volatile so that the unlocked null check in generatedComponent sees a fully built manager.
   */
  private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  /**
   * The package-private constructors keep subclasses in this package; injectIfNeeded casts this to
   * SetupPassCodeAgainFragment, so any other subclass fails when it attaches.
   */
  SetupPassCodeAgainFragmentBase() {
  }

  /**
   * Used to specify a Layout ID
   *
   * @param contentLayoutId The layout id to inflate when {@link #onCreateView} is called.
   */
  SetupPassCodeAgainFragmentBase(@LayoutRes int contentLayoutId) {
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
    // Before the first attach the base context is null and the flag is false, so this returns null
    // instead of building a wrapper around null.
    if (super.getContext() == null && !contextInitialized) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public final Object generatedComponent() {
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
    // If a wrapper already exists, the activity it wraps must be the one now attaching; since the
    // wrapper is never rebuilt, attaching to a different activity is rejected with this message.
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
    if (!injected) {
      // The flag is set before injecting, so a second attach skips injection, even one that
      // follows a failed attempt.
      injected = true;
      ((SetupPassCodeAgainFragmentInjector) this.generatedComponent()).inject((SetupPassCodeAgainFragment) this);
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return viewmodel.SavedStateFactories.createFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Rebuilds the inflater around a wrapped copy of the superclass inflater, so views this
    // fragment inflates see the wrapped context.
    return LayoutInflater.from(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
