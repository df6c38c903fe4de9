/*
 * Base fragment that injects itself once on attach and hands out a context wrapped for its
 * injection component. Each onAttach overload creates the wrapper if it is absent and then calls
 * inject(). inject() casts the lazily built component to NotificationsFragmentInjector and passes
 * itself as a NotificationsFragment. getContext() builds the same wrapper on demand, and the
 * layout inflater is rebuilt over a wrapped context.
 */
package jp.co.qualatro.rgra.feature.notifications;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class HiltNotificationsFragment extends Fragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {
  /**
   * Built once per fragment instance and kept across later attaches; onAttach(Activity) compares
   * the activity it resolves to with the new one.
   */
  private ContextWrapper contextWrapper;

  /**
   * True when the base context was already Hilt-wrapped; then getContext() keeps returning the
   * stored wrapper even after the base context is gone.
   */
  private boolean disableContextWrapping;

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  HiltNotificationsFragment() {
  }

  HiltNotificationsFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void initializeContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableContextWrapping = contexts.ContextHelper.isHiltWrappedContext(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Before attach, or after detach when the flag is false, the base context is null and so is
    // the result.
    if (super.getContext() == null && !disableContextWrapping) {
      return null;
    }
    initializeContextWrapper();
    return contextWrapper;
  }

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized(componentManagerLock) {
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
    // The condition holds when no wrapper exists yet or the wrapper resolves to the activity now
    // attaching.
    analysis2.FragmentExtensionsKt.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeContextWrapper();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeContextWrapper();
    inject();
  }

  protected void inject() {
    // The flag is set before the injector runs, so repeated onAttach calls inject only once, and a
    // failing injection is not retried.
    if (!injected) {
      injected = true;
      ((NotificationsFragmentInjector) generatedComponent()).inject((NotificationsFragment) this);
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
}
