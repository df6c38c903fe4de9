/*
 * Singleton observer of fixed deposit account values; its callback acts on neither the value nor
 * the view, and only reads the add fragment's static property table into a local.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.fixed.add;

import androidx.lifecycle.Observer;

import jp.co.qualatro.rgra.mpp.domain.FixedDepositAccount;
import reflection.DelegatedProperty;

public final class FixedDepositAddObserver2 implements Observer<FixedDepositAccount> {
    public static final FixedDepositAddObserver2 INSTANCE = new FixedDepositAddObserver2();

    /**
     * Private, so INSTANCE is the only object of this class.
     */
    private FixedDepositAddObserver2() {
    }

    @Override
    public final void onChanged(FixedDepositAccount fixedDepositAccount) {
        // The value is ignored; only the fragment's property table is read.
        DelegatedProperty<Object>[] properties = FixedDepositAddFragment.delegatedProperties;
    }
}
