/*
 * Provides Hilt injection for PhoneAuthInquirePhoneFragment. During onAttach the host context is
 * wrapped once, and inject then injects the fragment through a component created lazily by
 * generatedComponent. The wrapped context is what getContext returns and what backs the layout
 * inflater, so views and lookups resolve through the fragment component. ViewModels come from
 * Hilt's factory, which falls back to the default one.
 */
package jp.co.qualatro.rgra.feature.phoneauth;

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
import analysis2.FragmentExtensionsKt;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class PhoneAuthInquirePhoneBaseFragment extends Fragment implements GeneratedComponentManager<Object> {

    private ContextWrapper contextWrapper;
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;
    /**
     * Set from ContextHelper.isHiltContext when the wrapper is built. It decides whether
     * getContext may still return the wrapper once the base context is null.
     */
    private boolean hasHiltContext;

    PhoneAuthInquirePhoneBaseFragment() {}

    PhoneAuthInquirePhoneBaseFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    private void initComponentContext() {
        // Builds the wrapper only on the first call, so it stays tied to the first base context.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasHiltContext = ContextHelper.isHiltContext(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // With no base context and no earlier wrapper from a context that passed the isHiltContext
        // check, null is returned and nothing is built.
        if (super.getContext() == null && !hasHiltContext) {
            return null;
        }
        initComponentContext();
        return contextWrapper;
    }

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
        // 異なるContextで再度アタッチされていないことを確認する
        ContextWrapper wrapper = contextWrapper;
        // The check reads the wrapper before it is built, so a first attach always passes. A
        // re-attach passes only if the wrapper's activity is the same as the new one.
        FragmentExtensionsKt.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initComponentContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        // The wrapper is built before inject runs, so injected code that calls getContext gets the
        // wrapper.
        inject();
    }

    protected void inject() {
        // The injected flag makes the second onAttach call a no-op, so the fragment is injected
        // once.
        if (!injected) {
            injected = true;
            var appComponent = (PhoneAuthInquirePhoneComponent) generatedComponent();
            appComponent.inject((PhoneAuthInquirePhoneFragment) this);
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }
}
