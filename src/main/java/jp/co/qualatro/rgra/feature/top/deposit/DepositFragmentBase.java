package jp.co.qualatro.rgra.feature.top.deposit;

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
import depositinjection.DepositFragmentComponent;
import viewmodel.SavedStateFactories;

/**
 * Base for DepositFragment: wraps the host context, builds its component lazily and injects once
 * on attach. The cast in inject() allows only DepositFragment as a subclass.
 */
public abstract class DepositFragmentBase extends Fragment implements GeneratedComponentManager<Object> {
  /**
   * Built from the first base context seen and never reset, so it stays fixed for the fragment's
   * lifetime.
   */
  private ContextWrapper contextWrapper;

  /**
   * Taken from the first base context. When true, B() no longer returns null early while super.B()
   * is null.
   */
  private boolean disableGetContextFallback;

  private volatile g_2 componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  DepositFragmentBase() {}

  /**
   * Acts only while contextWrapper is null, so both fields keep the values from the first call.
   */
  private void initializeContext() {
    if (contextWrapper == null) {
      contextWrapper = g_2.c(super.B(), this);
      disableGetContextFallback = ContextHelper.isHiltContext(super.B());
    }
  }

  @Override
  public Context B() {
    // With no base context and the fallback not disabled, this reports null instead of building a
    // wrapper around a null context.
    if (super.B() == null && !disableGetContextFallback) {
      return null;
    }
    initializeContext();
    return contextWrapper;
  }

  /**
   * Double-checked locking over the volatile field keeps one manager per fragment.
   */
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
    // Read before initializeContext() so the check sees the wrapper from an earlier attach, if
    // there was one.
    final ContextWrapper contextWrapper = this.contextWrapper;
    // A null wrapper means this is the first attach. Otherwise g_2.e of the earlier wrapper must
    // be this same activity, or the check fails with the given message.
    FragmentExtensionsKt.checkState(contextWrapper == null || g_2.e(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    // Both attach paths end in initializeContext() then inject(). If both run, the second pair
    // changes nothing.
    initializeContext();
    inject();
  }

  @Override
  public void c0(Context context) {
    super.c0(context);
    initializeContext();
    inject();
  }

  /**
   * Runs at most once. The flag is set first, so a failed injection is not retried.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((DepositFragmentComponent) generatedComponent()).injectDepositFragment((DepositFragment) this);
    }
  }

  @Override
  public S_2.b_2 i() {
    return SavedStateFactories.createFragmentFactory(this, super.i());
  }

  @Override
  public LayoutInflater i0(Bundle savedInstanceState) {
    // Views inflated through this inflater get the context from g_2.d rather than the inherited
    // inflater's own.
    return LayoutInflater.from(g_2.d(super.i0(savedInstanceState), this));
  }
}
