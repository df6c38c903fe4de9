package jp.co.qualatro.rgra.feature.top.mycardsettings.saving;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.S_2;

import dagger.hilt.android.internal.managers.g_2;

public abstract class SavingSelectBaseFragment extends Fragment implements y4.b_2 {

    private ContextWrapper componentContext;

    private final Object componentManagerLock = new Object();

    private volatile g_2 componentManager;

    private boolean hasParentContext;

    private boolean injected = false;

    SavingSelectBaseFragment() {
    }

    SavingSelectBaseFragment(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Created lazily and cached. hasParentContext is set from super.B() only here.
     */
    private void ensureComponentContext() {
        if (componentContext == null) {
            componentContext = g_2.c(super.B(), this);
            hasParentContext = t4.a_2.a(super.B());
        }
    }

    @Override
    public Context B() {
        // Null comes back only when super.B() is null and hasParentContext is false. A wrapper
        // that already exists is returned regardless.
        if (super.B() == null && !hasParentContext) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    @Override
    public final Object b() {
        // Volatile field plus lock: one g_2 even if threads race on first access.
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
        // Throws if this fragment already has a componentContext tied to another activity, for
        // example after being retained across activities.
        D6.l_2.a(
                contextWrapper == null || g_2.e(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained."
        );
        // The same ensure-then-inject order as the other attach path. Repeated calls are harmless.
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
        // Injection runs only on the first call. b() must yield a SavingSelectFragmentComponent.
        if (!injected) {
            injected = true;
            ((SavingSelectFragmentComponent) b()).injectSavingSelectFragment((SavingSelectFragment) this);
        }
    }


    @Override
    public S_2.b_2 i() {
        return w4.a_2.b(this, super.i());
    }

    @Override
    public LayoutInflater i0(Bundle savedInstance) {
        LayoutInflater inflater = super.i0(savedInstance);
        // Builds the inflater from g_2.d rather than reusing the superclass inflater.
        return LayoutInflater.from(g_2.d(inflater, this));
    }

}
