/*
 * Gives PhoneAuthNotRegistrationFragment, its only permitted concrete subclass, Hilt member
 * injection. Each onAttach overload builds a Hilt context wrapper from the host context. It then
 * injects once, by casting the lazily built fragment component to
 * PhoneAuthNotRegistrationFragmentInjector. getContext and the layout inflater hand out wrapped
 * contexts, and default ViewModel factories go through Hilt's fragment factory.
 */
package jp.co.qualatro.rgra.feature.phoneauth.unavailable;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import analysis2.FragmentExtensionsKt;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import contexts.ContextHelper;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class PhoneAuthNotRegistrationBaseFragment extends Fragment implements GeneratedComponentManager<Object> {

    PhoneAuthNotRegistrationBaseFragment() {
    }

    /**
     * Volatile so the unlocked null check in generatedComponent sees a manager that was fully
     * built under componentLock.
     */
    private volatile FragmentComponentManager componentManager;
    private ContextWrapper contextWrapper;
    /**
     * Assigned only together with contextWrapper, so when true a wrapper already exists;
     * getContext then returns it even after the base context is gone.
     */
    private boolean contextChecked;

    private final Object componentLock = new Object();


    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextChecked = ContextHelper.isHiltContext(super.getContext());

        }
    }

    @Override
    public Context getContext() {
        // Before the first attach the base context is null and contextChecked is false, so this
        // returns null.
        if ((super.getContext() == null) && !contextChecked) {
            return null;
        } else {
            ensureContextWrapper();
            return contextWrapper;
        }
    }

    @Override
    @NonNull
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

    @CallSuper
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Context contextWrapper = this.contextWrapper;
        // Passes only when no wrapper exists yet or the existing wrapper resolves to the same
        // activity, so reattaching to a different activity fails this check.
        FragmentExtensionsKt.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments "
                        + "should not be retained.");
        ensureContextWrapper();
        inject();
    }

    @CallSuper
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        ensureContextWrapper();
        inject();
    }

    // Injects this fragment once through the generated component.
    protected void inject() {
        // Both onAttach overloads may run in one attach and the flag is never reset, so injection
        // happens once per instance.
        if (!injected) {
            injected = true;
            var generator = ((PhoneAuthNotRegistrationFragmentInjector) this.generatedComponent());
            generator.inject((PhoneAuthNotRegistrationFragment) this);
        }
    }

    private boolean injected = false;

    @Override
    @NonNull
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    @NonNull
    public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
        // Views inflated through this inflater get a context wrapped for this fragment.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(
                super.onGetLayoutInflater(savedInstanceState), this));
    }

    PhoneAuthNotRegistrationBaseFragment(int contentLayoutId) {
        super(contentLayoutId);
    }
}
