/*
 * Abstract base that attaches a Fragment to a Hilt component: one FragmentComponentManager is
 * created on first demand, the fragment's context is wrapped by
 * FragmentComponentManager.createContextWrapper, and the first attach hands this instance, cast to
 * AccountAuthFragment, to the component cast to AccountAuthListener. The wrapper is built before
 * injection on attach and is what getContext returns. It is never replaced, so attaching again to
 * another Activity fails the state check in onAttach.
 */
package jp.co.qualatro.rgra.feature.firststep;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import contexts.ContextHelper;

public abstract class AccountAuthBaseFragment extends Fragment implements GeneratedComponentManager<Object> {
    private ContextWrapper contextWrapper;
    /**
     * Result of ContextHelper.isValidContext on the base context at wrapper creation; when true,
     * getContext still returns the wrapper after the base context turns null.
     */
    private boolean checkedBaseContext;
    private final Object componentLock = new Object();
    /**
     * Volatile so a thread skipping the lock in generatedComponent never sees a partly built
     * manager.
     */
    private volatile FragmentComponentManager componentManager;
    /**
     * Both onAttach overloads call injectIfNeeded, so this flag keeps injection to one run per
     * instance.
     */
    private boolean injected = false;

    AccountAuthBaseFragment() {
    }
    AccountAuthBaseFragment(
            int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * Runs its body once; later attaches reuse the first wrapper and the first validity flag.
     */
    private void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            checkedBaseContext = ContextHelper.isValidContext(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Null comes back only when the base context is null and it was not flagged valid at
        // wrapper creation.
        if (super.getContext() != null || checkedBaseContext) {
            initContextWrapper();
            return contextWrapper;
        }
        return null;
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the first check avoids locking once created, and the second
        // stops two threads both creating a manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    // 別のActivityに再アタッチされていないことを確認する
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // With no wrapper yet, this is the first attach and any Activity passes; otherwise the
        // wrapper's Activity must be the same object or checkState throws.
        ContextWrapper contextWrapper = this.contextWrapper;
        boolean sameActivity = true;
        if (contextWrapper != null && FragmentComponentManager.findActivity(contextWrapper) != activity) {
            sameActivity = false;
        }
        Preconditions.checkState(sameActivity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        // Wrapper creation comes before injection, using the base context just attached.
        initContextWrapper();
        injectIfNeeded();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        injectIfNeeded();
    }

    protected void injectIfNeeded() {
        if (!injected) {
            // Setting the flag first means a failed injection is not attempted again; the casts
            // throw ClassCastException if the component is not an AccountAuthListener or this is
            // not an AccountAuthFragment.
            injected = true;
            ((AccountAuthListener) generatedComponent()).onAccountAuth((AccountAuthFragment) this);
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes the framework's default factory to Hilt's DefaultViewModelFactories and returns
        // the factory it builds for this fragment.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }


    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // Each call wraps the inflater's context with this fragment anew, so inflated views see
        // the wrapped context.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
    }

}
