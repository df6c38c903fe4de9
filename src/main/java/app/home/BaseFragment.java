/*
 * Wraps the host context for this fragment's dependency component and injects the fragment on
 * attach. Both onAttach overloads create the wrapper once, then inject once through a component
 * built lazily in generatedComponent. getContext and onGetLayoutInflater hand out
 * component-wrapped contexts, so inflated views and callers see the wrapper rather than the raw
 * host.
 */
package app.home;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import contexts.ContextHelper;
import viewmodel.SavedStateFactories;

/**
 * Hilt base for HomeFragment (Hilt's generated base class stands in its place). It supplies
 * the component context, the one-time injection and the view model factory.
 */
public abstract class BaseFragment extends Fragment implements GeneratedComponentManager<Object> {
    private ContextWrapper componentContext;
    private boolean disableGetContextFix;
    /**
     * Volatile so the unlocked first null check in generatedComponent sees a manager that is fully
     * constructed.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Both onAttach overloads call inject, and this flag keeps the component's inject to a single
     * call per instance.
     */
    private boolean injected = false;
    BaseFragment() {
    }

    private void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = ContextHelper.isGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // With no host context and the fix not disabled, this returns null just as a detached
        // plain Fragment would, rather than an old wrapper.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        } else {
            this.initializeComponentContext();
            return this.componentContext;
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the cheap check skips the lock once the manager exists, and the
        // second check under the lock stops two threads each building one.
        if (this.componentManager == null) {
            synchronized(this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }

        return this.componentManager.generatedComponent();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.componentContext;
        // The condition holds on a first attach (no wrapper yet) or when the existing wrapper's
        // activity is this same activity.
        analysis2.FragmentExtensionsKt.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeComponentContext();
        this.inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.initializeComponentContext();
        this.inject();
    }

    protected void inject() {
        // The cast needs this instance to be an HomeFragment. Any other subclass gets a
        // ClassCastException on first attach.
        if (!this.injected) {
            // The flag is set before the call, so if inject throws, a later attach does not try
            // again.
            this.injected = true;
            ((HomeFragmentInjector) generatedComponent()).inject((HomeFragment) this);
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return SavedStateFactories.createFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // Inflation goes through a component-wrapped context, so views inflated here get the
        // wrapper instead of the bare host context.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
    }
}
