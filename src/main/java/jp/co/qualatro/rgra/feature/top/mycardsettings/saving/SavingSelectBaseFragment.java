/*
 * Gives SavingSelectFragment Hilt injection and a wrapped context. On attach it builds one context
 * wrapper over the host context and checks that a later attach comes from the same activity. It
 * then injects once through a SavingSelectFragmentComponent from a lazily created
 * FragmentComponentManager. getContext and onGetLayoutInflater hand out wrapped contexts, and the
 * default ViewModel factory goes through SavedStateFactories.
 */
package jp.co.qualatro.rgra.feature.top.mycardsettings.saving;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class SavingSelectBaseFragment extends Fragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    /**
     * Shared by ensureComponentContext, getContext and the onAttach check; once set it is never
     * cleared.
     */
    private ContextWrapper componentContext;

    private final Object componentManagerLock = new Object();

    private volatile FragmentComponentManager componentManager;

    private boolean hasParentContext;

    /**
     * Never reset, so re-attaching does not inject again.
     */
    private boolean injected = false;

    SavingSelectBaseFragment() {
    }

    SavingSelectBaseFragment(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Created lazily and cached. hasParentContext is set from super.getContext() only here.
     */
    private void ensureComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasParentContext = contexts.ContextHelper.isGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Null comes back only when super.getContext() is null and hasParentContext is false. A wrapper
        // that already exists is returned regardless.
        if (super.getContext() == null && !hasParentContext) {
            // So with super.getContext() null, a wrapper already built is returned only when
            // isGetContextFixDisabled gave true at build time; otherwise callers get null.
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    @Override
    public final Object generatedComponent() {
        // Volatile field plus lock: one FragmentComponentManager even if threads race on first access.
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
        // Read before ensureComponentContext runs. It is null on the first attach, so the check
        // passes; on a later attach the old wrapper's activity must be this activity, or
        // checkState throws.
        ContextWrapper contextWrapper = componentContext;
        dagger.hilt.internal.Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained."
        );
        ensureComponentContext();
        injectFragment();
    }

    @Override
    public void onAttach(Context context) {
        // AndroidX's onAttach(Context) calls onAttach(Activity) when the host is an activity, so
        // the same-activity check runs there and the two calls below are then no-ops.
        super.onAttach(context);
        ensureComponentContext();
        injectFragment();
    }

    protected void injectFragment() {
        // Injection runs only on the first call. generatedComponent() must yield a SavingSelectFragmentComponent.
        if (!injected) {
            // Set before the component call, so if injection throws it is not retried on a later
            // attach.
            injected = true;
            ((SavingSelectFragmentComponent) generatedComponent()).injectSavingSelectFragment((SavingSelectFragment) this);
        }
    }


    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return viewmodel.SavedStateFactories.createFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstance) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstance);
        // Builds the inflater from FragmentComponentManager.d rather than reusing the superclass inflater.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

}
