package jp.co.qualatro.rgra.feature.top.mycardsettings.saving;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.S_2;

import dagger.hilt.android.internal.managers.g_2;

public abstract class SavingInputTitleBaseFragment extends Fragment implements y4.b_2 {

    private ContextWrapper componentContext;

    private final Object componentManagerLock = new Object();

    private volatile g_2 componentManager;

    private boolean hasParentContext;

    private boolean injected = false;

    SavingInputTitleBaseFragment() {
    }

    SavingInputTitleBaseFragment(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Built only on first use and kept afterwards. hasParentContext is fixed from super.B() at
     * that same moment.
     */
    private void ensureComponentContext() {
        if (componentContext == null) {
            componentContext = g_2.c(super.B(), this);
            hasParentContext = t4.a_2.a(super.B());
        }
    }

    @Override
    public Context B() {
        // Null is returned only if super.B() is null and no wrapper was ever created with a
        // parent. Once created, the wrapper outlives a null super.B().
        if (super.B() == null && !hasParentContext) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    @Override
    public final Object b() {
        // Double-checked locking over a volatile field gives exactly one g_2 even under concurrent
        // calls.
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
        ContextWrapper contextWrapper = componentContext;
        // Rejects reattaching to a different activity once a componentContext exists. The message
        // states that these fragments must not be retained.
        D6.l_2.a(
                contextWrapper == null || g_2.e(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained."
        );
        // Both attach paths call ensureComponentContext and then injectFragment, and each call is
        // idempotent.
        ensureComponentContext();
        injectFragment();
    }

    @Override
    public void c0(Context context) {
        super.c0(context);
        ensureComponentContext();
        injectFragment();
    }

    protected void injectFragment() {
        // The guard makes injection happen once. b() must return a
        // SavingInputTitleFragmentComponent, or the cast throws.
        if (!injected) {
            injected = true;
            ((SavingInputTitleFragmentComponent) b()).injectSavingInputTitleFragment((SavingInputTitleFragment) this);
        }
    }


    @Override
    public S_2.b_2 i() {
        return w4.a_2.b(this, super.i());
    }

    @Override
    public LayoutInflater i0(Bundle savedInstance) {
        LayoutInflater inflater = super.i0(savedInstance);
        // Inflation goes through g_2.d's result instead of the superclass inflater.
        return LayoutInflater.from(g_2.d(inflater, this));
    }

}
