/*
 * Connects InputRemittanceLimitFragment to Hilt injection. When the fragment attaches, it creates
 * a context wrapper bound to it once, then injects the subclass through a lazily built fragment
 * component cast to InputRemittanceLimitInjector. getContext() and onGetLayoutInflater() expose
 * wrapped contexts instead of the raw host context. The ViewModel factory is wrapped through
 * Hilt's DefaultViewModelFactories. The wrapper and the injected flag survive detach, which is why
 * onAttach rejects a different second activity.
 */
package jp.co.qualatro.rgra.feature.settings.changeremittancelimit;

import static dagger.hilt.internal.Preconditions.checkState;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import contexts.ContextHelper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class InputRemittanceLimitFragmentBase extends Fragment
    implements GeneratedComponentManager<Object> {

  /**
   * Created from the host context on the first onAttach or getContext() call and never replaced.
   */
  private ContextWrapper componentContext;

  /**
   * Comes from ContextHelper.isValidContext when the wrapper is built. It is false until then, so
   * getContext() returns null before the first attach.
   */
  private boolean disableContextFix;

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  InputRemittanceLimitFragmentBase() {}

  /**
   * Forwards the layout id so that Fragment's default onCreateView inflates it.
   */
  InputRemittanceLimitFragmentBase(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void initializeComponentContext() {
    // Because of the null check, the wrapper and the flag capture only the first host context.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableContextFix = ContextHelper.isValidContext(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Without a base context, a wrapper is only handed out when the fix is disabled.
    if (super.getContext() == null && !disableContextFix) {
      return null;
    }
    // Example: after detach, super.getContext() is null. With disableContextFix true, the earlier
    // wrapper is returned here instead of null.
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public final Object generatedComponent() {
    // The unsynchronized check keeps repeat calls cheap, and the check under the lock makes sure
    // only one manager is built.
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
    ContextWrapper wrapper = componentContext;
    // Passes on the first attach (wrapper null) or on re-attach to the same activity. A different
    // activity throws IllegalStateException.
    checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt "
            + "Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  protected void inject() {
    // The flag is set before injecting, so nested calls do nothing. The casts require the
    // component to implement InputRemittanceLimitInjector and this instance to be an
    // InputRemittanceLimitFragment.
    if (!injected) {
      injected = true;
      ((InputRemittanceLimitInjector) generatedComponent()).inject((InputRemittanceLimitFragment) this);
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Builds a new wrapper around the superclass inflater on every call; it is separate from
   * componentContext.
   */
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // Inflate views with the component-wrapped context
    return LayoutInflater.from(
        FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
  }

  /**
   * Kept true after detach, so injection is not repeated on re-attach.
   */
  private boolean injected = false;
}
