/*
 * Gives PushFragment its Hilt component, a wrapped context and one-time injection. Either onAttach
 * overload builds the context wrapper once from the host context. injectFragment then casts the
 * lazily built component to PushFragmentEntryPoint and injects this fragment as PushFragment.
 * getContext and the layout inflater both hand out wrapped contexts, and the default ViewModel
 * factory passes through SavedStateFactories.
 */
package jp.co.qualatro.rgra.feature.settings.push;

import analysis2.FragmentExtensionsKt;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import contexts.ContextHelper;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import viewmodel.SavedStateFactories;

public abstract class PushFragmentBase extends Fragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {
	/**
	 * Built on the first attach or non-null getContext call and reused afterwards; nothing here
	 * resets it.
	 */
	private ContextWrapper componentContext;
	/**
	 * Holds the result of ContextHelper.isHiltWrappedContext for the host context at build time.
	 * When it is true, getContext keeps returning the wrapper even while super.getContext() is
	 * null.
	 */
	private boolean usesParentContext;
	private volatile FragmentComponentManager componentManager;
	private final Object componentLock = new Object();
	private boolean injected = false;

	PushFragmentBase() {
		super();
	}

	/**
	 * Passes the layout id to Fragment, which inflates it as the content view.
	 */
	PushFragmentBase(int contentLayoutId) {
		super(contentLayoutId);
	}

	private void ensureComponentContext() {
		if (this.componentContext == null) {
			this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
			this.usesParentContext = ContextHelper.isHiltWrappedContext(super.getContext());
		}
	}

	@Override
	public Context getContext() {
		// Returns null while super.getContext() is null, unless an earlier call set usesParentContext.
		if (super.getContext() == null && !this.usesParentContext) {
			return null;
		} else {
			this.ensureComponentContext();
			// This is always the wrapper from the first build, even if a later attach supplies a
			// different host context.
			return this.componentContext;
		}
	}

	@Override
	public final Object generatedComponent() {
		// Lazily creates the component manager once, shared across threads
		if (this.componentManager == null) {
			synchronized(this.componentLock) {
				if (this.componentManager == null) {
					this.componentManager = new FragmentComponentManager(this);
				}
			}
		}

		return this.componentManager.generatedComponent();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		ContextWrapper wrappedContext = this.componentContext;
		// The field is read before ensureComponentContext runs. On a first attach it is null and
		// passes the check; on later attaches it must resolve to the same activity.
		FragmentExtensionsKt.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
		this.ensureComponentContext();
		this.injectFragment();
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		this.ensureComponentContext();
		this.injectFragment();
	}

	protected void injectFragment() {
		if (!this.injected) {
			// Set first, so injection is skipped when the other onAttach overload or a later
			// attach calls this again.
			this.injected = true;
			((PushFragmentEntryPoint)this.generatedComponent()).injectPushFragment((PushFragment)this);
		}
	}

	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() { return SavedStateFactories.createFragmentFactory(this, super.getDefaultViewModelProviderFactory()); }

	@Override
	public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
		// Wraps the superclass inflater's context with this fragment, so views inflated for the
		// fragment get the wrapped context.
		return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
	}
}
