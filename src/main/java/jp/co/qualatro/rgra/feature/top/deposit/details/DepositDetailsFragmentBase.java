package jp.co.qualatro.rgra.feature.top.deposit.details;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.S_2;

import analysis2.FragmentExtensionsKt;
import dagger.hilt.internal.GeneratedComponentManager;
import contexts.ContextHelper;
import dagger.hilt.android.internal.managers.g_2;
import detailsinjection.DepositDetailsFragmentComponent;
import viewmodel.SavedStateFactories;

/**
 * Base for DepositDetailsFragment, with the same attach, context and injection rules as
 * DepositFragmentBase. The cast in inject() allows only DepositDetailsFragment.
 */
public abstract class DepositDetailsFragmentBase extends Fragment implements GeneratedComponentManager<Object> {
  private ContextWrapper contextWrapper;

  private boolean disableGetContextFallback;

  private volatile g_2 componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  DepositDetailsFragmentBase() {}

  private void initializeContext() {
    // The first base context fixes both the wrapper and the fallback flag. Later calls keep them.
    if (contextWrapper == null) {
      contextWrapper = g_2.c(super.B(), this);
      disableGetContextFallback = ContextHelper.isHiltContext(super.B());
    }
  }

  @Override
  public Context B() {
    // With no base context and the fallback not disabled, return null rather than wrap a null
    // context.
    if (super.B() == null && !disableGetContextFallback) {
      return null;
    }
    initializeContext();
    return contextWrapper;
  }

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new g_2(this);
        }
      }
    }
    return componentManager.b();
  }

  @Override
  public void b0(Activity activity) {
    super.b0(activity);
    final ContextWrapper contextWrapper = this.contextWrapper;
    // The first attach passes. A later attach must resolve to the same activity as the stored
    // wrapper.
    FragmentExtensionsKt.checkState(contextWrapper == null || g_2.e(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeContext();
    inject();
  }

  @Override
  public void c0(Context context) {
    super.c0(context);
    initializeContext();
    inject();
  }

  protected void inject() {
    // Flag first: at most one injection, even if both attach paths run or injection throws.
    if (!injected) {
      injected = true;
      ((DepositDetailsFragmentComponent) generatedComponent()).injectDepositDetailsFragment((DepositDetailsFragment) this);
    }
  }

  @Override
  public S_2.b_2 i() {
    return SavedStateFactories.createFragmentFactory(this, super.i());
  }

  @Override
  public LayoutInflater i0(Bundle savedInstanceState) {
    return LayoutInflater.from(g_2.d(super.i0(savedInstanceState), this));
  }
}
