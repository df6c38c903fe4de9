/*
 * Supplies a fragment with a wrapped component context, a view-model factory and member injection
 * that runs once. On attach, injectIfNeeded wraps the host context a single time with Hilt's
 * FragmentComponentManager. Then inject lazily creates the component manager via
 * generatedComponent and passes the fragment to its injector interface. getContext and the layout
 * inflater both hand out wrapped contexts, so injected lookups and inflated views resolve through
 * the component.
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

public abstract class InputEmailExplanationFragmentBase extends Fragment implements GeneratedComponentManager<Object> {
	private final Object componentLock = new Object();
	private volatile FragmentComponentManager componentManager;
	private ContextWrapper componentContext;
	/**
	 * Assigned only alongside componentContext; when true, getContext still returns the earlier
	 * wrapper once the host context is null.
	 */
	private boolean disableGetContextFix;
	private boolean injected = false;

	InputEmailExplanationFragmentBase(){}

	InputEmailExplanationFragmentBase(@LayoutRes int contentLayoutId) {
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
		// Example: on a fragment never attached, the host context is null and the flag is false,
		// so the caller gets null instead of a wrapper around null.
		if(super.getContext() == null && !disableGetContextFix) {
			return null;
		}

		injectIfNeeded();
		return componentContext;
	}

	@Override
	public final Object generatedComponent() {
		// The volatile field lets this unlocked null check see a manager another thread finished
		// building; the locked recheck stops two managers being built.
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
		// Passes on the first attach because no wrapper exists; afterwards the new activity must
		// be the same one found behind the saved wrapper.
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
		// A single attach can call both onAttach overloads, so this flag limits the injector to
		// one call per instance.
		if (!injected) {
			injected = true;
			((InputEmailExplanationFragmentInjector) generatedComponent()).injectExplanationFragment((InputEmailExplanationFragment) this);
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
