/*
 * Dialog base that gives its subclass a wrapped context and exactly one injection.
 * initializeContext() builds contextWrapper and reads the fallback flag on its first run. Both
 * onAttach overloads call it before inject(), so the wrapper exists during injection.
 * generatedComponent() creates its FragmentComponentManager once under componentLock, and
 * inflation plus the ViewModel factory go through the wrapping helpers.
 */
package jp.co.qualatro.rgra.feature.top.deposit.search;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import analysis2.FragmentExtensionsKt;
import dagger.hilt.internal.GeneratedComponentManager;
import contexts.ContextHelper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import viewmodel.SavedStateFactories;

/**
 * Extends DialogFragment rather than Fragment. inject() casts this to DepositSearchSaveFileFragment,
 * so that is the only subclass it accepts.
 */
public abstract class SearchDepositStatementFragmentBase extends DialogFragment implements GeneratedComponentManager<Object> {
  private ContextWrapper contextWrapper;

  /**
   * Set alongside the wrapper from ContextHelper and false beforehand. It controls whether
   * getContext() may return the wrapper when no base context exists.
   */
  private boolean disableGetContextFallback;

  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  SearchDepositStatementFragmentBase() {}

  private void initializeContext() {
    if (contextWrapper == null) {
      // Runs only while no wrapper exists, so the wrapper always reflects the first context seen.
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFallback = ContextHelper.isGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Returns null when there is no base context and the fallback is enabled. Otherwise it returns
    // the wrapper, built here if still missing.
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
          // The inner null check under the lock means two threads that both saw null still create
          // a single manager.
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
    // A first attach, with no wrapper, passes. A reattach passes only if findActivity on the
    // stored wrapper returns the activity now given.
    FragmentExtensionsKt.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    // Hosted by an activity, super.onAttach(context) may already run the Activity overload. The
    // null check and the injected flag make the repeated calls harmless.
    super.onAttach(context);
    initializeContext();
    inject();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return SavedStateFactories.createFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // createContextWrapper combines the inherited inflater with this fragment, and
    // LayoutInflater.from returns an inflater for that wrapper, so dialog views use the wrapped
    // context.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
  }

  protected void inject() {
    // The flag is set before the component call, so injection is attempted at most once even if it
    // throws.
    if (!injected) {
      injected = true;
      ((SearchDepositStatementFragmentComponent) generatedComponent()).injectSearchDepositStatementFragment((DepositSearchSaveFileFragment) this);
    }
  }
}
