package jp.co.qualatro.rgra.feature.top.mycardsettings.saving;

import androidx.lifecycle.S_2;

import dagger.hilt.android.internal.managers.a_2;

public abstract class SavingCardSettingActivityBase extends androidx.appcompat.app.f_2 implements y4.b_2 {

    private final Object componentManagerLock = new Object();

    private volatile a_2 componentManager;

    private boolean injected = false;

    SavingCardSettingActivityBase() {
        // The listener is handed to F from the constructor, so it exists before any subclass code
        // runs.
        F(new SavingCardSettingActivityListener(this));
    }

    protected void injectActivity() {
        // The flag keeps injection to a single run even if the callback fires again. The cast
        // needs b() to return a SavingCardSettingActivityComponent.
        if (!injected) {
            injected = true;
            ((SavingCardSettingActivityComponent) b()).injectSavingCardSettingActivity((SavingCardSettingActivity) this);
        }
    }

    @Override
    public final Object b() {
        // Double-checked locking: the volatile field plus the lock mean racing threads still
        // create only one a_2.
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
