package jp.co.qualatro.rgra.feature.top.mycardsettings.jalmera;

import androidx.lifecycle.S_2;

import dagger.hilt.android.internal.managers.a_2;

public abstract class JalmeRaCardSettingActivityBase extends androidx.appcompat.app.f_2 implements y4.b_2 {

    private final Object componentManagerLock = new Object();

    private volatile a_2 componentManager;

    private boolean injected = false;

    JalmeRaCardSettingActivityBase() {
        // Registered from the constructor so the listener is in place before any subclass code
        // runs.
        F(new JalmeRaCardSettingActivityListener(this));
    }

    protected void injectActivity() {
        // Guards against double injection. The cast requires b() to return a
        // JalmeRaCardSettingActivityComponent.
        if (!injected) {
            injected = true;
            ((JalmeRaCardSettingActivityComponent) b()).injectJalmeRaCardSettingActivity((JalmeRaCardSettingActivity) this);
        }
    }

    @Override
    public final Object b() {
        // Double-checked locking on a volatile field, so at most one a_2 is ever created.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new a_2(this);
                }
            }
        }
        return componentManager.b();
    }

    @Override
    public S_2.b_2 i() {
        return w4.a_2.a(this, super.i());
    }
}
