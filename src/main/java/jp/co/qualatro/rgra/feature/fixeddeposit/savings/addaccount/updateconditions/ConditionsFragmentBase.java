/*
 * Base for ChangeConditionsDialogFragment, a CommonDialogFragment whose fields Hilt injects on
 * attach. Either onAttach overload builds contextWrapper from the host context, then calls
 * inject(). inject() fetches the lazily created fragment component and injects this instance once.
 * getContext() and onGetLayoutInflater() hand out contexts wrapped for this fragment, and the
 * view-model factory goes through Hilt's fragment factory.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.savings.addaccount.updateconditions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class ConditionsFragmentBase extends app.dialog.CommonDialogFragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {
  private ContextWrapper contextWrapper;

  /**
   * Read from the host context when the wrapper is built; while true, getContext() keeps returning
   * the wrapper even after super.getContext() turns null.
   */
  private boolean disableGetContext;

  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  private void initContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContext = contexts.ContextHelper.isGetContextDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Example: before attach the host context is null and the flag is false, so null comes back;
    // once attached, the wrapper built on the first call is returned every time.
    if (super.getContext() == null && !disableGetContext) {
      return null;
    }
    initContext();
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
    ContextWrapper wrapper = contextWrapper;
    // An already built wrapper must resolve to this same activity, because initContext() below
    // never rebuilds it.
    analysis2.FragmentExtensionsKt.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContext();
    inject();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((ConditionsFragmentInjector) generatedComponent()).injectFragment((ChangeConditionsDialogFragment) this);
    }
  }
}
