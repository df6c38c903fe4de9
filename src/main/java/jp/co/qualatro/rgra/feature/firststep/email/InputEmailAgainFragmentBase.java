/*
 * Gives a fragment a component-aware context, a view-model factory and one-time member injection.
 * Each attach first runs injectIfNeeded, which wraps the host context once using Hilt's
 * FragmentComponentManager. It then runs inject, which builds the component manager lazily through
 * generatedComponent and hands the fragment to the injector interface. getContext and
 * onGetLayoutInflater both return wrapped contexts, so lookups and inflated views see the
 * component.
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

public abstract class InputEmailAgainFragmentBase extends Fragment implements GeneratedComponentManager<Object> {
	private final Object componentLock = new Object();
	private volatile FragmentComponentManager componentManager;
	private ContextWrapper componentContext;
	/**
	 * Set only together with componentContext; when true, getContext keeps returning the saved
	 * wrapper after the host context has gone null.
	 */
	private boolean disableGetContextFix;
	private boolean injected = false;

	InputEmailAgainFragmentBase(){}

	InputEmailAgainFragmentBase(@LayoutRes int contentLayoutId) {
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
		// Example: before any attach, both the host context and the wrapper are null and the flag
		// is false, so this returns null rather than wrapping null.
		if(super.getContext() == null && !disableGetContextFix) {
			return null;
		}

		injectIfNeeded();
		return componentContext;
	}

	@Override
	public final Object generatedComponent() {
		// Double-checked locking: because the field is volatile, a second thread sees the finished
		// manager without taking the lock.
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
		// The first attach passes because no wrapper exists yet; a later attach must come from the
		// same activity the saved wrapper was built on.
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
		// Both onAttach overloads can run for one attach, so this flag keeps the injector call to
		// one per instance.
		if (!injected) {
			injected = true;
			((InputEmailAgainFragmentInjector) generatedComponent()).injectAgainFragment((InputEmailAgainFragment) this);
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
