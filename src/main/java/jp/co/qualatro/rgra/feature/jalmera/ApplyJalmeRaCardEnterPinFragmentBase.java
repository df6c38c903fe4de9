/*
 * Hilt setup for ApplyJalmeRaCardEnterPinFragment. onAttach wraps the host context once and stores
 * the get-context flag alongside it. injectIfNeeded then fetches the component from a lazily built
 * FragmentComponentManager and injects the concrete subclass. getContext and onGetLayoutInflater
 * expose the wrapped context. An instance stays tied to the activity of its first attach, because
 * nothing resets the wrapper.
 */
package jp.co.qualatro.rgra.feature.jalmera;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class ApplyJalmeRaCardEnterPinFragmentBase extends Fragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {
  private ContextWrapper contextWrapper;

  private boolean disableGetContextFix;

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  ApplyJalmeRaCardEnterPinFragmentBase() {
  }

  @Override
  public Context getContext() {
    // With no base context and the flag clear, this returns null. With the flag set, it returns
    // the wrapper from the earlier attach.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initContextWrapper();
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

  private void initContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Read only when the wrapper is first created, from that same base context.
      disableGetContextFix = contexts.ContextHelper.isGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = this.contextWrapper;
    // A later attach reuses the stored wrapper, and this throws through checkState when the
    // wrapper's activity differs from the new one.
    dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    injectIfNeeded();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    injectIfNeeded();
  }

  protected void injectIfNeeded() {
    if (!injected) {
      // The flag is set before injecting, so both onAttach overloads inject at most once. The cast
      // needs this to be an ApplyJalmeRaCardEnterPinFragment.
      injected = true;
      ApplyJalmeRaCardEnterPinFragmentComponent component = (ApplyJalmeRaCardEnterPinFragmentComponent) generatedComponent();
      component.injectApplyJalmeRaCardEnterPinFragment((ApplyJalmeRaCardEnterPinFragment) this);
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return viewmodel.SavedStateFactories.createFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // This hands inflated views a context wrapped for this fragment.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(baseLayoutInflater, this));
  }

  ApplyJalmeRaCardEnterPinFragmentBase(int contentLayoutId) {
    super(contentLayoutId);
  }
}
