package jp.co.qualatro.rgra.feature.fixeddeposit.savings.withdraw;

import androidx.lifecycle.Observer;
import kotlin.reflect.KProperty;

/**
 * Stateless singleton, so the one INSTANCE can be shared by every subscription.
 */
public final class WithdrawConfirmObserver implements Observer<String> {
    public static final WithdrawConfirmObserver INSTANCE = new WithdrawConfirmObserver();

    private WithdrawConfirmObserver() {
    }

    @Override
    public final void onChanged(String str) {
        // Only reads the fragment's delegated properties; the value is not used.
        KProperty<Object>[] kPropertyArr = SavingsDepositWithdrawConfirmFragment.delegatedProperties;
    }
}
