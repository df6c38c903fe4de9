/*
 * Gives SetupNotificationFragment its injection. On attach it wraps the host context once, then
 * casts the lazily built fragment component to SetupNotificationListener and passes the fragment
 * to onSetupNotification, at most once per instance. getContext and onGetLayoutInflater return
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

public abstract class BaseSetupNotificationFragment extends Fragment implements GeneratedComponentManager<Object> {
  private ContextWrapper contextWrapper;

  /**
   * Recorded only when the wrapper is created. Once super.getContext() is null, getContext returns
   * the cached wrapper when this is true and null when it is false.
   */
  private boolean contextChecked;

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  BaseSetupNotificationFragment() {}

  BaseSetupNotificationFragment(final int contentLayoutId) {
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
    // Example: before the first attach, super.getContext() is null and contextChecked is false, so
    // null is returned and no wrapper exists yet.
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
    // Captured ahead of ensureContextWrapper, so a non-null value comes from an earlier attach.
    // Its activity must equal the new one, or checkState is given false.
    final ContextWrapper wrapper = contextWrapper;
    FragmentExtensionsKt.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    injectIfNeeded();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Both steps are guarded, so repeating them after the other overload in the same attach has no
    // effect.
    ensureContextWrapper();
    injectIfNeeded();
  }

  protected void injectIfNeeded() {
    if (!injected) {
      injected = true;
      ((SetupNotificationListener) generatedComponent()).onSetupNotification((SetupNotificationFragment) this);
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return SavedStateFactories.createFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // Views inflated through the returned inflater get the context wrapped with this fragment.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
  }
}
