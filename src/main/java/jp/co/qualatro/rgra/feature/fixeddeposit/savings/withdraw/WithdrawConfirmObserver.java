/*
 * Single shared String observer whose onChanged ignores every value it receives.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.savings.withdraw;

import androidx.lifecycle.Observer;

public final class WithdrawConfirmObserver implements Observer<String> {
    public static final WithdrawConfirmObserver INSTANCE = new WithdrawConfirmObserver();

    /**
     * Private constructor leaves INSTANCE as the only instance.
     */
    private WithdrawConfirmObserver() {
    }

    @Override
    public final void onChanged(String str) {
    }
}
