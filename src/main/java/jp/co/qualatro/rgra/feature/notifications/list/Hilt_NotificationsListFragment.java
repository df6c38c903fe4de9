/*
 * Adds Hilt dependency injection to the notifications-list fragment. On attach it wraps the host
 * context once, then injects the fragment a single time through a NotificationsListComponent taken
 * from a lazily created FragmentComponentManager. getContext and onGetLayoutInflater hand out
 * wrapped contexts, so lookups and inflated views see the fragment's component, and the view-model
 * factory goes through Hilt's defaults. inject needs initContextWrapper to have run first, and
 * both onAttach overloads keep that order.
 */
package jp.co.qualatro.rgra.feature.notifications.list;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class Hilt_NotificationsListFragment extends Fragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {
  /**
   * Built once from the host context by initContextWrapper and then reused, so later calls return
   * the same wrapper.
   */
  private ContextWrapper contextWrapper;

  /**
   * When true, getContext keeps returning the cached wrapper even after the fragment's own context
   * has become null.
   */
  private boolean disableGetContextFix;

  /**
   * Volatile so the unlocked null check in generatedComponent sees a fully built manager published
   * by another thread.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Makes inject run once, since both onAttach overloads call it.
   */
  private boolean injected = false;

  Hilt_NotificationsListFragment() {}

  Hilt_NotificationsListFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void initContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Returning null matches a detached fragment instead of exposing a wrapper around a context
    // the fragment no longer holds.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking: the lock is taken only while the manager is still null, and the
    // inner check stops two threads from each creating one.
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
    // Read before initContextWrapper so the check compares against an earlier attach; on a first
    // attach the wrapper is null and the check passes.
    ContextWrapper contextWrapper = this.contextWrapper;
    analysis2.FragmentExtensionsKt.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    inject();
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      NotificationsListComponent injector = ((NotificationsListComponent) this.generatedComponent());
      NotificationsListFragment castedInjector = (NotificationsListFragment) this;
      injector.inject((NotificationsListFragment) castedInjector);
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // Wrapping the inflater's context lets views inflated for this fragment resolve against the
    // fragment's component rather than the bare activity.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
  }
}
