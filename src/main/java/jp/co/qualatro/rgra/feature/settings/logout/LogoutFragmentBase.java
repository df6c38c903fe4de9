package jp.co.qualatro.rgra.feature.settings.logout;

import analysis2.FragmentExtensionsKt;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.m_2;
import androidx.lifecycle.S_2;

import contexts.ContextHelper;

import dagger.hilt.android.internal.managers.g_2;

import viewmodel.SavedStateFactories;

/**
 * The runtime class must be LogoutDialogFragment for the cast in injectFragment() to succeed.
 */
public abstract class LogoutFragmentBase extends m_2 implements dagger.hilt.internal.GeneratedComponentManager<Object> {
	private ContextWrapper componentContext;
	private boolean usesParentContext;
	private volatile g_2 componentManager;
	private final Object componentLock = new Object();
	private boolean injected = false;

	LogoutFragmentBase() {}

	private void ensureComponentContext() {
		// Built once; later calls keep both the first wrapper and the first usesParentContext
		// value.
		if (this.componentContext == null) {
			this.componentContext = g_2.c(super.B(), this);
			this.usesParentContext = ContextHelper.isHiltWrappedContext(super.B());
		}
	}

	@Override
	public Context B() {
		// Returns null while super.B() is null, unless an earlier call set usesParentContext.
		if (super.B() == null && !this.usesParentContext) {
			return null;
		} else {
			this.ensureComponentContext();
			return this.componentContext;
		}
	}

	@Override
	public final Object component() {
		// Lazily creates the component manager once, shared across threads
		if (this.componentManager == null) {
			synchronized(this.componentLock) {
				if (this.componentManager == null) {
					this.componentManager = new g_2(this);
				}
			}
		}

		return this.componentManager.b();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		ContextWrapper wrappedContext = this.componentContext;
		// A first attach passes because no wrapper is cached yet; any later attach must pass the
		// identity check against activity.
		FragmentExtensionsKt.checkState(wrappedContext == null || g_2.e(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
		this.ensureComponentContext();
		// Both onAttach overloads inject, and the injected flag stops a second injection.
		this.injectFragment();
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		this.ensureComponentContext();
		this.injectFragment();
	}

	@Override
	public S_2.b_2 i() { return SavedStateFactories.createFragmentFactory(this, super.i()); }

	@Override
	public LayoutInflater i0(Bundle savedInstanceState) {
		return LayoutInflater.from(g_2.d(super.i0(savedInstanceState), this));
	}

	protected void injectFragment() {
		if (!this.injected) {
			this.injected = true;
			((LogoutFragmentEntryPoint)this.component()).injectLogoutFragment((LogoutDialogFragment)this);
		}
	}
}
