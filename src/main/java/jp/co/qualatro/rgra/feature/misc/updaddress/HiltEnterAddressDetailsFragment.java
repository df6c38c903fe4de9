/*
 * Base class that gives EnterAddressDetailsFragment Hilt field injection. On attach, the host
 * context is wrapped by FragmentComponentManager. The component, built lazily, is then cast to
 * EnterAddressDetailsFragmentEntryPoint and injects this fragment a single time. The wrapped
 * context is what getContext and the layout inflater expose, and ViewModels come from a
 * SavedStateFactories factory.
 */
package jp.co.qualatro.rgra.feature.misc.updaddress;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

public abstract class HiltEnterAddressDetailsFragment extends Fragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    /**
     * Built on first need and reused for later attaches, so onAttach(Activity) verifies it still
     * matches the host activity.
     */
    private ContextWrapper contextWrapper;
    /**
     * Set from ContextHelper.isHiltWrappedContext at the moment the wrapper is made; true implies
     * contextWrapper is non-null.
     */
    private boolean contextCheckPassed;

    /**
     * Double-checked locking on this volatile field and componentLock creates the manager exactly
     * once.
     */
    private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    private final Object componentLock = new Object();

    /**
     * injectFragment is reached from both onAttach overloads; this flag makes every call after the
     * first a no-op.
     */
    private boolean injected = false;

    HiltEnterAddressDetailsFragment() {
        super();
    }

    HiltEnterAddressDetailsFragment(final int contentLayoutId) {
        super(contentLayoutId);
    }

    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextCheckPassed = contexts.ContextHelper.isHiltWrappedContext(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // When the fragment has no context and the check never passed, null is returned instead of
        // wrapping a null context.
        if (super.getContext() == null && !contextCheckPassed) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        final ContextWrapper wrapper = contextWrapper;
        // Compares the activity behind the existing wrapper with the one now attaching.
        analysis2.FragmentExtensionsKt.checkState(wrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectFragment();
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        injectFragment();
    }

    protected void injectFragment() {
        if (!injected) {
            // Marked before the injection call, so a failed injection is not attempted again.
            injected = true;
            ((EnterAddressDetailsFragmentEntryPoint) generatedComponent()).injectEnterAddressDetailsFragment((EnterAddressDetailsFragment) this);
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return viewmodel.SavedStateFactories.createFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(final Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return LayoutInflater.from(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
