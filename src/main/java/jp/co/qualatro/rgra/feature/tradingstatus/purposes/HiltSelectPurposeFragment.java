/*
 * Attaches SelectPurposeFragment to Hilt. Each attach wraps the host context, then injects the
 * subclass's members once through the SelectPurposeFragmentInjector taken from the lazily built
 * component manager. The wrapped context, the injected flag and the manager are kept for the life
 * of the instance, so later attaches reuse them. Both getContext and layout inflation hand out
 * wrapped contexts.
 */
package jp.co.qualatro.rgra.feature.tradingstatus.purposes;


import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class HiltSelectPurposeFragment extends Fragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    private ContextWrapper componentContext;
    /**
     * Set from isHiltWrappedContext on the first initContext call. While it is false, getContext
     * returns null whenever there is no host context, as happens before any attach.
     */
    private boolean contextChecked;
    /**
     * Volatile so the unlocked read in generatedComponent() never sees a partly built manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Set before the injector call, so re-entry or a later attach skips injection, even if the
     * first attempt threw.
     */
    private boolean injected = false;

    HiltSelectPurposeFragment() {}

    private void initContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextChecked = contexts.ContextHelper.isHiltWrappedContext(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        if (super.getContext() == null && !contextChecked) {
            return null;
        }
        initContext();
        return componentContext;
    }

    // Lazily creates the component manager with double-checked locking.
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
        ContextWrapper currentContext = this.componentContext;
        // On the first attach componentContext is null, so the check passes. A later attach must
        // come from the same activity instance the wrapper was built on.
        analysis2.FragmentExtensionsKt.checkState(currentContext == null || FragmentComponentManager.findActivity(currentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        injectIfNeeded();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        // When both overloads run for one attach, the second pass does nothing because of the null
        // check in initContext and the injected flag.
        injectIfNeeded();
    }

    // Injects the fragment's members only once.
    protected void injectIfNeeded() {
        if (!injected) {
            injected = true;
            ((SelectPurposeFragmentInjector) generatedComponent()).injectSelectPurposeFragment((SelectPurposeFragment) this);
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(bundle), this));
    }

    /**
     * Passes the layout resource to Fragment, whose default onCreateView inflates it.
     */
    HiltSelectPurposeFragment(int layoutId) {
        super(layoutId);
    }
}
