/*
 * Hilt member-injection base for ReenterEmailAddressFragment. The first attach wraps the host
 * context with FragmentComponentManager and injects the fragment once, by casting the lazily built
 * component to ReenterEmailAddressFragmentInjector. getContext and onGetLayoutInflater return
 * wrapped contexts, and the default ViewModel factory goes through SavedStateFactories.
 */
package jp.co.qualatro.rgra.feature.misc.updmailaddress;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class BaseReenterEmailAddressFragment extends Fragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {
  private ContextWrapper componentContext;

  /**
   * Takes the isHiltWrappedContext result for the host context when the wrapper is made;
   * getContext reads it when the host context is null.
   */
  private boolean parentContextPresent;

  private final Object componentManagerLock = new Object();

  /**
   * Built at most once by double-checked locking on componentManagerLock; volatile makes the
   * instance visible to other threads.
   */
  private volatile FragmentComponentManager componentManager;

  private boolean injected = false;

  BaseReenterEmailAddressFragment() {
  }

  BaseReenterEmailAddressFragment(int layoutId) {
    super(layoutId);
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      parentContextPresent = contexts.ContextHelper.isHiltWrappedContext(super.getContext());
    }
  }

  @Override
  @Nullable
  public Context getContext() {
    // Before the first attach, super.getContext() is null and the flag is still false, so null is
    // returned and no wrapper is created.
    if (super.getContext() == null && !parentContextPresent) {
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

    ContextWrapper wrappedContext = componentContext;
    // On a repeat attach, the existing wrapper must resolve to this same activity; a different
    // activity makes the condition false.
    analysis2.FragmentExtensionsKt.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! " + "Hilt Fragments should not be retained.");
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
    // Set before inject runs, so a later attach never injects a second time, even if this call
    // threw.
    if (!injected) {
      injected = true;

      ((ReenterEmailAddressFragmentInjector) generatedComponent()).inject((ReenterEmailAddressFragment) this);
    }
  }

  @NonNull
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return viewmodel.SavedStateFactories.createFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle bundle) {
    // Wraps the parent inflater's context with this fragment, so views inflated here see the
    // fragment's wrapper.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(bundle), this));
  }
}
