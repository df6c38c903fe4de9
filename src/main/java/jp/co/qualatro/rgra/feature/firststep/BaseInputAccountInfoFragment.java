/*
 * Gives InputAccountInfoFragment its injection. On attach it wraps the host context once, then
 * casts the lazily built fragment component to InputAccountInfoListener and passes the fragment to
 * onAccountInfoInput, at most once per instance. getContext and onGetLayoutInflater return
 * contexts wrapped by FragmentComponentManager, and ViewModel factories go through
 * SavedStateFactories.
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

public abstract class BaseInputAccountInfoFragment extends Fragment implements GeneratedComponentManager<Object> {
  private ContextWrapper contextWrapper;

  /**
   * Recorded when the wrapper is created. Once the fragment is detached and super.getContext() is
   * null, this decides between returning the cached wrapper and returning null.
   */
  private boolean contextChecked;

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  BaseInputAccountInfoFragment() {}

  BaseInputAccountInfoFragment(final int contentLayoutId) {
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
    // Example: on a fragment never attached, super.getContext() is null and contextChecked is
    // false, so null comes back and no wrapper is made.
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
    // The wrapper is captured before ensureContextWrapper, so it is non-null only on a later
    // attach. Its activity must then match the new one, or checkState receives false with the
    // message.
    final ContextWrapper wrapper = contextWrapper;
    FragmentExtensionsKt.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    injectIfNeeded();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // When both overloads run in one attach, the second pass finds the wrapper built and injected
    // set, and does nothing.
    ensureContextWrapper();
    injectIfNeeded();
  }

  protected void injectIfNeeded() {
    if (!injected) {
      injected = true;
      ((InputAccountInfoListener) generatedComponent()).onAccountInfoInput((InputAccountInfoFragment) this);
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return SavedStateFactories.createFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // Wraps the inflater from super with this fragment, so views it inflates see the wrapped
    // context.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
  }
}
