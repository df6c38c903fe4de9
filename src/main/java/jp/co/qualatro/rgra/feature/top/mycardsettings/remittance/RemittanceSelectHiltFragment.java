package jp.co.qualatro.rgra.feature.top.mycardsettings.remittance;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.S_2;

import dagger.hilt.android.internal.managers.g_2;

//　Fragmentからgetcontextした場合、nullを返すケースがあるため、inject前でも適切なcontextを渡すために必要
public abstract class RemittanceSelectHiltFragment extends Fragment
        implements y4.b_2 {

    private boolean injected = false;
    /**
     * The wrapper is built once; later calls keep the first wrapper and the flag read alongside
     * it.
     */
    private void injectIfNecessary() {
        if (contextWrapper == null) {
            contextWrapper = g_2.c(super.B(), this);
            disableGetContextFix = t4.a_2.a(super.B());
        }
    }
    private final Object componentManagerLock = new Object();
    private volatile g_2 componentManager;

    RemittanceSelectHiltFragment() {
        super();
    }

    RemittanceSelectHiltFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    // 未アタッチかつ修正が無効でなければnull、それ以外はHiltのContextWrapperを返す
    @Override
    public Context B() {
        // The flag stays false until injectIfNecessary has run, so an unattached fragment returns
        // null here.
        if (super.B() == null && !disableGetContextFix) {
            return null;
        }
        injectIfNecessary();
        return contextWrapper;
    }

    /**
     * {@inheritDoc}
     * <p>Fragmentに対するhilt設定
     */
    @Override
    public final Object b() {
        // Double-checked lock on a volatile field: only one g_2 is built per fragment, even with
        // concurrent callers.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new g_2(this);
                }
            }
        }
        return componentManager.b();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void b0(Activity activity) {
        super.b0(activity);

        ContextWrapper wrapper = contextWrapper;
        // The condition holds on first attach, when there is no wrapper yet, or when g_2.e of the
        // wrapper is this same activity.
        D6.l_2.a(
                wrapper == null || g_2.e(wrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        // Both attach overloads run the wrapper setup before inject(), and the flag keeps
        // injection once-only.
        injectIfNecessary();
        inject();
    }

    @Override
    public void c0(Context context) {
        super.c0(context);
        injectIfNecessary();
        inject();
    }

    protected void inject() {
        // The flag is set before the cast and the call, so a reentrant call does nothing.
        if (!injected) {
            injected = true;
            ((RemittanceSelectFragmentComponent) b()).inject((RemittanceSelectFragment) this);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public LayoutInflater i0(Bundle savedInstanceState) {
        LayoutInflater superLayoutInflater = super.i0(savedInstanceState);
        return LayoutInflater.from(g_2.d(superLayoutInflater, this));
    }

    private ContextWrapper contextWrapper;
    private boolean disableGetContextFix;

    @Override
    public S_2.b_2 i() {
        return w4.a_2.b(this, super.i());
    }

}
