package jp.co.qualatro.rgra.feature.fixeddeposit.fixed.add;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.S_2;

import dagger.hilt.android.internal.managers.g_2;

/**
 * Subclasses must be FixedDepositAddUnavailableFragment, because injectIfNeeded casts this to that
 * type.
 */
public abstract class FixedDepositAddUnavailableFragmentBase extends Fragment implements y4.b_2 {
  private ContextWrapper componentContext;

  private boolean hiltContextAvailable;

  private volatile g_2 componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  FixedDepositAddUnavailableFragmentBase() {
    super();
  }

  FixedDepositAddUnavailableFragmentBase(int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * Runs once. Both fields are set together from the context seen at the first call, and they are
   * kept afterward.
   */
  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = g_2.c(super.B(), this);
      hiltContextAvailable = t4.a_2.a(super.B());
    }
  }

  @Override
  public Context B() {
    // Returns null only when the superclass has no context and t4.a_2.a was not true at
    // initialization. Otherwise the cached wrapper is returned.
    if (super.B() == null && !hiltContextAvailable) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public final Object b() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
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
    ContextWrapper wrappedContext = componentContext;
    // A repeated attach passes only if the earlier wrapper maps back to this same activity.
    // Otherwise it fails with the given message.
    D6.l_2.a(wrappedContext == null ||
        g_2.e(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    // Both attach callbacks inject. The flag makes the second a no-op.
    injectIfNeeded();
  }

  @Override
  public void c0(Context context) {
    super.c0(context);
    initializeComponentContext();
    injectIfNeeded();
  }

  protected void injectIfNeeded() {
    if (!injected) {
      // The flag is set before injecting, so a failed injection is not retried on a later attach.
      injected = true;
      ((FixedDepositAddUnavailableFragmentInjector) b()).injectFixedDepositAddUnavailableFragment((FixedDepositAddUnavailableFragment) this);
    }
  }

  @Override
  public S_2.b_2 i() {
    return w4.a_2.b(this, super.i());
  }

  @Override
  public LayoutInflater i0(Bundle savedInstanceState) {
    return LayoutInflater.from(g_2.d(super.i0(savedInstanceState), this));
  }
}
