/*
 * Gives InputPinFragment its injection. On attach it wraps the host context once, then casts the
 * lazily built fragment component to InputPinListener and passes the fragment to onPinEntered, at
 * most once per instance. getContext and onGetLayoutInflater return contexts wrapped by
 * FragmentComponentManager, and ViewModel factories go through SavedStateFactories.
 */
package jp.co.qualatro.rgra.feature.firststep;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;

import analysis2.FragmentExtensionsKt;

import contexts.ContextHelper;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import viewmodel.SavedStateFactories;

public abstract class BaseInputPinFragment extends Fragment implements GeneratedComponentManager<Object> {
  private ContextWrapper contextWrapper;

  /**
   * Set alongside the wrapper. When super.getContext() is null, getContext returns the cached
   * wrapper if this is true and null otherwise.
   */
  private boolean contextChecked;

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  BaseInputPinFragment() {}

  BaseInputPinFragment(final int contentLayoutId) {
    super(contentLayoutId);
  }

  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextChecked = ContextHelper.isValidContext(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Example: before any attach, super.getContext() is null and contextChecked is false, so null
    // is returned and no wrapper is made.
    if (super.getContext() == null && !contextChecked) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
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
    // Captured before ensureContextWrapper, so it is non-null only on a repeat attach. The
    // activity behind it must match the new activity, else checkState gets false with the message.
    final ContextWrapper wrapper = contextWrapper;
    FragmentExtensionsKt.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    injectIfNeeded();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Running after the other overload in the same attach costs nothing, because both steps are
    // guarded.
    ensureContextWrapper();
    injectIfNeeded();
  }

  protected void injectIfNeeded() {
    if (!injected) {
      injected = true;
      ((InputPinListener) generatedComponent()).onPinEntered((InputPinFragment) this);
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return SavedStateFactories.createFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // The inflater from super is wrapped with this fragment, so inflated views receive the wrapped
    // context.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
  }
}
