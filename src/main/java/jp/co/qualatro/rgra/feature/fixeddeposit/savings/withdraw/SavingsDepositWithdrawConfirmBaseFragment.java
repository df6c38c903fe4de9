/*
 * Supplies Hilt support to a fragment. A component manager is created lazily under a lock, and the
 * attach callbacks build a context wrapper before injecting fields exactly once. Context, inflater
 * and default ViewModel factory are all routed through Hilt helpers. The injection step casts this
 * to SavingsDepositWithdrawConfirmFragment and the component to ConfirmFragmentInjector, so
 * subclasses and the component must match those types.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.savings.withdraw;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import analysis2.FragmentExtensionsKt;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import contexts.ContextHelper;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Provides utilities for easy Hilt support in {@link androidx.fragment.app.Fragment}.
 */
public abstract class SavingsDepositWithdrawConfirmBaseFragment extends Fragment
        implements GeneratedComponentManager<Object> {
    /**
     * Null until the first attach or the first getContext call with a host; never replaced once
     * set.
     */
    private ContextWrapper contextWrapper;
    /**
     * Only ever assigned in the same step that creates the wrapper, so true implies a non-null
     * wrapper.
     */
    private boolean disableGetContext;
    /**
     * Volatile, paired with componentLock, for double-checked creation in generatedComponent.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    /**
     * Package-private, so only classes in this package can extend this base.
     */
    SavingsDepositWithdrawConfirmBaseFragment() {
    }

    /**
     * @param layoutId Layout id to be inflated
     */
    SavingsDepositWithdrawConfirmBaseFragment(int layoutId) {
        super(layoutId);
    }

    // Creates the context wrapper once, on first use.
    private void initContextWrapper() {
        // If the contextWrapper is not created
        if (contextWrapper == null) {
            // Create it
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Reads super.getContext(), not the override, so building the wrapper cannot recurse
            // back into getContext.
            disableGetContext = ContextHelper.isGetContextDisabled(super.getContext());
        }
    }

    /**
     * @see Fragment#getContext()
     */
    @Override
    public Context getContext() {
        // With no host and the flag false, null is returned. With the flag true, the stored
        // wrapper is returned even when no host is present.
        if (super.getContext() == null && !disableGetContext) {
            return null;
        }
        initContextWrapper();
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
        // The fragment must not be attached again to a different activity.
        ContextWrapper wrapper = contextWrapper;
        // The condition is true when nothing was wrapped yet or when the wrapped context's
        // activity is the one now attaching.
        FragmentExtensionsKt.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initContextWrapper();
        injectOnce();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        // Both overloads may fire for one attach; injectOnce makes the second call a no-op.
        injectOnce();
    }

    protected void injectOnce() {
        if (!injected) {
            // Marked before injecting, so a throwing injection is not attempted again.
            injected = true;
            ((ConfirmFragmentInjector) generatedComponent())
                    .injectSavingsDepositWithdrawConfirmFragment((SavingsDepositWithdrawConfirmFragment) this);
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory receives the framework default as its fallback.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Returns an inflater that uses this fragment's wrapped context.
     */
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // Each call creates a fresh wrapper around the inflater from super.
        return LayoutInflater.from(
                FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
    }
}
