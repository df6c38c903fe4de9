/*
 * Provides a fragment with a component-wrapped context, a view-model factory and member injection
 * done exactly once. Attaching calls injectIfNeeded, which wraps the host context a single time
 * through Hilt's FragmentComponentManager. It then calls inject, which creates the component
 * manager lazily in generatedComponent and gives the fragment to the injector interface.
 * getContext and onGetLayoutInflater both return wrapped contexts, so lookups and inflated views
 * reach the component.
 */
package jp.co.qualatro.rgra.feature.firststep.email;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import analysis2.FragmentExtensionsKt;
import androidx.annotation.LayoutRes;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import contexts.ContextHelper;
import viewmodel.SavedStateFactories;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class InputEmailFragmentBase extends Fragment implements GeneratedComponentManager<Object> {
	private final Object componentLock = new Object();
	private volatile FragmentComponentManager componentManager;
	private ContextWrapper componentContext;
	/**
	 * Written only together with componentContext; when true, getContext returns the saved wrapper
	 * even after the host context becomes null.
	 */
	private boolean disableGetContextFix;
	private boolean injected = false;

	InputEmailFragmentBase(){}

	InputEmailFragmentBase(@LayoutRes int contentLayoutId) {
		super(contentLayoutId);
	}

	private void injectIfNeeded() {
		if(componentContext == null) {
			componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
			disableGetContextFix = ContextHelper.isHiltContext(super.getContext());
		}
	}

	@Override
	public Context getContext() {
		// Example: before the first attach, the host context is null and the flag is false, so
		// this returns null rather than wrapping a null context.
		if(super.getContext() == null && !disableGetContextFix) {
			return null;
		}

		injectIfNeeded();
		return componentContext;
	}

	@Override
	public final Object generatedComponent() {
		// The field is volatile, so this check can skip the lock once another thread has published
		// a fully built manager.
		if(componentManager == null) {
			synchronized (componentLock) {
				if(componentManager == null) {
					componentManager = new FragmentComponentManager(this);
				}
			}
		}
		return componentManager.generatedComponent();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The first attach passes since no wrapper exists yet; any later attach must be to the
		// activity the saved wrapper was made from.
		FragmentExtensionsKt.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
				"onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
		injectIfNeeded();
		inject();
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		injectIfNeeded();
		inject();
	}

	protected void inject() {
		// Both onAttach overloads may run during one attach; the flag makes the injector run only
		// once per instance.
		if (!injected) {
			injected = true;
			((InputEmailFragmentInjector) generatedComponent()).injectFragment((InputEmailFragment) this);
		}
	}

	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		return SavedStateFactories.createFragmentFactory(this, super.getDefaultViewModelProviderFactory());
	}

	@Override
	public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
		return LayoutInflater.from(
				FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
	}
}
