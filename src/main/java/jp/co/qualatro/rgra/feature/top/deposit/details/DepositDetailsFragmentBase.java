/*
 * Fragment base that supplies a wrapped context and injects its dependencies exactly once.
 * initializeContext() creates contextWrapper on first use and records whether the getContext
 * fallback is disabled. Each onAttach overload runs it and then inject(). inject() casts the
 * component from generatedComponent() to DepositDetailsFragmentComponent. Layout inflation and the
 * default ViewModel factory are routed through the same wrapping helpers.
 */
package jp.co.qualatro.rgra.feature.top.deposit.details;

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
import detailsinjection.DepositDetailsFragmentComponent;
import viewmodel.SavedStateFactories;

public abstract class DepositDetailsFragmentBase extends Fragment implements GeneratedComponentManager<Object> {
  private ContextWrapper contextWrapper;

  /**
   * False until initializeContext() first runs. It decides whether getContext() may return the
   * wrapper after the base context has gone.
   */
  private boolean disableGetContextFallback;

  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  DepositDetailsFragmentBase() {}

  /**
   * Only the first call builds anything, so the wrapper stays tied to the first host context.
   */
  private void initializeContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFallback = ContextHelper.isGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // A null base context yields null unless the fallback is disabled. Then the kept wrapper is
    // returned, built now if it is still missing.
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
    // A first attach has no stored wrapper and always passes. On a reattach, findActivity on the
    // old wrapper must return this exact activity, or checkState fails.
    FragmentExtensionsKt.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    // When an activity hosts the fragment, super.onAttach(context) may already have run the
    // Activity overload. The following calls are then no-ops thanks to the null check and the
    // injected flag.
    super.onAttach(context);
    initializeContext();
    inject();
  }

  protected void inject() {
    // The flag is set first, so an exception during injection leaves it true and no retry happens.
    if (!injected) {
      injected = true;
      ((DepositDetailsFragmentComponent) generatedComponent()).injectDepositDetailsFragment((DepositDetailsFragment) this);
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return SavedStateFactories.createFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // createContextWrapper pairs the inherited inflater with this fragment; LayoutInflater.from
    // then gives an inflater bound to the returned wrapper.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
  }
}
