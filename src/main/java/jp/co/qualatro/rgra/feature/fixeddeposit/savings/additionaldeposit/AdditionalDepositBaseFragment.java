/*
 * Base for AdditionalSavingsDepositFragment that has Hilt inject it when attached. Both onAttach
 * overloads build contextWrapper through initContext(), then call inject(). inject() casts the
 * lazily built fragment component to AdditionalDepositFragmentInjector and injects this instance
 * once. The returned context and the inflater from onGetLayoutInflater() are both wrapped with
 * this fragment. One constructor takes no arguments and the other takes a content layout id.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.savings.additionaldeposit;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class AdditionalDepositBaseFragment extends Fragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {
  private ContextWrapper contextWrapper;

  private boolean disableGetContext;

  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  AdditionalDepositBaseFragment() {
  }

  private void initContext() {
    // Runs only while no wrapper exists, so the first host context seen stays wrapped for the
    // fragment's life.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContext = contexts.ContextHelper.isGetContextDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Null before attach unless disableGetContext was set true; otherwise returns the cached
    // wrapper, built here if it is still missing.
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
    ContextWrapper contextWrapper = this.contextWrapper;
    // An existing wrapper must resolve to this activity; a fragment reattached to another activity
    // would otherwise keep the old wrapper.
    analysis2.FragmentExtensionsKt.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,"onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContext();
    inject();
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((AdditionalDepositFragmentInjector) generatedComponent()).injectFragment((AdditionalSavingsDepositFragment) this);
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
  }

  AdditionalDepositBaseFragment(int contentLayoutId) {
    super(contentLayoutId);
  }
}
