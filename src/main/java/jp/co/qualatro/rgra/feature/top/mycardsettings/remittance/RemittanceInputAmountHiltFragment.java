/*
 * Base fragment that injects its RemittanceInputAmountFragment subclass and hands out a wrapped
 * context. On attach, injectIfNecessary() builds a ContextWrapper around the base context once,
 * and inject() then casts generatedComponent() to RemittanceInputAmountFragmentComponent and
 * injects this, guarded by the injected flag. getContext() and onGetLayoutInflater() expose
 * wrapped contexts instead of the raw one, and ViewModels use a factory built from this fragment
 * and the superclass default.
 */
package jp.co.qualatro.rgra.feature.top.mycardsettings.remittance;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

//　Fragmentからgetcontextした場合、nullを返すケースがあるため、inject前でも適切なcontextを渡すために必要
public abstract class RemittanceInputAmountHiltFragment extends Fragment
        implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    private boolean injected = false;
    /**
     * Builds the wrapper and reads disableGetContextFix only while contextWrapper is null, so
     * later calls keep the first wrapper even if the base context differs.
     */
    private void injectIfNecessary() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = contexts.ContextHelper.isGetContextFixDisabled(super.getContext());
        }
    }
    private final Object componentManagerLock = new Object();
    private volatile FragmentComponentManager componentManager;

    RemittanceInputAmountHiltFragment() {
        super();
    }

    RemittanceInputAmountHiltFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    // 未アタッチかつ修正が無効でなければnull、それ以外はHiltのContextWrapperを返す
    @Override
    public Context getContext() {
        // Before the first attach, super.getContext() is null and disableGetContextFix is still
        // false, so null comes back; once the flag is true, a detached fragment returns the
        // wrapper it already built.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        injectIfNecessary();
        return contextWrapper;
    }

    /**
     * {@inheritDoc}
     * <p>Fragmentに対するhilt設定
     */
    @Override
    public final Object generatedComponent() {
        // Double-checked lock on a volatile field: only one FragmentComponentManager is built per fragment, even with
        // concurrent callers.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Read before injectIfNecessary() runs, so the check compares against a wrapper from an
        // earlier attach, not one made for this call.
        ContextWrapper wrapper = contextWrapper;
        // The condition holds on first attach, when there is no wrapper yet, or when FragmentComponentManager.e of the
        // wrapper is this same activity.
        dagger.hilt.internal.Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        injectIfNecessary();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        injectIfNecessary();
        // super.onAttach(context) can also reach the Activity overload; the null check in
        // injectIfNecessary() and the injected flag keep that to one wrapper and one injection.
        inject();
    }

    protected void inject() {
        if (!injected) {
            // Set before injecting, so nested or repeated calls return at once and a failed
            // injection is not retried.
            injected = true;
            ((RemittanceInputAmountFragmentComponent) generatedComponent()).inject((RemittanceInputAmountFragment) this);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater superLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through the returned inflater receive a wrapper around the inflater's
        // context tied to this fragment.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(superLayoutInflater, this));
    }

    private ContextWrapper contextWrapper;
    /**
     * Stays false until injectIfNecessary() first builds a wrapper; getContext() reads it to
     * decide whether a detached fragment gets null.
     */
    private boolean disableGetContextFix;

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return viewmodel.SavedStateFactories.createFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

}
