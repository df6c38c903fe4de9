package jp.co.qualatro.rgra.feature.top.mycardsettings.saving;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class SavingInputAmountBaseFragment extends Fragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    private ContextWrapper componentContext;

    private final Object componentManagerLock = new Object();

    private volatile FragmentComponentManager componentManager;

    private boolean hasParentContext;

    private boolean injected = false;

    SavingInputAmountBaseFragment() {
    }

    SavingInputAmountBaseFragment(int layoutResId) {
        super(layoutResId);
    }

    /**
     * The component context is built once and then reused. hasParentContext records super.getContext() as
     * it was at that first build.
     */
    private void ensureComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasParentContext = contexts.ContextHelper.isGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Returns null only while super.getContext() is null and no context was ever built with a parent.
        // Otherwise the cached wrapper is returned, even after super.getContext() turns null.
        if (super.getContext() == null && !hasParentContext) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: volatile plus the lock ensure only one FragmentComponentManager is created per
        // fragment.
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
        // Fails when an already built componentContext belongs to a different activity than the
        // one now attaching. This happens with a retained fragment, whose cached wrapper would
        // still point at the old activity.
        dagger.hilt.internal.Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained."
        );
        // Both attach callbacks run ensureComponentContext and then injectFragment, so whichever
        // fires second finds both already done.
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
        // Injection runs at most once per instance. The casts need generatedComponent() to return a
        // SavingInputAmountFragmentComponent.
        if (!injected) {
            injected = true;
            ((SavingInputAmountFragmentComponent) generatedComponent()).injectSavingInputAmountFragment((SavingInputAmountFragment) this);
        }
    }


    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return viewmodel.SavedStateFactories.createFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstance) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstance);
        // The returned inflater is built from FragmentComponentManager.d rather than the superclass inflater.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
