package jp.co.qualatro.rgra.feature.top.mycardsettings.saving;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.S_2;

import dagger.hilt.android.internal.managers.g_2;

public abstract class SavingInputAmountBaseFragment extends Fragment implements y4.b_2 {

    private ContextWrapper componentContext;

    private final Object componentManagerLock = new Object();

    private volatile g_2 componentManager;

    private boolean hasParentContext;

    private boolean injected = false;

    SavingInputAmountBaseFragment() {
    }

    SavingInputAmountBaseFragment(int layoutResId) {
        super(layoutResId);
    }

    /**
     * The component context is built once and then reused. hasParentContext records super.B() as
     * it was at that first build.
     */
    private void ensureComponentContext() {
        if (componentContext == null) {
            componentContext = g_2.c(super.B(), this);
            hasParentContext = t4.a_2.a(super.B());
        }
    }

    @Override
    public Context B() {
        // Returns null only while super.B() is null and no context was ever built with a parent.
        // Otherwise the cached wrapper is returned, even after super.B() turns null.
        if (super.B() == null && !hasParentContext) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    @Override
    public final Object b() {
        // Double-checked locking: volatile plus the lock ensure only one g_2 is created per
        // fragment.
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
        // Fails when an already built componentContext belongs to a different activity than the
        // one now attaching. This happens with a retained fragment, whose cached wrapper would
        // still point at the old activity.
        D6.l_2.a(
                contextWrapper == null || g_2.e(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained."
        );
        // Both attach callbacks run ensureComponentContext and then injectFragment, so whichever
        // fires second finds both already done.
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
        // Injection runs at most once per instance. The casts need b() to return a
        // SavingInputAmountFragmentComponent.
        if (!injected) {
            injected = true;
            ((SavingInputAmountFragmentComponent) b()).injectSavingInputAmountFragment((SavingInputAmountFragment) this);
        }
    }


    @Override
    public S_2.b_2 i() {
        return w4.a_2.b(this, super.i());
    }

    @Override
    public LayoutInflater i0(Bundle savedInstance) {
        LayoutInflater inflater = super.i0(savedInstance);
        // The returned inflater is built from g_2.d rather than the superclass inflater.
        return LayoutInflater.from(g_2.d(inflater, this));
    }
}
