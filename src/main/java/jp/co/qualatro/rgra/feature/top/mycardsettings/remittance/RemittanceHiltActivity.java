package jp.co.qualatro.rgra.feature.top.mycardsettings.remittance;

import androidx.lifecycle.S_2;

import dagger.hilt.android.internal.managers.a_2;

//　hiltのinjectionに必要なactivityのbase class
public abstract class RemittanceHiltActivity extends androidx.appcompat.app.f_2
        implements y4.b_2 {

    /**
     * Runs injection at most once per instance; the flag is set before the call, so a nested or
     * repeated call returns early.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            ((RemittanceCardSettingActivityComponent) b()).inject((RemittanceCardSettingActivity) this);
        }
    }
    private final Object componentManagerLock = new Object();
    private volatile a_2 componentManager;

    RemittanceHiltActivity() {
        super();
        F(new RemittanceContextListener(this));
    }

    @Override
    public final Object b() {
        // Double-checked lock on a volatile field: a_2 is built only once, even with concurrent
        // callers.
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


    private boolean injected = false;
}
