/*
 * Fragment base that wraps its context and injects dependencies once on attach. The first
 * initializeContext() call builds contextWrapper and reads the getContext fallback setting;
 * getContext() then returns that wrapper. Both onAttach overloads initialize the context before
 * inject(), so getContext() already gives the wrapper during injection. The component manager is
 * built lazily under componentLock, and ViewModel factories pass through SavedStateFactories.
 */
package jp.co.qualatro.rgra.feature.top.deposit;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import analysis2.FragmentExtensionsKt;
import dagger.hilt.internal.GeneratedComponentManager;
import contexts.ContextHelper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import depositinjection.DepositFragmentComponent;
import viewmodel.SavedStateFactories;

public abstract class DepositFragmentBase extends Fragment implements GeneratedComponentManager<Object> {
  private ContextWrapper contextWrapper;

  /**
   * Copied from ContextHelper when the wrapper is first built and false until then. So before any
   * attach, getContext() returns null whenever the base context is null.
   */
  private boolean disableGetContextFallback;

  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  DepositFragmentBase() {}

  /**
   * Builds the wrapper only once. A later attach keeps the first wrapper, which is why
   * onAttach(Activity) checks that the activity is the same.
   */
  private void initializeContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFallback = ContextHelper.isGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // With no base context this returns null, unless the fallback is disabled. In that case it
    // returns the stored wrapper, building it first if none exists.
    if (super.getContext() == null && !disableGetContextFallback) {
      return null;
    }
    initializeContext();
    return contextWrapper;
  }

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    final ContextWrapper contextWrapper = this.contextWrapper;
    // A null wrapper means this is the first attach. Otherwise findActivity of the earlier wrapper must
    // be this same activity, or the check fails with the given message.
    FragmentExtensionsKt.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    // The androidx Fragment passes onAttach(Context) on to onAttach(Activity) when an activity
    // hosts it, so both overloads may run for one attach. The wrapper null check and the injected
    // flag make the second pass do nothing.
    super.onAttach(context);
    initializeContext();
    inject();
  }

  protected void inject() {
    // The flag is set before the component call, so a failing injection is not retried. The cast
    // requires the subclass to be DepositFragment.
    if (!injected) {
      injected = true;
      ((DepositFragmentComponent) generatedComponent()).injectDepositFragment((DepositFragment) this);
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return SavedStateFactories.createFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // Views inflated through this inflater get the context from createContextWrapper rather than
    // the inherited inflater's own.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
  }
}
