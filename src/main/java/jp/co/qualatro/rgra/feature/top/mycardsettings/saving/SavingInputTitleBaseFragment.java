package jp.co.qualatro.rgra.feature.top.mycardsettings.saving;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class SavingInputTitleBaseFragment extends Fragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    private ContextWrapper componentContext;

    private final Object componentManagerLock = new Object();

    private volatile FragmentComponentManager componentManager;

    private boolean hasParentContext;

    private boolean injected = false;

    SavingInputTitleBaseFragment() {
    }

    SavingInputTitleBaseFragment(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Built only on first use and kept afterwards. hasParentContext is fixed from super.getContext() at
     * that same moment.
     */
    private void ensureComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasParentContext = contexts.ContextHelper.isGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Null is returned only if super.getContext() is null and no wrapper was ever created with a
        // parent. Once created, the wrapper outlives a null super.getContext().
        if (super.getContext() == null && !hasParentContext) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking over a volatile field gives exactly one FragmentComponentManager even under concurrent
        // calls.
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
        ContextWrapper contextWrapper = componentContext;
        // Rejects reattaching to a different activity once a componentContext exists. The message
        // states that these fragments must not be retained.
        dagger.hilt.internal.Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained."
        );
        // Both attach paths call ensureComponentContext and then injectFragment, and each call is
        // idempotent.
        ensureComponentContext();
        injectFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        injectFragment();
    }

    protected void injectFragment() {
        // The guard makes injection happen once. generatedComponent() must return a
        // SavingInputTitleFragmentComponent, or the cast throws.
        if (!injected) {
            injected = true;
            ((SavingInputTitleFragmentComponent) generatedComponent()).injectSavingInputTitleFragment((SavingInputTitleFragment) this);
        }
    }


    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return viewmodel.SavedStateFactories.createFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstance) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstance);
        // Inflation goes through FragmentComponentManager.d's result instead of the superclass inflater.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

}
