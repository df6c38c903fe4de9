/*
 * Builds this fragment's FragmentComponentManager the first time it is needed, and on the first
 * attach uses the component it yields, cast to EnterEmailFragmentInjector, to inject the fragment.
 * The view-model factory and inflater overrides pass the fragment itself to their helpers.
 */
package jp.co.qualatro.rgra.feature.resona_auth;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import viewmodel.SavedStateFactories;

/**
 * Injection base of {@link EnterEmailFragment}, as Hilt would generate it: the fragment component of the host
 * activity injects it once through {@link EnterEmailFragmentInjector} when it is first attached.
 */
public abstract class BaseEnterEmailFragment extends Fragment implements GeneratedComponentManager<Object> {

    /**
     * Volatile, so a thread that skips the lock sees either null or a fully built manager.
     */
    private volatile FragmentComponentManager componentManager;
    private boolean injected = false;

    @NonNull
    @Override
    public final Object generatedComponent() {
        // Double-checked locking on the fragment itself: only the first caller builds the manager,
        // and later calls take no lock.
        if (componentManager == null) {
            synchronized (this) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Set before injecting, so a later attach of this same instance skips injection; a
        // subclass other than EnterEmailFragment throws ClassCastException on the cast below.
        if (!injected) {
            injected = true;
            ((EnterEmailFragmentInjector) generatedComponent()).inject((EnterEmailFragment) this);
        }
    }

    @NonNull
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return SavedStateFactories.createFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @NonNull
    @Override
    public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
        // Each call makes a new wrapper around the superclass inflater's context, tied to this
        // fragment.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
    }
}
