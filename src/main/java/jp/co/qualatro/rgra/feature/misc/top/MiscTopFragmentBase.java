/*
 * Gives the misc top fragment Hilt support: one context wrapper, one lazily created
 * FragmentComponentManager and a single call to MiscTopFragmentInjector. The attach order is
 * fixed: the wrapper is made from the host context, then injection runs. Afterwards, getContext
 * and onGetLayoutInflater return that wrapper rather than the host context. Default ViewModels
 * come from SavedStateFactories.createFragmentFactory over the superclass factory.
 */
package jp.co.qualatro.rgra.feature.misc.top;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import analysis2.FragmentExtensionsKt;
import contexts.ContextHelper;
import viewmodel.SavedStateFactories;
import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class MiscTopFragmentBase extends Fragment implements GeneratedComponentManager<Object> {
  // The ContextWrapper used to provide special Context methods.
  private ContextWrapper contextWrapper;

  // Set from ContextHelper.isHiltContext when the wrapper is created.
  private boolean contextChecked;
  // Generated Hilt component.
  private volatile FragmentComponentManager componentManager;
  // Lock for Hilt component instantiation.

  private final Object componentLock = new Object();
  private boolean injected = false;

  @Override
  public Context getContext() {
    // Example: before attach, super.getContext() is null and contextChecked is false, so null is
    // returned. After an attach where isHiltContext gave true, the wrapper is returned even once
    // detached.
    if (super.getContext() == null && !contextChecked) {
      return null;
    }
    injectContext();
    return contextWrapper;
  }

  private void injectContext() {
    if (contextWrapper == null) {
      // Runs once; later calls keep the first wrapper, and the reattach check in
      // onAttach(Activity) relies on that.
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextChecked = ContextHelper.isHiltContext(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    // Instantiate and store Hilt component.
    if (componentManager == null) {
      // The second null check under the lock means two threads racing here still share one
      // manager.
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  @CallSuper
  public void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // If the fragment is attached to activity A and later to activity B, the wrapper still points
    // at A. The condition is then false, and FragmentExtensionsKt.checkState receives the message
    // below.
    FragmentExtensionsKt.checkState(
            wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be"
                    + " retained.");
    injectContext();
    injectFragment();
  }

  @Override
  @CallSuper
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    injectContext();
    injectFragment();
  }

  protected void injectFragment() {
    // Inject if not injected already.
    if (!injected) {
      // The flag is set before the cast, so the component is asked to inject this fragment only
      // once, whichever onAttach comes first.
      injected = true;
      ((MiscTopFragmentInjector) generatedComponent()).injectMiscTopFragment((MiscTopFragment) this);
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return SavedStateFactories.createFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @java.lang.Override
  public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  MiscTopFragmentBase() {
    super();
  }

  MiscTopFragmentBase(@LayoutRes int contentLayoutId) {
    super(contentLayoutId);
  }
}
