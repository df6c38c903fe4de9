/*
 * Hilt-style base for the add-savings confirmation fragment: it wraps the host context with this
 * fragment's component and injects the concrete subclass once when it attaches. Each onAttach
 * overload calls the superclass first so a base context exists, then builds the wrapper and calls
 * injectIfNeeded. The component manager is created lazily with double-checked locking and then
 * reused. getContext, the layout inflater and the ViewModel factory all go through the component;
 * the factory comes from Hilt's DefaultViewModelFactories.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.savings.addaccount;

import analysis2.FragmentExtensionsKt;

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

public abstract class AddSavingConfirmBaseFragment extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Set only together with componentContext; when true, getContext keeps returning the wrapper
     * after the base context disappears.
     */
    private boolean disableGetContext;
    /**
     * Marked before the injector runs, so injection happens once per instance.
     */
    private boolean injected = false;
    private ContextWrapper componentContext;
    /**
     * Volatile so the unlocked check in generatedComponent never sees a partly built manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();

    AddSavingConfirmBaseFragment() {
    }

    AddSavingConfirmBaseFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * Initializes the component context only on demand.
     */
    private void initializeComponentContext() {
        if (componentContext == null) {
            // Built only while no wrapper exists; later attaches reuse it.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContext = ContextHelper.shouldDisableGetContext(super.getContext());
        }
    }

    /**
     * Returns the wrapped component context, or null while there is no base context and the flag is not set.
     */
    @Override
    public Context getContext() {
        // Example: before attach the base context is null and the flag is false, so this returns
        // null.
        if (super.getContext() == null && !disableGetContext) {
            return null;
        }
        initializeComponentContext();

        return componentContext;
    }

    /**
     * Lazily creates the component manager and returns its generated component.
     */
    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                // The second check under the lock keeps racing threads from building two managers.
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
        ContextWrapper componentContext = this.componentContext;
        // Passes on a first attach; on a re-attach it fails unless the stored wrapper's activity
        // is this activity.
        FragmentExtensionsKt.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();

        injectIfNeeded();

    }

    @Override
    public void onAttach(Context context) {
        // Has to precede wrapping, because super.getContext is null until the superclass attaches.
        super.onAttach(context);
        initializeComponentContext();
        injectIfNeeded();
    }


    protected void injectIfNeeded() {
        if (!injected) {
            injected = true;
            // The casts require the generated component to implement the confirm injector and this
            // object to be an AddSavingConfirmFragment.
            AddSavingConfirmFragmentInjector injector = (AddSavingConfirmFragmentInjector) generatedComponent();
            injector.injectAddSavingConfirmFragment((AddSavingConfirmFragment) this);
        }
    }


    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt builds the fragment factory, with the superclass default passed in as the delegate.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }


    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this inflater see the component-wrapped context.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
