/*
 * Injects dependencies into FixedDepositAddConfirmFragment when it is attached and gives it a
 * context and layout inflater wrapped by Dagger Hilt's FragmentComponentManager. Both onAttach
 * overloads build the wrapper from the superclass context once and then call injectIfNeeded.
 * injectIfNeeded casts the lazily created component to FixedDepositAddConfirmFragmentInjector.
 * getContext hands out the cached wrapper, and onGetLayoutInflater wraps each inflater it returns.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.fixed.add;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class FixedDepositAddConfirmFragmentBase extends Fragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {
  /**
   * The wrapper is built once, on the first attach or the first getContext call made while a
   * superclass context exists, and is never rebuilt, so later attaches reuse the first wrapper.
   */
  private ContextWrapper componentContext;

  private boolean disableGetContext;

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  FixedDepositAddConfirmFragmentBase() {
    super();
  }

  FixedDepositAddConfirmFragmentBase(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // The flag is read from the same superclass context at build time and stays fixed
      // afterwards, because this branch never runs again.
      disableGetContext = contexts.ContextHelper.isGetContextDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Returns null only when the superclass has no context and disableGetContext was not set at
    // initialization. Otherwise the cached wrapper is returned, even after the superclass context
    // is gone.
    if (super.getContext() == null && !disableGetContext) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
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
    // The snapshot is compared against the wrapper from an earlier attach. Attaching first to
    // activity A and then to activity B passes false to checkState, while the first attach passes
    // true because the wrapper is still null.
    ContextWrapper wrappedContext = componentContext;
    analysis2.FragmentExtensionsKt.checkState(wrappedContext == null ||
        FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    injectIfNeeded();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    injectIfNeeded();
  }

  protected void injectIfNeeded() {
    if (!injected) {
      // Only the first attach injects, and the cast requires this instance to be a
      // FixedDepositAddConfirmFragment.
      injected = true;
      ((FixedDepositAddConfirmFragmentInjector) generatedComponent()).injectFixedDepositAddConfirmFragment((FixedDepositAddConfirmFragment) this);
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return viewmodel.SavedStateFactories.createFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // A new wrapper is made on every call instead of reusing componentContext, and views inflated
    // with the result see that wrapper as their context.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
  }
}
